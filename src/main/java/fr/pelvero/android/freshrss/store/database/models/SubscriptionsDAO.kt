/*
 * Room access to the subscriptions table. Sync helpers delete feeds absent from the server, and
 * replace or partially update the rest. Other methods change unread counts and store icons.
 * Flowable queries filter feeds by folder through feed_to_tag_relation, by unread count, or by
 * having favorite articles. Icon refresh rests on iconUrlFlag: insertImages writes the url an icon
 * came from, and withImageToUpdate returns the rows where it differs from iconUrl.
 */
package fr.pelvero.android.freshrss.store.database.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Flowable
import org.joda.time.LocalDateTime

@Dao
abstract class SubscriptionsDAO {

	/**
	 * Room expands the collection to one bound parameter per id; an empty collection deletes every
	 * feed.
	 */
	@Query("DELETE FROM subscriptions WHERE id NOT IN (:ids)")
	abstract fun deleteAllAbsentsById(ids: Collection<String>)

	/**
	 * REPLACE deletes the conflicting row and inserts anew, so a stored feed keeps its count, date
	 * and image only if the new object carries them.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract fun insertAll(subscriptions: List<Subscription>)

	/**
	 * Title and icon url of stored feeds; count, date and image stay.
	 */
	@Update(entity = Subscription::class)
	abstract suspend fun updateValues(subscriptionUpdates: List<SubscriptionUpdate>)

	/**
	 * Negative values are ignored, as for the account.
	 */
	@Query("UPDATE subscriptions SET unreadCount = :count WHERE id = :id AND :count >= 0")
	abstract suspend fun updateCount(id: String, count: Int)

	/**
	 * The stored date is not compared, so an older date overwrites a newer one.
	 */
	@Query("UPDATE subscriptions SET newestArticleDate = :newestArticleDate WHERE id = :id")
	abstract suspend fun updateNewestArticleDate(id: String, newestArticleDate: LocalDateTime)

	/**
	 * As for the account: a negative count is left as it is.
	 */
	@Query("UPDATE subscriptions SET unreadCount = CASE WHEN unreadCount >= 0 " +
			"THEN unreadCount + 1 ELSE unreadCount END WHERE id = :id")
	/**
	 * Example: a count of 3 becomes 4, while -1 stays -1. An unknown id matches no row, so nothing
	 * changes.
	 */
	abstract fun incrementCount(id: String)

	/**
	 * The count never drops below zero.
	 */
	@Query("UPDATE subscriptions SET unreadCount = CASE WHEN unreadCount > 0 " +
			"THEN unreadCount - 1 ELSE unreadCount END WHERE id = :id")
	/**
	 * Example: 1 becomes 0 and 0 stays 0; a negative count also stays as it is.
	 */
	abstract fun decrementCount(id: String)

	/**
	 * Matches the feed by id and writes only imageBitmap and iconUrlFlag. Setting the flag to the
	 * current iconUrl takes the feed out of withImageToUpdate.
	 */
	@Update(entity = Subscription::class)
	abstract fun insertImages(imageUpdate: SubscriptionImageUpdate)

	/**
	 * A list lets the Flowable emit an empty list for an unknown id.
	 */
	@Query("SELECT * FROM subscriptions WHERE id = :id")
	abstract fun byId(id: String): Flowable<List<Subscription>>

	@Query("SELECT title FROM subscriptions WHERE id = :id")
	abstract fun titleById(id: String): Flowable<String>

	@Query("SELECT * FROM subscriptions WHERE id IN " +
			"(SELECT feedId FROM feed_to_tag_relation WHERE tagId = :tagId)")
	abstract fun bySubscriptionCategory(tagId: String): Flowable<List<Subscription>>

	@Query("SELECT * FROM subscriptions WHERE unreadCount > 0 AND id IN " +
			"(SELECT feedId FROM feed_to_tag_relation WHERE tagId = :tagId)")
	abstract fun bySubscriptionCategoryAndUnreadCount(tagId: String): Flowable<List<Subscription>>

	@Query("SELECT * FROM subscriptions WHERE id IN " +
			"(SELECT feedId FROM feed_to_tag_relation WHERE tagId = :tagId) " +
			"AND id IN (SELECT streamId FROM articles WHERE favorite = :favorite)")
	/**
	 * A feed appears once however many favorite articles it has, since IN tests membership only.
	 */
	abstract fun bySubscriptionCategoryAndFavorites(
		tagId: String, favorite: FavoriteStatus = FavoriteStatus.FAVORITE
	): Flowable<List<Subscription>>

	@Query("SELECT * FROM subscriptions")
	abstract fun getAll(): Flowable<List<Subscription>>

	@Query("SELECT * FROM subscriptions WHERE unreadCount > 0")
	abstract fun getAllUnread(): Flowable<List<Subscription>>

	@Query("SELECT * FROM subscriptions WHERE id IN (SELECT streamId FROM articles WHERE favorite = :favorite)")
	abstract fun getAllWithFavorites(favorite: FavoriteStatus = FavoriteStatus.FAVORITE): Flowable<List<Subscription>>

	@Query("SELECT id FROM subscriptions")
	abstract suspend fun getAllIds(): List<String>

	/**
	 * Feeds whose icon was fetched from another url than their current one (or never fetched).
	 */
	@Query("SELECT * FROM subscriptions WHERE iconUrlFlag != iconUrl")
	abstract suspend fun withImageToUpdate(): List<Subscription>
}
