/*
 * Exercises the DAO methods of FreshRSSDabatabase on an in-memory database that is made for each
 * test and closed after it. Rows are written with the insert and sync methods, then read back
 * through Flowable queries, whose first emission (blockingFirst) is the current result. ids()
 * reduces articles, feeds or folders to sorted ids, so the assertions do not depend on row order.
 */
package fr.pelvero.android.freshrss.store.database

import androidx.room.Room
import fr.pelvero.android.freshrss.store.database.models.Account
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.FeedTag
import fr.pelvero.android.freshrss.store.database.models.Subscription
import fr.pelvero.android.freshrss.store.database.models.SubscriptionImageUpdate
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The queries that the sync and the lists use.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseQueriesTest {
    /**
     * JUnit makes a new instance for each test, so every test starts from an empty database;
     * main-thread queries are allowed because the test thread runs them directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FreshRSSDabatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * The id also serves as the title, and feed becomes the article's stream id.
     */
    private fun article(id: String, feed: String) = Article(id, id, "", "", "", feed)
    private fun feed(id: String, unread: Int = 0) = Subscription(id, id, unreadCount = unread)
    private fun folder(id: String) = FeedTag(id, id, "folder")
    /**
     * Elements that are not an Article, Subscription or FeedTag fail the cast in the else branch.
     */
    private fun ids(f: Flowable<out List<Any>>) = f.blockingFirst().map {
        when (it) { is Article -> it.id; is Subscription -> it.id; else -> (it as FeedTag).id }
    }.sorted()

    @Test
    fun `read statuses follow the unread ids of the server`() = runBlocking {
        db.insertArticles(listOf(article("a", "f"), article("b", "f"), article("c", "f")))
        // With a, b and c stored, only the listed ids end up unread.
        db.syncAllArticlesReadStatus(listOf("a", "c"))
        assertEquals(listOf("a", "c"), ids(db.getArticleByStreamIdAndUnread("f")))
        // The unread set is replaced, not merged: a and c become read because they are absent from
        // the new list.
        db.syncAllArticlesReadStatus(listOf("b"))
        assertEquals(listOf("b"), ids(db.getArticleByStreamIdAndUnread("f")))
        // Changing read statuses deletes no articles.
        assertEquals(listOf("a", "b", "c"), ids(db.getArticlesByStreamId("f")))
    }

    @Test
    fun `favorites follow the starred ids of the server`() = runBlocking {
        db.syncSubscriptions(mapOf("f" to feed("f"), "g" to feed("g")))
        db.insertArticles(listOf(article("a", "f"), article("b", "g")))
        db.syncAllArticlesFavoriteStatus(listOf("a"))
        assertEquals(listOf("a"), ids(db.getArticleByStreamIdAndFavorite("f")))
        assertEquals(listOf<String>(), ids(db.getArticleByStreamIdAndFavorite("g")))
        // Only f has a starred article, so g is left out.
        assertEquals(listOf("f"), ids(db.getAllSubscriptionsWithFavorites()))
    }

    @Test
    fun `folder filters give the feeds and folders of each section`() = runBlocking {
        // Unread counts are f 2, g 0 and h 1.
        db.syncSubscriptions(mapOf("f" to feed("f", 2), "g" to feed("g"), "h" to feed("h", 1)))
        // Folder "empty" gets no feeds, and the folder queries below leave it out.
        db.syncAllSubscriptionCategories(listOf(folder("t"), folder("n"), folder("empty")))
        db.syncFeedToTagRelationForFeed("f", listOf("t"))
        db.syncFeedToTagRelationForFeed("g", listOf("t"))
        db.syncFeedToTagRelationForFeed("h", listOf("n"))
        db.insertArticles(listOf(article("a", "g")))
        db.syncAllArticlesFavoriteStatus(listOf("a"))
        assertEquals(listOf("f", "g"), ids(db.getSubcriptionsBySubscriptionCategory(folder("t"))))
        // Of f and g in folder t, only f has a count above zero.
        assertEquals(listOf("f"), ids(db.getSubcriptionsBySubscriptionCategoryAndUnreadCount(folder("t"))))
        assertEquals(listOf("g"), ids(db.getSubcriptionsBySubscriptionCategoryAndFavorites(folder("t"))))
        assertEquals(listOf("f", "h"), ids(db.getAllUnreadSubcriptions()))
        assertEquals(listOf("n", "t"), ids(db.getAllFolders()))
        // t has f with 2 unread and n has h with 1, so both are listed.
        assertEquals(listOf("n", "t"), ids(db.getFoldersWithUnreadItems()))
        // Only t holds a feed with a starred article (a, in g).
        assertEquals(listOf("t"), ids(db.getFoldersWithFavorites()))
    }

    @Test
    fun `syncing feeds drops absent ones and keeps the counts of stored ones`() = runBlocking {
        db.syncSubscriptions(mapOf("f" to feed("f", 3), "g" to feed("g")))
        db.insertSubscriptionImages(SubscriptionImageUpdate("f", null, "icon-1"))
        // The second sync omits g and sends f with a new title and icon url but no unread count.
        db.syncSubscriptions(mapOf("f" to Subscription("f", "New title", "icon-2")))
        assertEquals(listOf("f"), db.getAllSubcriptionsIds())
        val stored = db.getSubcriptionsById("f").blockingFirst().single()
        // The stored count 3 and the icon flag set by insertSubscriptionImages survive the resync,
        // while the title and icon url are replaced.
        assertEquals(listOf("New title", "icon-2", "icon-1", "3"),
            listOf(stored.title, stored.iconUrl, stored.iconUrlFlag, "${stored.unreadCount}"))
        // the icon url changed since the icon was fetched
        assertEquals(listOf("f"), db.getAllSubcriptionsWithImageToUpdate().map { it.id })
    }

    @Test
    fun `unread counts never go below zero`() = runBlocking {
        db.syncSubscriptions(mapOf("f" to feed("f", 1)))
        db.insertAccount(Account("s", "a", unreadCount = 1))
        // Starting from 1, the first decrement reaches 0 and the second one leaves it at 0 instead
        // of going to -1.
        repeat(2) { db.decrementSubscriptionCount("f"); db.decrementTotalUnreadCount(1) }
        // Passing -1 leaves the count at 0 as well.
        db.updateSubscriptionCount("f", -1)
        db.updateTotalUnreadCount(1, -1)
        assertEquals(0, db.getSubcriptionsById("f").blockingFirst().single().unreadCount)
        assertEquals(0, db.account.blockingFirst().single().unreadCount)
        // Incrementing from the floor gives 1, which shows that no negative value was stored
        // underneath.
        db.incrementSubscriptionCount("f")
        assertEquals(1, db.getSubcriptionsById("f").blockingFirst().single().unreadCount)
    }
}
