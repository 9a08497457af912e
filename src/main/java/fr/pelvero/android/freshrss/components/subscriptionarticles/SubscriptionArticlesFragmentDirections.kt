/*
 * Builds the navigation actions that leave the subscription articles screen. One local action
 * opens the article detail screen and carries the article id in a Bundle. Two global actions hand
 * their arguments straight to MainNavDirections. The class has a private constructor, so callers
 * use the companion functions, which return NavDirections for a NavController to follow.
 */
package fr.pelvero.android.freshrss.components.subscriptionarticles

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.pelvero.android.freshrss.MainNavDirections
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import fr.pelvero.android.freshrss.store.database.models.SubscriptionCategory

class SubscriptionArticlesFragmentDirections private constructor() {
    /**
     * Because this is a data class, two actions with the same articleId compare equal.
     */
    private data class ActionSubscriptionArticlesFragmentToSubscriptionArticlesDetailFragment(
            val articleId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_subscriptionArticlesFragment_to_subscriptionArticlesDetailFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The detail destination reads the id back under this key, so the key must match the
            // argument name declared in the navigation graph.
            result.putString("articleId", this.articleId)
            return result
        }
    }

    companion object {
        fun actionSubscriptionArticlesFragmentToSubscriptionArticlesDetailFragment(
                articleId: String
        ): NavDirections = ActionSubscriptionArticlesFragmentToSubscriptionArticlesDetailFragment(articleId)

        /**
         * This delegates to MainNavDirections, so it is the same global action that any other
         * screen would use.
         */
        fun actionGlobalSubscriptionArticlesFragment(
                id: String,
                readStatus: ReadStatus
        ): NavDirections = MainNavDirections.actionGlobalSubscriptionArticlesFragment(id, readStatus)

        fun actionGlobalSubscriptionsFragment(
                category: SubscriptionCategory,
                section: SubscriptionSection
        ): NavDirections = MainNavDirections.actionGlobalSubscriptionsFragment(category, section)
    }
}
