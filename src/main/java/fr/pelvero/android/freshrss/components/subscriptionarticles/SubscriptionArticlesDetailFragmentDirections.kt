/*
 * Exposes the navigation actions reachable from the article detail screen. Each one forwards its
 * arguments unchanged to the matching global action in MainNavDirections and returns that
 * NavDirections. The private constructor leaves the companion functions as the only entry points.
 */
package fr.pelvero.android.freshrss.components.subscriptionarticles

import fr.pelvero.android.freshrss.MainNavDirections
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import fr.pelvero.android.freshrss.store.database.models.SubscriptionCategory

class SubscriptionArticlesDetailFragmentDirections private constructor() {
    companion object {
        fun actionGlobalSubscriptionsFragment(
                category: SubscriptionCategory,
                section: SubscriptionSection
                ): androidx.navigation.NavDirections =
                MainNavDirections.actionGlobalSubscriptionsFragment(category, section)

        /**
         * Passes the stream id and read status through as they are, so the target screen receives
         * the same argument pair that SubscriptionArticlesFragmentArgs expects.
         */
        fun actionGlobalSubscriptionArticlesFragment(
                id: String,
                readStatus: ReadStatus
                ): androidx.navigation.NavDirections =
                MainNavDirections.actionGlobalSubscriptionArticlesFragment(id, readStatus)
    }
}
