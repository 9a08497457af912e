/*
 * Room queries over the articles table: Flowable lists per stream, newest published first,
 * optionally filtered by read or favorite status, plus inserts, partial updates and full status
 * syncs. A sync empties its helper id table, fills it with the server's ids, then rewrites every
 * article's status by membership in that table. The three steps run in one transaction, so they
 * commit together. Enum parameters have defaults, so callers pass only the stream id.
 */
package fr.pelvero.android.freshrss.store.database.models

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Flowable
import org.joda.time.LocalDateTime

@Dao
abstract class ArticlesDAO {

	@Query("SELECT * FROM articles WHERE streamId = :streamId ORDER BY published DESC")
	abstract fun getByStreamId(streamId: String): Flowable<List<Article>>

	@Query("SELECT * FROM articles WHERE id = :id")
	abstract fun getById(id: String): Flowable<Article>

	@Query("SELECT * FROM articles WHERE streamId = :streamId AND readStatus = :unread ORDER BY published DESC")
	abstract fun getByStreamIdAndUnread(streamId: String, unread: ReadStatus = ReadStatus.UNREAD): Flowable<List<Article>>

	@Query("SELECT * FROM articles WHERE streamId = :streamId AND favorite = :favorite ORDER BY published DESC")
	abstract fun getByStreamIdAndFavorite(streamId: String, favorite: FavoriteStatus = FavoriteStatus.FAVORITE): Flowable<List<Article>>

	/**
	 * An article already stored keeps its row (statuses and scroll position).
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	abstract suspend fun insertAll(articles: List<Article>)

	/**
	 * Partial entity updates match rows by primary key and write only the columns of the update
	 * class.
	 */
	@Update(entity = Article::class)
	abstract suspend fun updateReadStatuses(readStatuses: List<ArticleReadStatusUpdate>)

	@Update(entity = Article::class)
	abstract suspend fun updateFavoriteStatuses(favoriteStatuses: List<ArticleFavoriteStatusUpdate>)

	@Update(entity = Article::class)
	abstract suspend fun updateScrollPosition(scrollPositionUpdate: ArticleScrollPositionUpdate)

	/**
	 * In SQL, MAX over an empty table yields NULL.
	 */
	@Query("SELECT MAX(published) FROM articles")
	abstract fun mostRecentPubDate(): LiveData<LocalDateTime>

	/**
	 * The articles [ids] become unread, all others read. The ids go through the table
	 * unread_article_ids, so their number is not bound by the limit of query parameters.
	 */
	@Transaction
	open suspend fun syncAllReadStatuses(ids: List<String>) {
		// Emptying first drops the ids of a previous sync; otherwise articles no longer unread on
		// the server would stay unread.
		clearUnreadIds()
		// IGNORE makes duplicate ids in the list harmless.
		insertUnreadIds(ids.map { UnreadArticleId(it) })
		// Example: ids [a, b] with stored articles a and c give a UNREAD and c READ; b, with no
		// stored article, changes nothing. An empty list marks every article READ.
		applyUnreadIds(ReadStatus.UNREAD, ReadStatus.READ)
	}

	/**
	 * The articles [ids] become favorites, all others not (through favorite_article_ids).
	 */
	@Transaction
	open suspend fun syncAllFavoriteStatus(ids: List<String>) {
		// Same steps as syncAllReadStatuses; an empty list clears every favorite.
		clearFavoriteIds()
		insertFavoriteIds(ids.map { FavoriteArticleId(it) })
		applyFavoriteIds(FavoriteStatus.FAVORITE, FavoriteStatus.NOT_FAVORITE)
	}

	@Query("DELETE FROM unread_article_ids")
	protected abstract suspend fun clearUnreadIds()

	@Insert(onConflict = OnConflictStrategy.IGNORE)
	protected abstract suspend fun insertUnreadIds(ids: List<UnreadArticleId>)

	/**
	 * Every row is set, not only the listed ones, so one statement makes the table match the
	 * server's list.
	 */
	@Query("UPDATE articles SET readStatus = CASE WHEN id IN (SELECT id FROM unread_article_ids) " +
			"THEN :unread ELSE :read END")
	protected abstract suspend fun applyUnreadIds(unread: ReadStatus, read: ReadStatus)

	@Query("DELETE FROM favorite_article_ids")
	protected abstract suspend fun clearFavoriteIds()

	@Insert(onConflict = OnConflictStrategy.IGNORE)
	protected abstract suspend fun insertFavoriteIds(ids: List<FavoriteArticleId>)

	@Query("UPDATE articles SET favorite = CASE WHEN id IN (SELECT id FROM favorite_article_ids) " +
			"THEN :favorite ELSE :notFavorite END")
	protected abstract suspend fun applyFavoriteIds(favorite: FavoriteStatus, notFavorite: FavoriteStatus)
}
