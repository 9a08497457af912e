/*
 * Pairs an article id with a new read status, using articles column names.
 */
package fr.pelvero.android.freshrss.store.database.models

import androidx.room.ColumnInfo

data class ArticleReadStatusUpdate(

	@ColumnInfo(name = "id")
	val id:           String,

	@ColumnInfo(name = "readStatus")
	val readStatus:   ReadStatus
)
