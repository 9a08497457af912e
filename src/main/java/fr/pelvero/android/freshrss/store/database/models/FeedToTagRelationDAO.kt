/*
 * Room access to feed_to_tag_relation, the link between feeds and folders. syncForFeed deletes the
 * feed's links and inserts the new ones in one transaction. An empty list takes the feed out of
 * every folder, and duplicate tag ids are ignored.
 */
package fr.pelvero.android.freshrss.store.database.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class FeedToTagRelationDAO {

	/**
	 * The feed [feedId] is then in the folders [tagIds] and no other.
	 */
	@Transaction
	open suspend fun syncForFeed(feedId: String, tagIds: List<String>) {
		deleteForFeed(feedId)
		insertAll(tagIds.map { FeedToTagRelation(feedId, it) })
	}

	@Query("DELETE FROM feed_to_tag_relation WHERE feedId = :feedId")
	protected abstract suspend fun deleteForFeed(feedId: String)

	@Insert(onConflict = OnConflictStrategy.IGNORE)
	protected abstract suspend fun insertAll(relations: List<FeedToTagRelation>)
}
