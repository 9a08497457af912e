/*
 * Carries the category and section that a subscriptions screen is opened with, converting them to
 * and from a Bundle under the keys "category" and "section". toBundle prefers Parcelable over
 * Serializable by checking each declared type at run time. fromBundle reads the same keys back and
 * throws when either one is missing or null, so both values of an instance it builds are non-null.
 */
package fr.pelvero.android.freshrss.components.subscriptions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.pelvero.android.freshrss.store.database.models.FeedTag
import java.io.Serializable

data class SubscriptionsFragmentArgs(
  val category: FeedTag,
  val section: SubscriptionSection
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // A declared type that is neither Parcelable nor Serializable throws
    // UnsupportedOperationException, so no bundle is returned without the value.
    if (Parcelable::class.java.isAssignableFrom(FeedTag::class.java)) {
      result.putParcelable("category", this.category as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FeedTag::class.java)) {
      result.putSerializable("category", this.category as Serializable)
    } else {
      throw UnsupportedOperationException(FeedTag::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The checks look at the declared class, not the value. SubscriptionSection implements
    // Parcelable, so the section is always stored with putParcelable, even though enums are also
    // Serializable.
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
    fun fromBundle(bundle: Bundle): SubscriptionsFragmentArgs {
      // The class loader of this class is set first so that Parcelable values of app classes can
      // be unmarshalled from the bundle.
      bundle.setClassLoader(SubscriptionsFragmentArgs::class.java.classLoader)
      val __category : FeedTag?
      if (bundle.containsKey("category")) {
        if (Parcelable::class.java.isAssignableFrom(FeedTag::class.java) ||
            Serializable::class.java.isAssignableFrom(FeedTag::class.java)) {
          // The stored value is cast to FeedTag, so a value of another type under this key throws
          // ClassCastException here.
          __category = bundle.get("category") as FeedTag?
        } else {
          throw UnsupportedOperationException(FeedTag::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, only with a
        // different message.
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      val __section : SubscriptionSection?
      if (bundle.containsKey("section")) {
        if (Parcelable::class.java.isAssignableFrom(SubscriptionSection::class.java) ||
            Serializable::class.java.isAssignableFrom(SubscriptionSection::class.java)) {
          // The section is cast back the same way. A value written by
          // SubscriptionSection.writeToParcel is rebuilt through its CREATOR, so the enum constant
          // returned is the same one that was stored.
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
      return SubscriptionsFragmentArgs(__category, __section)
    }
  }
}
