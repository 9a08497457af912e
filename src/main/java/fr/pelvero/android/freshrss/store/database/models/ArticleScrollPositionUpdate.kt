package fr.pelvero.android.freshrss.store.database.models

import androidx.room.ColumnInfo

/**
 * Partial entity: the update matches the article by id and writes only scrollPosition.
 */
data class ArticleScrollPositionUpdate(

	@ColumnInfo(name = "id")
	val id:             String,

	@ColumnInfo(name = "scrollPosition")
	val scrollPosition: Int
)
