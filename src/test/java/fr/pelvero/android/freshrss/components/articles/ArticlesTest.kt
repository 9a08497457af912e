/*
 * Drives ArticlesFragment and the article page with data from StubServer. Each test stores an
 * account and runs a full sync first. Then open hosts the main navigation graph in a bare
 * AppCompatActivity, with articlesFragment as the start destination. Assertions read three places
 * that have to agree: the adapter's rows, the Store database through blocking Flowable reads, and
 * the server's unread and starred id lists fetched through ApiService. The sync, the database
 * writes and the UI updates finish at different times, so checks go through eventually, which
 * turns the main looper until the value matches or 10 s pass.
 */
package fr.pelvero.android.freshrss.components.articles

import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.SyncFixture
import fr.pelvero.android.freshrss.components.articles.webviewutils.FRSSWebView
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.api.ApiService
import fr.pelvero.android.freshrss.store.api.StubServer
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.FavoriteStatus
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import fr.pelvero.android.freshrss.utils.EmotionnalImageSubtext
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The article list and the article screen, on the main navigation graph, after a sync from the stand-in server.
 * Feed 1 holds "Caches & why they lie" (unread, older) and "Tabs or spaces, again" (read, starred, newer).
 */
@RunWith(RobolectricTestRunner::class)
class ArticlesTest {
    /**
     * One server per test, closed in stop; service, activity and host are set later, in sync and
     * open.
     */
    private val server = StubServer()
    private lateinit var service: ApiService
    private lateinit var activity: AppCompatActivity
    private lateinit var host: NavHostFragment

    private val caches = "Caches & why they lie"
    private val tabs = "Tabs or spaces, again"

    @Before
    fun sync() {
        // storeAccount logs in and stores the account. Building service from that same account
        // lets the server-side checks see the state the app changes.
        service = ApiService.create(server.apiUrl, SyncFixture.storeAccount(server))
        // Waits until the forced sync has finished, so feeds and articles are in the database
        // before any screen opens.
        SyncFixture.sync()
    }

    @After
    fun stop() = server.close()

    /** Opens the articles of [feedId] in [section], as the main screen does, with the main graph. */
    private fun open(feedId: String, section: SubscriptionSection = SubscriptionSection.ALL): ArticlesFragment.ArticleAdapter {
        // A plain activity rather than MainActivity, so only the navigation host and the graph's
        // destinations run.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.xml.main_navigation)
        // Starting the graph at the article list skips the subscriptions screen; the arguments
        // bundle below reaches ArticlesFragment as navigation would deliver it.
        graph.startDestination = R.id.articlesFragment
        // blockingFirst waits for the first emission; first() throws if no feed has this id.
        val feed = Store.db().getSubcriptionsById(feedId).blockingFirst().first()
        host.navController.setGraph(graph, ArticlesFragmentArgs(feed, section).toBundle())
        idle()
        return recycler().adapter as ArticlesFragment.ArticleAdapter
    }

