/*
 * Runs the forced sync through SyncFixture against a StubServer and checks the database
 * afterwards. A first sync must fill folders, feeds, articles, read and favourite flags, icons and
 * account totals. A second sync against a server restarted on the same port with a changed seed
 * must follow the changes. A sync with the server closed must fail and leave the database empty.
 */
package fr.pelvero.android.freshrss.store

import androidx.work.WorkInfo
import fr.pelvero.android.freshrss.SyncFixture
import fr.pelvero.android.freshrss.store.api.StubServer
import fr.pelvero.android.freshrss.store.database.FreshRSSDabatabase
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.FavoriteStatus
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The forced sync against the stand-in server (stubs/seed.json, then src/test/resources/seed-changed.json).
 */
@RunWith(RobolectricTestRunner::class)
class RefreshWorkerTest {
    private var server = StubServer()
    /**
     * Lazy, so Store.db() is first reached inside a test, after Robolectric has set up the
     * application.
     */
    private val db: FreshRSSDabatabase by lazy { Store.db() }

    @After
    fun stop() = server.close()

    /**
     * Keys articles by their number: the id prefix is dropped and the rest is read as hexadecimal,
     * so the keys are the small numbers used below.
     */
    private fun articles(feed: String) = db.getArticlesByStreamId(feed).blockingFirst()
        .associateBy { it.id.removePrefix(Article.ARTICLE_ID_PREFIX).toLong(16) }

    private fun counts() = db.getAllSubcriptions().blockingFirst().associate { it.id to it.unreadCount }

    @Test
    fun `one sync fills the database as the server holds it`() {
        SyncFixture.storeAccount(server)
        assertEquals(WorkInfo.State.SUCCEEDED, SyncFixture.sync())

        assertEquals(listOf("Kitchen", "News", "Tech"), db.getAllFolders().blockingFirst().map { it.label }.sorted())
        val news = db.getAllFolders().blockingFirst().first { it.label == "News" }
        assertEquals(listOf("feed/2", "feed/3"), db.getSubcriptionsBySubscriptionCategory(news).blockingFirst().map { it.id }.sorted())
        // Unread counts per feed after the first sync; they add up to 6, the account total checked
        // below.
        assertEquals(mapOf("feed/1" to 1, "feed/2" to 2, "feed/3" to 1, "feed/4" to 1, "feed/5" to 1), counts())
        assertTrue(db.getAllSubcriptions().blockingFirst().all { it.imageBitmap != null })

        val bits = articles("feed/1")
        assertEquals(ReadStatus.UNREAD, bits[1]!!.readStatus)
        assertEquals(ReadStatus.READ, bits[2]!!.readStatus)
        assertEquals(FavoriteStatus.FAVORITE, bits[2]!!.favorite)
        assertEquals("https://bits.example.org/caches", bits[1]!!.href)
        // The largest hex-decoded id must reach exactly this value, so the full width of a Long is
        // kept.
        assertEquals(1234567890123456789L, articles("feed/2").keys.max())

        val account = db.account.blockingFirst().single()
        assertEquals(6, account.unreadCount)
        // A successful sync must set a fetch date.
        assertNotEquals(0L, account.lastFetchDate.millis)
    }

    @Test
    fun `a second sync follows the server's changes`() {
        SyncFixture.storeAccount(server)
        SyncFixture.sync()
        // The same port keeps the stored account's server URL valid for the second server.
        val port = URI(server.root).port
        server.close()
        server = StubServer(port = port, seed = "src/test/resources/seed-changed.json")

        assertEquals(WorkInfo.State.SUCCEEDED, SyncFixture.sync())

        assertEquals(ReadStatus.READ, articles("feed/1")[1]!!.readStatus)
        assertEquals(ReadStatus.UNREAD, articles("feed/3")[502]!!.readStatus)
        // feed/5 is missing from the changed seed and is gone after the sync, and the counts add
        // up to 0+2+2+1 = 5.
        assertEquals(mapOf("feed/1" to 0, "feed/2" to 2, "feed/3" to 2, "feed/4" to 1), counts())
        assertEquals(5, db.account.blockingFirst().single().unreadCount)
    }

    @Test
    fun `a failed request leaves the database as it was`() {
        SyncFixture.storeAccount(server)
        // The account is stored first and the server closed afterwards, so the sync starts but its
        // requests fail.
        server.close()

        assertEquals(WorkInfo.State.FAILED, SyncFixture.sync())

        assertTrue(db.getAllFolders().blockingFirst().isEmpty())
        assertTrue(db.getAllSubcriptions().blockingFirst().isEmpty())
        // The fetch date stays at 0, as it was before any successful sync.
        assertEquals(0L, db.account.blockingFirst().single().lastFetchDate.millis)
    }
}
