package fr.pelvero.android.freshrss.store.database.models

import androidx.room.ColumnInfo

/**
 * Partial entity: what the server tells of a stored feed. Count, date and image stay.
 */
data class SubscriptionUpdate(

	@ColumnInfo(name = "id")
	val id:      String,

	@ColumnInfo(name = "title")
	val title:   String,

	@ColumnInfo(name = "iconUrl")
	val iconUrl: String
)