    /**
     * Runs the tasks due within the next 50 ms of the looper's clock, so delayed posts are reached
     * too.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Runs the main looper until [actual] gives [expected] (background work goes on meanwhile). */
    private fun <T> eventually(expected: T, actual: () -> T) {
        val end = System.currentTimeMillis() + 10_000
        // The loop ends on a match or on timeout; the assertEquals after it then reports the last
        // value if it failed.
        while (actual() != expected && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertEquals(expected, actual())
    }

    private fun recycler() = activity.findViewById<RecyclerView>(R.id.fragment_subscription_article_recycler)

    private fun titles(adapter: ArticlesFragment.ArticleAdapter) = adapter.currentItems.map { it.article.title }

    private fun row(title: String): RecyclerView.ViewHolder {
        val adapter = recycler().adapter as ArticlesFragment.ArticleAdapter
        // Waits for the title to be in the adapter's list and for position 0 to have a view
        // holder, meaning the RecyclerView has laid out its rows.
        eventually(true) { title in titles(adapter) && recycler().findViewHolderForAdapterPosition(0) != null }
        // The adapter position is the index in currentItems; !! fails if that row has not been
        // laid out.
        return recycler().findViewHolderForAdapterPosition(titles(adapter).indexOf(title))!!
    }

    private fun shown(title: String) = (recycler().adapter as ArticlesFragment.ArticleAdapter).currentItems.first { it.article.title == title }.article

    /** The end of a swipe to the right: the row's front view moved away, then released. */
    private fun swipe(title: String) {
        val row = row(title) as ArticleViewItem.ArticleViewHolder
        // Moves the front view the full row width, as a finished swipe leaves it, and then calls
        // onSwiped directly instead of playing the drag.
        row.frontView.translationX = row.itemView.width.toFloat()
        (recycler().adapter as ArticlesFragment.ArticleAdapter).itemTouchHelperCallback.onSwiped(row, ItemTouchHelper.RIGHT)
    }

    /**
     * Reads the database rather than the adapter, so it shows what was written whatever the list
     * displays.
     */
    private fun stored(title: String): Article = Store.db().getArticlesByStreamId("feed/1").blockingFirst().first { it.title == title }

    /**
     * The feed's unread count and the account's total. After the sync this is (1, 6): one unread
     * article in feed/1 and six in the account.
     */
    private fun counts() = Pair(
        Store.db().getSubcriptionsById("feed/1").blockingFirst().first().unreadCount,
        Store.db().account.blockingFirst().first().unreadCount
    )

    /**
     * Each call is a fresh request to the server for its unread id list.
     */
    private fun unreadOnServer(title: String) = stored(title).id in service.getUnreadItemIds().execute().body()!!

    private fun starredOnServer(title: String) = stored(title).id in service.getStarredItemIds().execute().body()!!

    private fun openArticle(title: String): FRSSWebView {
        open("feed/1")
        return click(title)
    }

    /** Opens the article of the row, once its page is there. */
    private fun click(title: String): FRSSWebView {
        row(title).itemView.performClick()
        val webView = { activity.findViewById<FRSSWebView?>(R.id.fragment_subscription_article_detail_web_view) }
        // The page counts as shown once the web view has loaded HTML with a base URL. Until then
        // the view may not exist yet, hence the nullable lookup.
        eventually(true) { webView()?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        return webView()!!
    }

    @Test
    fun `the list shows a feed's articles newest first, the unread ones in Unread, the starred ones in Favorites, or the empty state`() {
        val all = open("feed/1", SubscriptionSection.ALL)
        // Newest first: "Tabs or spaces, again" is newer than "Caches & why they lie".
        eventually(listOf(tabs, caches)) { titles(all) }
        // Exactly one view in the row holds the title.
        assertEquals(1, row(tabs).itemView.findViewsWithText(tabs).size)
        val unread = open("feed/1", SubscriptionSection.UNREAD)
        eventually(listOf(caches)) { titles(unread) }
        val favorites = open("feed/1", SubscriptionSection.FAVORITES)
        eventually(listOf(tabs)) { titles(favorites) }

        // feed/5 has no starred article, so the list is hidden and the empty view shows a text
        // naming the feed.
        open("feed/5", SubscriptionSection.FAVORITES)
        val empty = activity.findViewById<EmotionnalImageSubtext>(R.id.fragment_subscription_article_empty_list)
        eventually(View.VISIBLE) { empty.visibility }
        assertEquals("No favorite article in Loose Notes", empty.text)
        assertEquals(View.GONE, recycler().visibility)
    }

    @Test
    fun `a swipe marks an article read on the server, in the database and in the counts, a second one unread`() {
        open("feed/1")
        // Before any change, feed/1 has one unread article and the account has six.
        assertEquals(Pair(1, 6), counts())
        swipe(caches)
        eventually(ReadStatus.READ) { stored(caches).readStatus }
        assertFalse(unreadOnServer(caches))
        // Both counts drop by one: from (1, 6) to (0, 5).
        assertEquals(Pair(0, 5), counts())
        // The row: its title is no longer bold
        eventually(Typeface.NORMAL) { (row(caches).itemView.findViewsWithText(caches).single() as TextView).typeface.style }

        // A second swipe on the now read article marks it unread again and restores both counts.
        swipe(caches)
        eventually(ReadStatus.UNREAD) { stored(caches).readStatus }
        assertTrue(unreadOnServer(caches))
        assertEquals(Pair(1, 6), counts())
    }

    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    @Test
    fun `the star adds an article to the favorites on the server and in the database, a second click removes it`() {
        open("feed/1")
        // The click is on the star image, not on the row, so the article is not opened.
        row(caches).itemView.findViewById<View>(R.id.fragment_subscription_favorite_image).performClick()
        eventually(FavoriteStatus.FAVORITE) { stored(caches).favorite }
        assertTrue(starredOnServer(caches))

        // Waits until the row itself shows the new status, so the second click starts from
        // favorite and not from the row's earlier state.
        eventually(FavoriteStatus.FAVORITE) { shown(caches).favorite }
        row(caches).itemView.findViewById<View>(R.id.fragment_subscription_favorite_image).performClick()
        eventually(FavoriteStatus.NOT_FAVORITE) { stored(caches).favorite }
        assertFalse(starredOnServer(caches))
    }

    @Test
    fun `offline, a swipe shows a message and changes nothing`() {
        open("feed/1")
        // With no active network, isConnectedToNetwork gives false.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        swipe(caches)
        idle()
        assertEquals(activity.getString(R.string.no_internet_connection_avaible), ShadowToast.getTextOfLatestToast())
        // The pause lets any background write happen, so the unchanged values below show that
        // nothing was sent or stored.
        Thread.sleep(300)
        idle()
        assertEquals(ReadStatus.UNREAD, stored(caches).readStatus)
        assertTrue(unreadOnServer(caches))
        assertEquals(Pair(1, 6), counts())
    }

    @Test
    fun `opening an article shows its title, author and content with the style sheet and marks it read`() {
        val page = shadowOf(openArticle(caches)).lastLoadDataWithBaseURL
        // The page is HTML loaded against the app's assets folder. That is why base-style.css is a
        // relative link and the title's & appears escaped.
        assertEquals("file:///android_asset/", page.baseUrl)
        assertTrue(page.data, listOf("<h1 id=\"article-title\">Caches &amp; why they lie</h1>", "Ada", "<p>Three caches, two truths.</p>",
            "href=\"base-style.css\"").all { it in page.data })
        // Opening the article marks it read, with the same effects as a swipe: read on the server,
        // and counts of (0, 5).
        eventually(ReadStatus.READ) { stored(caches).readStatus }
        assertFalse(unreadOnServer(caches))
        assertEquals(Pair(0, 5), counts())
    }

    @Test
    fun `share sends the formatted text and open in browser views the link`() {
        openArticle(caches)
        activity.findViewById<View>(R.id.fab_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text is a title, a dash and the feed name, then a blank line and the
        // article's link.
        assertEquals("Caches & Why they lie — Bits & Bytes\n\nhttps://bits.example.org/caches", share.getStringExtra(Intent.EXTRA_TEXT))

        val browser = activity.findViewById<View>(R.id.fab_open_browser)
        assertEquals(View.VISIBLE, browser.visibility)
        browser.performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://bits.example.org/caches"), view.data)
    }

    @Test
    fun `the scroll position comes back when the setting is on, not when it is off`() {
        val webView = openArticle(caches)
        webView.scrollTo(0, 300)
        // Leaving the page stores the web view's scroll position, here 300, on the article.
        host.navController.popBackStack()
        idle()
        eventually(300) { stored(caches).scrollPosition }

        val again = click(caches)
        // The page starts at the top; the stored position is applied only when loading reports
        // progress 100.
        assertEquals(0, again.scrollY)
        shadowOf(again).webChromeClient.onProgressChanged(again, 100)
        assertEquals(300, again.scrollY)

        // With the preference off, the same steps leave the page at the top.
        SyncFixture.app.preferences.retainScrollPosition = false
        host.navController.popBackStack()
        idle()
        val off = click(caches)
        shadowOf(off).webChromeClient.onProgressChanged(off, 100)
        assertEquals(0, off.scrollY)
    }
}
