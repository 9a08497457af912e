/*
 * Builds or reuses the article-list view model for one subscription and one section, kept in the
 * activity's view model store. The stored key is made from both values, and the nested factory
 * maps the section to its view model class.
 */
package fr.pelvero.android.freshrss.store.viewmodels.providers

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection
import fr.pelvero.android.freshrss.store.database.models.Subscription
import fr.pelvero.android.freshrss.store.viewmodels.AllArticlesVM
import fr.pelvero.android.freshrss.store.viewmodels.ArticlesVM
import fr.pelvero.android.freshrss.store.viewmodels.FavoritesArticlesVM
import fr.pelvero.android.freshrss.store.viewmodels.UnreadArticlesVM

class ArticlesViewModelProvider(
    activity: FragmentActivity,
    subscription: Subscription,
    section: SubscriptionSection
) : ViewModelProvider(
    activity.viewModelStore, ArticlesVMF(activity.application, subscription, section)
) {

    /**
     * The key holds the subscription id and the section. Each pair gets its own instance in the
     * activity's store, and asking for the same pair again returns the cached one instead of
     * calling the factory.
     */
    private val key: String =
        "stream=${subscription.id}:section=$section"


    /**
     * Ignores the default class-name key, so the instance found depends on the subscription and
     * section, not on modelClass.
     */
    override fun <T : ViewModel> get(modelClass: Class<T>): T {
        return super.get(key, modelClass)
    }

    class ArticlesVMF(
        private val application: Application,
        private val subscription: Subscription,
        private val section: SubscriptionSection
    ) : NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The `when` covers every section without an else branch, so each section maps to
            // exactly one ArticlesVM subclass built from the same application and subscription.
            val vm: ArticlesVM = when (section) {
                SubscriptionSection.ALL -> AllArticlesVM(
                    application, subscription
                )
                SubscriptionSection.UNREAD -> UnreadArticlesVM(
                    application, subscription
                )
                SubscriptionSection.FAVORITES -> FavoritesArticlesVM(
                    application, subscription
                )
            }

            // The cast is unchecked: the section's view model is returned whatever modelClass was
            // requested.
            @Suppress("UNCHECKED_CAST")
            return vm as T
        }
    }
}
