/*
 * Partial update for an accounts row: Room matches the id and rewrites only lastFetchDate.
 */
package fr.pelvero.android.freshrss.store.database.models

import androidx.room.ColumnInfo

import org.joda.time.DateTime

data class AccountLastFetchDateUpdate(

	@ColumnInfo(name = "id")
	val id:             Int,

	@ColumnInfo(name = "lastFetchDate")
	val lastFetchDate:  DateTime
)
