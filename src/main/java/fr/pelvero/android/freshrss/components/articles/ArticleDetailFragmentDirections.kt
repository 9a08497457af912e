/*
 * Gives the article detail screen its two global navigation actions by passing each call and its
 * arguments straight to MainNavDirections.
 */
package fr.pelvero.android.freshrss.components.articles

import androidx.navigation.NavDirections

import fr.pelvero.android.freshrss.MainNavDirections
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection
import fr.pelvero.android.freshrss.store.database.models.FeedTag

/**
 * The private constructor leaves only the companion functions usable.
 */
class ArticleDetailFragmentDirections private constructor() {
  companion object {
    fun toSubscriptions(category: FeedTag, section: SubscriptionSection):
        NavDirections = MainNavDirections.toSubscriptions(category, section)

    fun actionGlobalSettingsFragment(): NavDirections =
        MainNavDirections.actionGlobalSettingsFragment()
  }
}
