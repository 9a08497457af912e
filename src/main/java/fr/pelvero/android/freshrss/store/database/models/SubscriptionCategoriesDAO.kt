/*
 * Room access to the feed_tags table. A full sync deletes the tags absent from the server's list
 * and upserts the others. Flowable queries keep only tags that hold at least one feed, optionally
 * a feed with unread items or one with favorite articles.
 */
package fr.pelvero.android.freshrss.store.database.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable

/**
 * Folders are the tags that hold feeds (feed_to_tag_relation).
 */
@Dao
abstract class SubscriptionCategoriesDAO {

	/**
	 * The stored tags become [feedTags]: the others are deleted.
	 */
	@Transaction
	open suspend fun syncAll(feedTags: List<FeedTag>) {
		// An empty list deletes every tag. Deleting first never removes a tag that the server
		// still sends.
		deleteAllAbsentsById(feedTags.map { it.id })
		// REPLACE rewrites a stored tag with the new label, type and count.
		insertAll(feedTags)
	}

	@Query("SELECT * FROM feed_tags WHERE id IN (SELECT tagId FROM feed_to_tag_relation)")
	abstract fun allFolders(): Flowable<List<FeedTag>>

	/**
	 * A folder counts as unread when any of its feeds has unreadCount above zero; the tag's own
	 * count is not read.
	 */
	@Query("SELECT * FROM feed_tags WHERE id IN (SELECT tagId FROM feed_to_tag_relation " +
			"JOIN subscriptions ON subscriptions.id = feedId WHERE subscriptions.unreadCount > 0)")
	abstract fun foldersWithUnreadItems(): Flowable<List<FeedTag>>

	@Query("SELECT * FROM feed_tags WHERE id IN (SELECT tagId FROM feed_to_tag_relation " +
			"JOIN articles ON articles.streamId = feedId WHERE articles.favorite = :favorite)")
	abstract fun foldersWithFavorites(favorite: FavoriteStatus = FavoriteStatus.FAVORITE): Flowable<List<FeedTag>>

	@Query("DELETE FROM feed_tags WHERE id NOT IN (:ids)")
	protected abstract suspend fun deleteAllAbsentsById(ids: List<String>)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	protected abstract suspend fun insertAll(feedTags: List<FeedTag>)
}
