/*
 * Shows subscriptions in a RecyclerView as sections keyed by string, with one category section
 * kept first, and keeps them in step with two LiveData streams from the fragment's model. On each
 * emission the section's stored list is replaced, the old and new lists are compared with
 * SectionDiffUtilsCallback, and the result goes through SectionUpdateCallback as section-relative
 * notifications. New keys get a new section appended, while sections whose key disappears from a
 * later map stay with their last list.
 */
package fr.pelvero.android.freshrss.components.subscriptions

import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import fr.pelvero.android.freshrss.FreshRSSApplication
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.databinding.FragmentSubscriptionBinding
import fr.pelvero.android.freshrss.store.database.models.Subscription
import fr.pelvero.android.freshrss.store.database.models.SubscriptionCategory

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

/**
 * [SectionedRecyclerViewAdapter] for [Subscription].
 */
class RecyclerViewAdapter(
    val fragment: SubscriptionsFragment
) : SectionedRecyclerViewAdapter() {

    /**
     * Tag of the category section, a one-character string of char code 0; a subscription key equal
     * to it would make the subscription observer cast the category section to
     * RecyclerViewAdapterSection.
     */
    private val categorySectionTag = 0.toChar().toString()

    /**
     * The category section is added before any subscription section, so it stays first and exists
     * when the category observer looks it up.
     */
    init {
        addSection(
            categorySectionTag,
            RecyclerViewAdapterCategorySection(listOf())
        )

        // Receives a map from section key to that section's subscriptions.
        fragment.model.sectionnedLiveData.observe(
            fragment,
            {
                // New sections are appended in the map's iteration order.
                it.forEach { sectionedSubscriptions ->
                    if (getSection(sectionedSubscriptions.key) == null) {
                        addSection(
                            sectionedSubscriptions.key,
                            RecyclerViewAdapterSection(sectionedSubscriptions.key, sectionedSubscriptions.value)
                        )
                    } else {
                        // The cast assumes any section found under a subscription key was created
                        // by the branch above.
                        val item = getSection(sectionedSubscriptions.key) as RecyclerViewAdapterSection?

                        val oldItems = item?.subscriptions ?: listOf()
                        // The key comes from iterating the map, so this lookup yields the current
                        // entry's value and the fallback is not reached for a present key.
                        val newItems = it[sectionedSubscriptions.key] ?: oldItems

                        // The new list is stored before the diff is dispatched, so the
                        // notifications see the section's new size and items.
                        item?.subscriptions = it[sectionedSubscriptions.key] ?: listOf()

                        // Example: old [A, B], new [A, C, B] gives one insertion at position 1,
                        // sent as notifyItemRangeInsertedInSection(key, 1, 1).
                        val diffResult =
                            DiffUtil.calculateDiff(SectionDiffUtilsCallback(oldItems, newItems))
                        diffResult.dispatchUpdatesTo(SectionUpdateCallback(sectionedSubscriptions.key))
                    }
                }
            }
        )

        fragment.model.subscriptionCategoriesLiveData.observe(
            fragment,
            {
                // The nullable cast tolerates a missing section, but the lines below call
                // getSection on the same tag directly.
                val item = getSection(categorySectionTag) as RecyclerViewAdapterCategorySection?

                val oldItems = item?.subscriptionCategories ?: listOf()
                val newItems = it

                item?.subscriptionCategories = newItems

                // The header is shown only while there are categories, and it is toggled only when
                // that changes. Example: the first non-empty list finds hasHeader false, so it
                // sets true and sends one header insertion.
                if (getSection(categorySectionTag).hasHeader() != newItems.isNotEmpty()) {
                    getSection(categorySectionTag).setHasHeader(newItems.isNotEmpty())
                    if (newItems.isNotEmpty()) {
                        notifyHeaderInsertedInSection(categorySectionTag)
                    } else {
                        notifyHeaderRemovedFromSection(categorySectionTag)
                    }
                }

                // Item positions here are relative to the category section, so the header toggle
                // above does not shift them.
                val diffResult =
                    DiffUtil.calculateDiff(SectionDiffUtilsCallback(oldItems, newItems))
                diffResult.dispatchUpdatesTo(SectionUpdateCallback(categorySectionTag))
            }
        )
    }

    companion object {
        /**
         * The getter builds new parameters on each access, and both section types use the same
         * header and item layouts.
         */
        val sectionParameters: SectionParameters
            get() {
                return SectionParameters.builder()
                    .headerResourceId(R.layout.fragment_subscription_header)
                    .itemResourceId(R.layout.fragment_subscription)
                    .build()
            }
    }

    /**
     * Section that display an header and a list of [Subscription]
     */
    inner class RecyclerViewAdapterSection(
        private val sectionTag: String,
        var subscriptions: List<Subscription>
    ) : StatelessSection(sectionParameters) {

        override fun getContentItemsTotal(): Int {
            return subscriptions.size
        }

        /**
         * The cast assumes the item layout inflates to FragmentSubscriptionBinding.
         */
        override fun getItemViewHolder(view: View): ViewHolder {
            return ViewHolder(DataBindingUtil.bind<ViewDataBinding>(view)!! as FragmentSubscriptionBinding)
        }

        /**
         * The position is relative to this section's items and excludes the header.
         */
        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val subscription = subscriptions[position]
            (holder as ViewHolder)
                .bind(subscription)

            // The listener is set on every bind, so a recycled holder reports its current
            // subscription.
            holder.binding.root.setOnClickListener {
                fragment.onClick(subscription)
            }
        }

        /**
         * The header shows the section's key as it stands.
         */
        override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.subscription_section_header_title).text =
                sectionTag
        }
    }

    /**
     * Section that display an header and a list of [SubscriptionCategory]
     */
    inner class RecyclerViewAdapterCategorySection(
        var subscriptionCategories: List<SubscriptionCategory>
    ) : StatelessSection(sectionParameters) {

        override fun getContentItemsTotal(): Int {
            return subscriptionCategories.size
        }

        override fun getItemViewHolder(view: View): ViewHolder {
            return ViewHolder(DataBindingUtil.bind<ViewDataBinding>(view)!! as FragmentSubscriptionBinding)
        }

        /**
         * The label is wrapped in a Subscription with empty fields and -1 so the same item layout
         * and binding variable can display it.
         */
        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val subscriptionCategory = subscriptionCategories[position]
            (holder as ViewHolder)
                .bind(Subscription("", subscriptionCategory.label, "", -1, listOf()))

            holder.binding.root.setOnClickListener {
                // The click reports the category itself, not the wrapping Subscription.
                fragment.onClick(subscriptionCategory)
            }
        }

        override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
            holder.itemView.findViewById<TextView>(R.id.subscription_section_header_title).text =
                FreshRSSApplication.getStringR(R.string.subscription_categories)
        }
    }

    /**
     * Both section types use this holder.
     */
    inner class ViewHolder(val binding: FragmentSubscriptionBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Bind a [subscription] to [binding]
         */
        fun bind(subscription: Subscription) {
            // 2 is the data binding variable id of the subscription
            binding.setVariable(2, subscription)
            // Applies the binding now rather than on the next frame, so the recycled view shows
            // the new item at once.
            binding.executePendingBindings()
        }
    }

    /**
     * Turns DiffUtil's positions, which index the section's own list, into the library's
     * in-section notify calls.
     */
    inner class SectionUpdateCallback(
        private val sectionTag: String
    ) : ListUpdateCallback {
        /**
         * The payload is not passed on, so changed items are fully rebound.
         */
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChangedInSection(
            sectionTag,
            position,
            count
        )

        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMovedInSection(
            sectionTag,
            fromPosition,
            toPosition
        )

        override fun onInserted(position: Int, count: Int) = notifyItemRangeInsertedInSection(
            sectionTag,
            position,
            count
        )

        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemovedFromSection(
            sectionTag,
            position,
            count
        )
    }

    /**
     * Generic so that one callback serves both subscriptions and categories.
     */
    inner class SectionDiffUtilsCallback<T>(
        private val oldItems: List<T>,
        private val newItems: List<T>
    ) : DiffUtil.Callback() {
        /**
         * Items are matched by equal hashCode, and both sides must be non-null. An index past
         * either list gives null and so false, and distinct items with equal hashes count as the
         * same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems.getOrNull(oldItemPosition)?.hashCode() ==
                    newItems.getOrNull(newItemPosition)?.hashCode() &&
                    oldItems.getOrNull(oldItemPosition) != null &&
                    newItems.getOrNull(newItemPosition) != null
        }

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Contents match only when equals holds, and a missing old item gives false.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems.getOrNull(oldItemPosition)?.equals(newItems.getOrNull(newItemPosition)) ?: false

    }
}
