/*
 * Holds the two arguments of the articles screen and converts them to and from a Bundle under the
 * keys "id" and "readStatus". toBundle stores id as a string and stores readStatus as Parcelable
 * or Serializable, depending on which interface ReadStatus implements. fromBundle reads the same
 * keys back and throws IllegalArgumentException if either key is missing or holds null. The key
 * names must stay identical in both directions.
 */
package fr.pelvero.android.freshrss.components.subscriptionarticles

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import fr.pelvero.android.freshrss.store.database.models.ReadStatus

import java.io.Serializable

data class SubscriptionArticlesFragmentArgs(
        val id: String,
        val readStatus: ReadStatus
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        // The branch depends on the class of ReadStatus, not on the value, so every instance takes
        // the same path.
        if (Parcelable::class.java.isAssignableFrom(ReadStatus::class.java)) {
            result.putParcelable("readStatus", this.readStatus as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReadStatus::class.java)) {
            result.putSerializable("readStatus", this.readStatus as Serializable)
        } else {
            throw UnsupportedOperationException(ReadStatus::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionArticlesFragmentArgs {
            // Setting the class loader lets the bundle resolve ReadStatus when it unparcels a
            // Parcelable or Serializable value.
            bundle.classLoader = SubscriptionArticlesFragmentArgs::class.java.classLoader
            val __id : String?
            if (bundle.containsKey("id")) {
                __id = bundle.getString("id")
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __readStatus : ReadStatus?
            if (bundle.containsKey("readStatus")) {
                if (Parcelable::class.java.isAssignableFrom(ReadStatus::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReadStatus::class.java)) {
                    // bundle.get returns whatever object is stored under the key. If another type
                    // was stored there, the cast throws ClassCastException.
                    __readStatus = bundle.get("readStatus") as ReadStatus?
                } else {
                    throw UnsupportedOperationException(ReadStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__readStatus == null) {
                    throw IllegalArgumentException("Argument \"readStatus\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"readStatus\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null past the checks above, so they pass directly to the
            // non-null constructor parameters.
            return SubscriptionArticlesFragmentArgs(__id, __readStatus)
        }
    }
}
