package fr.pelvero.android.freshrss.components.subscriptions.adapters

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.databinding.FragmentSubscriptionBinding
import fr.pelvero.android.freshrss.store.database.models.FeedLikeDisplayable
import fr.pelvero.android.freshrss.store.viewmodels.Grouper

/**
 * A line of the feed list (layout fragment_subscription): a folder or a feed, its icon, title and unread count.
 */
class FeedLikeViewItem(val entity: FeedLikeDisplayable, private val grouper: Grouper) :
    AbstractFlexibleItem<FeedLikeViewItem.ViewHolder>() {

    override fun equals(other: Any?): Boolean = other is FeedLikeViewItem && other.entity == entity

    override fun hashCode(): Int = entity.hashCode()

    override fun getLayoutRes(): Int = R.layout.fragment_subscription

    override fun getBubbleText(position: Int): String = grouper.groupOf(entity)

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ViewHolder =
        ViewHolder(FragmentSubscriptionBinding.bind(view), adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        holder.binding.feed = entity
        // Now rather than at the next frame, so that a recycled line never shows the item before.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: FragmentSubscriptionBinding, adapter: FlexibleAdapter<*>) :
        FlexibleViewHolder(binding.root, adapter)
}
