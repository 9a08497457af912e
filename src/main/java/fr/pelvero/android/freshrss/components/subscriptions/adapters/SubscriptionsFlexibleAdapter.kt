package fr.pelvero.android.freshrss.components.subscriptions.adapters

import eu.davidea.flexibleadapter.FlexibleAdapter
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionsFragment

/**
 * The feed list of [fragment]: follows its view model while its view lives and hands clicks to it. The fast
 * scroller's bubble shows the group of the line at its position.
 */
class SubscriptionsFlexibleAdapter(private val fragment: SubscriptionsFragment) :
    FlexibleAdapter<FeedLikeViewItem>(null) {

    init {
        addListener(FlexibleAdapter.OnItemClickListener { _, position ->
            getItem(position)?.let { fragment.onClick(it.entity) } ?: false
        })
        fragment.model.subscriptions.observe(fragment.viewLifecycleOwner) { updateDataSet(it) }
    }

    override fun onCreateBubbleText(position: Int): String = getItem(position)?.getBubbleText(position) ?: ""
}
