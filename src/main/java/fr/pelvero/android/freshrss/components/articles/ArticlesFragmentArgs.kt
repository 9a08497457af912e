/*
 * Carries the articles screen's two required arguments, a subscription and a section, to and from
 * a Bundle under the keys "subscription" and "section". Each type is checked at runtime for
 * Parcelable, then for Serializable, to pick the Bundle call. A type that is neither throws
 * UnsupportedOperationException. fromBundle is the reverse of toBundle and rejects a missing or
 * null value with IllegalArgumentException.
 */
package fr.pelvero.android.freshrss.components.articles

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection
import fr.pelvero.android.freshrss.store.database.models.Subscription
import java.io.Serializable

data class ArticlesFragmentArgs(
  val subscription: Subscription,
  val section: SubscriptionSection
) : NavArgs {
  /**
   * Kotlin flags the cast in whichever branch the type cannot take. The runtime check keeps that
   * branch from ever running.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Tests the declared class, not the instance, so every call takes the same branch.
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putParcelable("subscription", this.subscription as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putSerializable("subscription", this.subscription as Serializable)
    } else {
      throw UnsupportedOperationException(Subscription::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(SubscriptionSection::class.java)) {
      result.putParcelable("section", this.section as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SubscriptionSection::class.java)) {
      result.putSerializable("section", this.section as Serializable)
    } else {
      throw UnsupportedOperationException(SubscriptionSection::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ArticlesFragmentArgs {
      // Gives the Bundle this app's class loader, so that it can rebuild the app's own classes
      // stored in it.
      bundle.setClassLoader(ArticlesFragmentArgs::class.java.classLoader)
      val __subscription : Subscription?
      if (bundle.containsKey("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          // Bundle.get returns either form. The nullable cast lets a stored null reach the check
          // below.
          __subscription = bundle.get("subscription") as Subscription?
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present with a null value. This case is rejected separately from a
        // missing key.
        if (__subscription == null) {
          throw IllegalArgumentException("Argument \"subscription\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      val __section : SubscriptionSection?
      if (bundle.containsKey("section")) {
        if (Parcelable::class.java.isAssignableFrom(SubscriptionSection::class.java) ||
            Serializable::class.java.isAssignableFrom(SubscriptionSection::class.java)) {
          __section = bundle.get("section") as SubscriptionSection?
        } else {
          throw UnsupportedOperationException(SubscriptionSection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__section == null) {
          throw IllegalArgumentException("Argument \"section\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"section\" is missing and does not have an android:defaultValue")
      }
      // Both values are non-null here, because every other path above has thrown.
      return ArticlesFragmentArgs(__subscription, __section)
    }
  }
}
