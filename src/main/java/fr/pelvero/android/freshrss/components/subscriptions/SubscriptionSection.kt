/*
 * Names the three subscription lists and ties each one to a bottom-navigation item id. A section
 * can be looked up from a tapped item or from a pager position, and it is passed between screens
 * as a Parcelable that carries its constant name.
 */
package fr.pelvero.android.freshrss.components.subscriptions

import android.os.Parcel
import android.os.Parcelable
import fr.pelvero.android.freshrss.R

/**
 * This enum represents the type of subscriptions to display
 */
enum class SubscriptionSection(val navigationButtonId: Int) : Parcelable {
    FAVORITES(R.id.subscriptions_bottom_navigation_favorites),
    ALL(R.id.subscriptions_bottom_navigation_all),
    UNREAD(R.id.subscriptions_bottom_navigation_unread);

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written. createFromParcel rebuilds the constant with valueOf, so renaming a
     * constant stops parcels written under the old name from being read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionSection> = object : Parcelable.Creator<SubscriptionSection> {
            override fun createFromParcel(parcel: Parcel): SubscriptionSection {
                return SubscriptionSection.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SubscriptionSection?> {
                return arrayOfNulls(size)
            }
        }

        fun byPosition(position: Int): SubscriptionSection {
            val values = SubscriptionSection.values()
            // Positions follow declaration order: 0 is FAVORITES, 1 is ALL and 2 is UNREAD. Any
            // position of 3 or more falls back to ALL.
            return if (position > values.size - 1) ALL else values[position]
        }

        fun fromNavigationButton(buttonId: Int): SubscriptionSection {
            // An id that matches none of the three navigation items also gives ALL.
            return when (buttonId) {
                R.id.subscriptions_bottom_navigation_all -> ALL
                R.id.subscriptions_bottom_navigation_favorites -> FAVORITES
                R.id.subscriptions_bottom_navigation_unread -> UNREAD
                else -> ALL
            }
        }
    }
}
