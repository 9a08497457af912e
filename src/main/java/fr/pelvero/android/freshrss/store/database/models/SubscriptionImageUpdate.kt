package fr.pelvero.android.freshrss.store.database.models

import android.graphics.Bitmap
import androidx.room.ColumnInfo

/**
 * Partial entity: the feed's icon and the url it was fetched from ([iconUrlFlag]).
 */
data class SubscriptionImageUpdate(

	@ColumnInfo(name = "id")
	val id:          String,

	@ColumnInfo(name = "imageBitmap")
	val imageBitmap: Bitmap?,

	@ColumnInfo(name = "iconUrlFlag")
	val iconUrlFlag: String
)
