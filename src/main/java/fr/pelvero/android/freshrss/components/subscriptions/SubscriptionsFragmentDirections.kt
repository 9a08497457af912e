/*
 * NavDirections for the category screen: an action to one subscription's articles, with its Bundle
 * packed on demand, and the two global actions delegated to MainNavDirections.
 */
package fr.pelvero.android.freshrss.components.subscriptions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.pelvero.android.freshrss.MainNavDirections
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.store.database.models.FeedTag
import fr.pelvero.android.freshrss.store.database.models.Subscription
import java.io.Serializable

public class SubscriptionsFragmentDirections private constructor() {
  /**
   * Being a data class, it is equal to another when subscription and section are equal.
   */
  private data class ArticlesCategoryToArticles(
    public val subscription: Subscription,
    public val section: SubscriptionSection,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.articles_category_to_articles

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable if Subscription implements it, else Serializable, else getArguments throws
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putParcelable("subscription", this.subscription as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putSerializable("subscription", this.subscription as Serializable)
      } else {
        throw UnsupportedOperationException(Subscription::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // As an enum, SubscriptionSection is Serializable, so it takes the second branch unless it
      // implements Parcelable.
      if (Parcelable::class.java.isAssignableFrom(SubscriptionSection::class.java)) {
        result.putParcelable("section", this.section as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SubscriptionSection::class.java)) {
        result.putSerializable("section", this.section as Serializable)
      } else {
        throw UnsupportedOperationException(SubscriptionSection::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The destination has to read these keys: "subscription" and "section".
      return result
    }
  }

  public companion object {
    /**
     * Exposes only the interface; the private class stays hidden.
     */
    public fun articlesCategoryToArticles(subscription: Subscription, section: SubscriptionSection):
        NavDirections = ArticlesCategoryToArticles(subscription, section)

    /**
     * The same global actions as on the main screen.
     */
    public fun toSubscriptions(category: FeedTag, section: SubscriptionSection): NavDirections =
        MainNavDirections.toSubscriptions(category, section)

    public fun actionGlobalSettingsFragment(): NavDirections =
        MainNavDirections.actionGlobalSettingsFragment()
  }
}
