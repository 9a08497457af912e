package fr.pelvero.android.freshrss.store.database.models

import androidx.room.Entity

/**
 * The feed [feedId] is in the folder [tagId].
 */
@Entity(tableName = "feed_to_tag_relation", primaryKeys = ["feedId", "tagId"])
data class FeedToTagRelation(
    val feedId: String,
    val tagId: String
)
