/*
 * Pairs an article id with a new favorite status, using articles column names.
 */
package fr.pelvero.android.freshrss.store.database.models

import androidx.room.ColumnInfo

data class ArticleFavoriteStatusUpdate(

	@ColumnInfo(name = "id")
	val id:           String,

	@ColumnInfo(name = "favorite")
	val favorite:     FavoriteStatus
)
