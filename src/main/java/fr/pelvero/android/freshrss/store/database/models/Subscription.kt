/*
 * Room entity for one feed, also shown in the feed list through FeedLikeDisplayable and made
 * Parcelable by hand. writeToParcel and createFromParcel must keep the same field order: id,
 * title, iconUrl, unreadCount, newestArticleDate as a Serializable, iconUrlFlag, then the bitmap.
 * Changing one without the other shifts every later read.
 */
package fr.pelvero.android.freshrss.store.database.models

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.LocalDateTime

/**
 * A feed of the account. Parcelable so that navigation arguments carry it.
 */
@Entity(tableName = "subscriptions")
data class Subscription(
    @PrimaryKey val id: String,
    override val title: String,
    val iconUrl: String = "",
    override val unreadCount: Int = 0,
    val newestArticleDate: LocalDateTime = LocalDateTime(0),
    /** The iconUrl that imageBitmap was fetched from: when it differs from iconUrl the icon is fetched again. */
    val iconUrlFlag: String = "",
    override val imageBitmap: Bitmap? = null
) : FeedLikeDisplayable, Parcelable {

    /**
     * Keeps only id, title and iconUrl, the columns updateValues writes.
     */
    fun toSubscriptionUpdate() = SubscriptionUpdate(id, title, iconUrl)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(iconUrl)
        parcel.writeInt(unreadCount)
        // Joda-Time's LocalDateTime implements Serializable, so it goes through Java
        // serialization.
        parcel.writeSerializable(newestArticleDate)
        parcel.writeString(iconUrlFlag)
        parcel.writeParcelable(imageBitmap, flags)
    }

    companion object CREATOR : Parcelable.Creator<Subscription> {
        /**
         * The !! reads hold because writeToParcel writes these strings from non-null fields.
         */
        override fun createFromParcel(parcel: Parcel) = Subscription(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
            parcel.readSerializable() as LocalDateTime, parcel.readString()!!,
            parcel.readParcelable(Bitmap::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<Subscription>(size)
    }
}
