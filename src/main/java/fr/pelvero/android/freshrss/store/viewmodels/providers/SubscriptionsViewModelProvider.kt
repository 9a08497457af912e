/*
 * Builds or reuses the subscription-list view model for a section, with an optional category
 * filter, in the activity's view model store. The key combines section and category, and the
 * factory is only called when the store has no instance under that key. A real category always
 * selects the per-category view model, whatever the section; VoidCategory picks a section-specific
 * one.
 */
package fr.pelvero.android.freshrss.store.viewmodels.providers

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection
import fr.pelvero.android.freshrss.store.database.models.FeedTag
import fr.pelvero.android.freshrss.store.database.models.VoidCategory
import fr.pelvero.android.freshrss.store.viewmodels.AllSubscriptionsVM
import fr.pelvero.android.freshrss.store.viewmodels.FavoritesSubscriptionsVM
import fr.pelvero.android.freshrss.store.viewmodels.SubscriptionsForCategoryVM
import fr.pelvero.android.freshrss.store.viewmodels.SubscriptionsVM
import fr.pelvero.android.freshrss.store.viewmodels.UnreadSubscriptionsVM

class SubscriptionsViewModelProvider(
    activity: FragmentActivity,
    category: FeedTag,
    section: SubscriptionSection
) : ViewModelProvider(
    activity.viewModelStore, ViewModelFactory(activity.application, category, section)
) {

    /**
     * VoidCategory means no category filter. Example keys: "section=UNREAD" without a category,
     * "section=UNREAD:category=7" with one. Section and category together must identify the
     * instance.
     */
    private val key: String = "section=${section.name}${if (category != VoidCategory) ":category=${category.id}" else ""}"

    /**
     * Uses the section/category key instead of the class name, so different filters on the same
     * screen type do not share one instance.
     */
    override fun <T : ViewModel> get(modelClass: Class<T>): T {
        return super.get(key, modelClass)
    }

    private class ViewModelFactory(
        private val application: Application,
        private val category: FeedTag,
        private val section: SubscriptionSection
    ) :
        NewInstanceFactory() {

        /**
         * Only reached on a key miss in the store, so each section/category pair builds at most
         * one view model per activity store.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            var model: ViewModel
            // A category other than VoidCategory wins over the section choice: the section is
            // handed to SubscriptionsForCategoryVM instead of picking a class.
            if (category != VoidCategory) {
                model = SubscriptionsForCategoryVM(application, category, section)
            } else {
                // Without a category, each of the three sections maps to its own view model, and
                // none of them receives a category.
                model = when (section) {
                    SubscriptionSection.ALL -> AllSubscriptionsVM(application)
                    SubscriptionSection.UNREAD -> UnreadSubscriptionsVM(application)
                    SubscriptionSection.FAVORITES -> FavoritesSubscriptionsVM(application)
                }
            }

            // The cast is unchecked, so the chosen model comes back whatever modelClass asked for.
            @Suppress("UNCHECKED_CAST")
            return model as T
        }
    }
}
