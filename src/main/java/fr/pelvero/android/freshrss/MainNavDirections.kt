/*
 * Builds the navigation requests for the main graph: one opens subscriptions with a tag and a
 * section as arguments, the other opens settings with none. Callers get them from the companion
 * factories and hand them to navigation, which reads the action id and argument bundle.
 */
package fr.pelvero.android.freshrss

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection
import fr.pelvero.android.freshrss.store.database.models.FeedTag
import java.io.Serializable

/**
 * The constructor is private, so the class only holds its companion factories.
 */
public class MainNavDirections private constructor() {
  private data class ToSubscriptions(
    public val category: FeedTag,
    public val section: SubscriptionSection,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.to_subscriptions

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type implementing both is stored as
      // Parcelable under the key "category".
      if (Parcelable::class.java.isAssignableFrom(FeedTag::class.java)) {
        result.putParcelable("category", this.category as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(FeedTag::class.java)) {
        result.putSerializable("category", this.category as Serializable)
      } else {
        // Throws when FeedTag implements neither interface, so no bundle is returned without the
        // tag.
        throw UnsupportedOperationException(FeedTag::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(SubscriptionSection::class.java)) {
        result.putParcelable("section", this.section as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SubscriptionSection::class.java)) {
        result.putSerializable("section", this.section as Serializable)
      } else {
        throw UnsupportedOperationException(SubscriptionSection::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  public companion object {
    public fun toSubscriptions(category: FeedTag, section: SubscriptionSection): NavDirections =
        ToSubscriptions(category, section)

    /**
     * Carries only the action id, with an empty argument bundle.
     */
    public fun actionGlobalSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settingsFragment)
  }
}
