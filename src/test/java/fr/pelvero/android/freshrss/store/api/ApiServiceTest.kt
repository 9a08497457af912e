/*
 * Calls ApiService, built by the app's own factory, against a new StubServer for each test. Each
 * test instance logs in as "demo" while it is being constructed, wraps the tokens in an Account,
 * and builds an authenticated service from it. allItems pages through the reading list by
 * following continuation tokens. The tests cover login, folders and feeds, unread and starred ids,
 * mapping items to articles, marking read and starred, and write-token handling.
 */
package fr.pelvero.android.freshrss.store.api

import fr.pelvero.android.freshrss.store.PostFavoriteStatusRequest
import fr.pelvero.android.freshrss.store.api.models.ContentItem
import fr.pelvero.android.freshrss.store.database.models.Account
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.FavoriteStatus
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The service, driven from the app's own classes against the stand-in server (a fresh one per test).
 */
@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    /**
     * The fields are set up in order: the server, an anonymous service, a login through it, and
     * then a service that carries the resulting tokens.
     */
    private val server = StubServer()
    private val anonymous = ApiService.create(server.apiUrl)
    /**
     * Throws while the test is being built if the login gives no body, so every test starts logged
     * in.
     */
    private val token = anonymous.login("demo", "demo-password").execute().body()!!
    private val account = Account(token.sessionId, token.token)
    private val service = ApiService.create(server.apiUrl, account)

    @After
    fun stop() = server.close()

    /** Every item of the reading list, read page by page (3 items a page). */
    private fun allItems(since: Long = 0): List<ContentItem> {
        // Asks for 3 items at a time and stops when a page has no continuation; the 8 items of the
        // seed take three pages of 3, 3 and 2.
        val items = mutableListOf<ContentItem>()
        var continuation: String? = null
        do {
            val page = service.getStreamContents(since, continuation, 3).execute().body()!!
            items += page.items
            continuation = page.continuation
        } while (continuation != null)
        return items
    }

    @Test
    fun `login gives the tokens and a wrong password is refused`() {
        // The token must start with "demo/" and the session id must not be blank.
        assertTrue(token.token.startsWith("demo/") && token.sessionId.isNotBlank())
        val refused = anonymous.login("demo", "wrong").execute()
        // A refused login gives a 403 and no parsed body.
        assertEquals(403, refused.code())
        assertNull(refused.body())
    }

    @Test
    fun `folders and feeds, with decoded titles and icons`() {
        // Folders come back in the server's order, not sorted.
        assertEquals(listOf("Tech", "News", "Kitchen"), service.getFeedTags().execute().body()!!.map { it.label })
        val feeds = service.getSubscriptions().execute().body()!!
        assertEquals(listOf("feed/1", "feed/2", "feed/3", "feed/4", "feed/5"), feeds.map { it.id })
        assertEquals("Bits & Bytes", feeds[0].title)
        assertEquals(listOf("Tech", "News"), feeds[1].categories.map { it.label })
        val icon = OkHttpClient().newCall(Request.Builder().url(feeds[0].iconUrl).build()).execute()
        // Checks the first four bytes of the fetched icon against a fixed header.
        assertTrue(icon.body!!.bytes().copyOf(4).contentEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())))
    }

    @Test
    fun `unread and starred ids are ids of the stream items`() {
        val items = allItems()
        assertEquals(8, items.size)
        val ids = items.map { it.id }
        val unread = service.getUnreadItemIds().execute().body()!!
        val starred = service.getStarredItemIds().execute().body()!!
        // 6 of the 8 items are unread and 3 are starred, and every id in both lists belongs to an
        // item of the stream.
        assertEquals(6, unread.size)
        assertEquals(3, starred.size)
        assertTrue(ids.containsAll(unread) && ids.containsAll(starred))
    }

    @Test
    fun `items become articles, newer than a date on request`() {
        // Only items newer than this timestamp come back, three of them.
        val recent = allItems(since = 1717632000)
        assertEquals(listOf("A note without a link", "Leek & potato", "Rain, then sun"), recent.map { it.title })
        val article = Article.fromContentItem(recent[1])
        assertEquals("https://soup.example.com/leek", article.href)
        assertEquals("Chef René", article.author)
        assertEquals("feed/4", article.streamId)
        assertEquals(LocalDateTime(1717718400000L, DateTimeZone.UTC), article.published)
        assertEquals(LocalDateTime(1717718460000L, DateTimeZone.UTC), article.crawled)
        // An item without a link becomes an article with an empty href.
        assertEquals("", Article.fromContentItem(recent[0]).href)
    }

    @Test
    fun `marking read and starred changes the server's state`() = runBlocking {
        val item = allItems().first { it.title == "Release roundup" }
        assertTrue(service.postEditTag(ReadStatus.READ.toPostFormData(item.id)).execute().isSuccessful)
        assertFalse(item.id in service.getUnreadItemIds().execute().body()!!)
        val counts = service.getUnreadCounts().execute().body()!!
        // After one item is marked read, the overall unread count drops from 6 to 5 and feed/2
        // drops from 2 to 1.
        assertEquals(5, counts.max)
        assertEquals(1, counts.unreadcounts.first { it.id == "feed/2" }.count)
        assertEquals(1717459260000000L, counts.unreadcounts.first { it.id == "feed/2" }.newestItemTimestampUsec)

        val first = Article.fromContentItem(allItems().first { it.title == "Caches & why they lie" })
        assertTrue(PostFavoriteStatusRequest(service, FavoriteStatus.FAVORITE, first).invoke(this).isSuccessful)
        assertTrue(first.id in service.getStarredItemIds().execute().body()!!)
        assertTrue(service.postEditTag(FavoriteStatus.NOT_FAVORITE.toPostFormData(first.id)).execute().isSuccessful)
        assertFalse(first.id in service.getStarredItemIds().execute().body()!!)
    }

    @Test
    fun `token handling`() {
        // Without the login tokens, the service is refused with 401.
        assertEquals(401, anonymous.getFeedTags().execute().code())
        val id = allItems().first().id
        // No write token is held before the first write, yet the write succeeds, and afterwards
        // the account holds the token the server hands out.
        assertTrue(account.isWriteTokenExpired())
        assertTrue(service.postEditTag(ReadStatus.READ.toPostFormData(id)).execute().isSuccessful)
        assertEquals(service.getWriteToken().execute().body(), account.writeToken)
        // Once the write token is stale, the server refuses the write and flags it with the
        // bad-token header.
        account.writeToken = "stale"
        val refused = service.postEditTag(ReadStatus.UNREAD.toPostFormData(id)).execute()
        assertEquals("true", refused.headers()["X-Reader-Google-Bad-Token"])
        // An account with an empty session id and a wrong token is refused with 401.
        assertEquals(401, ApiService.create(server.apiUrl, Account("", "wrong")).getSubscriptions().execute().code())
    }
}
