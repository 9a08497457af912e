/*
 * Runs MainActivity after a sync from a StubServer and checks the feed list the user sees.
 * syncFrom optionally swaps the server for one with another seed, stores the account, syncs, and
 * only then starts the activity, so the list is built from a full database. The helpers find the
 * list on screen, whether it is a pager page or a folder's own screen, wait for its rows, switch
 * sections and click rows. Further tests cover the section kept across starts, navigation into
 * folders and feeds, pull to refresh against a changed server, and the empty state of each
 * section.
 */
package fr.pelvero.android.freshrss.components.subscriptions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.SyncFixture
import fr.pelvero.android.freshrss.SyncFixture.idleUntil
import fr.pelvero.android.freshrss.activities.MainActivity
import fr.pelvero.android.freshrss.components.subscriptions.adapters.SubscriptionsFlexibleAdapter
import fr.pelvero.android.freshrss.store.api.StubServer
import fr.pelvero.android.freshrss.store.database.models.Subscription
import fr.pelvero.android.freshrss.utils.EmotionnalImageSubtext
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The main screen after a sync from the stand-in server (stubs/seed.json, or src/test/resources/seed-changed.json).
 */
@RunWith(RobolectricTestRunner::class)
class MainSubscriptionFragmentTest {
    private var server = StubServer()

    @After
    fun stop() = server.close()

    private fun syncFrom(seed: String? = null): MainActivity {
        // The default server is closed before the seeded one starts, so only one of them runs at a
        // time.
        seed?.let { server.close(); server = StubServer(seed = it) }
        SyncFixture.storeAccount(server)
        SyncFixture.sync()
        return start()
    }

    /**
     * Builds a new activity over the same database and preferences, so a second call acts like a
     * restart.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private val MainActivity.navController
        get() = (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController

    /** The feed list on screen: the pager's current page, or a folder's screen. */
    private fun MainActivity.list(): SubscriptionsFragment {
        // A folder's screen is itself the primary navigation fragment. Otherwise the primary one
        // hosts the pager, and the page shown is the one whose section argument matches the
        // pager's current item.
        val shown = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        if (shown is SubscriptionsFragment) return shown
        val section = SubscriptionSection.byPosition(findViewById<ViewPager>(R.id.subcription_viewpager).currentItem)
        return shown.childFragmentManager.fragments.filterIsInstance<SubscriptionsFragment>()
            .first { SubscriptionsFragmentArgs.fromBundle(it.requireArguments()).section == section }
    }

    private fun SubscriptionsFragment.recycler() = requireView().findViewById<RecyclerView>(R.id.fragment_subscriptions_list)

    /** Waits for the lines of the list on screen to be [expected] ("title unread count"). */
    private fun MainActivity.assertLines(expected: List<String>) {
        // Each row is rendered as "title unreadCount", for example "News 3".
        val lines = { (list().recycler().adapter as SubscriptionsFlexibleAdapter).currentItems.map { "${it.entity.title} ${it.entity.unreadCount}" } }
        // A timeout of the wait is swallowed, so a mismatch is reported by assertEquals with both
        // lists instead.
        runCatching { idleUntil { lines() == expected } }
        assertEquals(expected, lines())
    }

    private fun MainActivity.choose(button: Int) {
        findViewById<BottomNavigationView>(R.id.subcription_bottom_navigation).selectedItemId = button
        // Switching section creates the page lazily, so the test waits until its view exists.
        idleUntil { list().view != null }
    }

    private fun MainActivity.click(title: String) {
        val adapter = list().recycler().adapter as SubscriptionsFlexibleAdapter
        val position = adapter.currentItems.indexOfFirst { it.entity.title == title }
        // The row must already be laid out, otherwise findViewHolderForAdapterPosition returns
        // null and the `!!` throws.
        list().recycler().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Called with a condition that holds at once, after the click.
        idleUntil { true }
    }

    /**
     * The folders, which list before any feed in every section.
     */
    private val all = listOf("Kitchen 1", "News 3", "Tech 3")

    @Test
    fun `All lists folders then feeds with their unread counts, under the last refresh`() {
        val activity = syncFrom()
        activity.assertLines(all + listOf("Bits & Bytes 1", "City Morning Paper 1", "Loose Notes 1", "Open Source Weekly 2", "Soup of the Day 1"))
        // Position 1 is the "News" folder; its badge must show 3.
        val row = activity.list().recycler().findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("3", row.findViewById<TextView>(R.id.subscription_unread_count).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.last_refresh_text).text.startsWith("Last refresh: "))
    }

    @Test
    fun `Unread lists only what has unread articles`() {
        val activity = syncFrom("src/test/resources/seed-changed.json")
        activity.choose(R.id.subscriptions_bottom_navigation_unread)
        // The changed seed leaves "Bits & Bytes" and "Loose Notes" without unread articles, so
        // they are missing here.
        activity.assertLines(listOf("Kitchen 1", "News 4", "Tech 2", "City Morning Paper 2", "Open Source Weekly 2", "Soup of the Day 1"))
    }

    @Test
    fun `Favorites lists only what has starred articles`() {
        val activity = syncFrom()
        activity.choose(R.id.subscriptions_bottom_navigation_favorites)
        activity.assertLines(all + listOf("Bits & Bytes 1", "Open Source Weekly 2", "Soup of the Day 1"))
    }

    @Test
    fun `the section chosen is the one shown at the next start`() {
        syncFrom().choose(R.id.subscriptions_bottom_navigation_unread)
        // The second activity must reopen on the section chosen in the first one, both in the
        // bottom bar and in the page's arguments.
        val next = start()
        assertEquals(R.id.subscriptions_bottom_navigation_unread,
            next.findViewById<BottomNavigationView>(R.id.subcription_bottom_navigation).selectedItemId)
        assertEquals(SubscriptionSection.UNREAD, SubscriptionsFragmentArgs.fromBundle(next.list().requireArguments()).section)
    }

    @Test
    fun `a folder opens its feeds in the same section`() {
        val activity = syncFrom("src/test/resources/seed-changed.json")
        activity.choose(R.id.subscriptions_bottom_navigation_unread)
        activity.assertLines(listOf("Kitchen 1", "News 4", "Tech 2", "City Morning Paper 2", "Open Source Weekly 2", "Soup of the Day 1"))
        activity.click("Tech")
        assertEquals(R.id.subscriptionsFragment, activity.navController.currentDestination!!.id)
        // Inside "Tech" the Unread section stays, so only its feed with unread articles is listed.
        activity.assertLines(listOf("Open Source Weekly 2"))
    }

    @Test
    fun `a feed opens its article list`() {
        val activity = syncFrom()
        activity.assertLines(all + listOf("Bits & Bytes 1", "City Morning Paper 1", "Loose Notes 1", "Open Source Weekly 2", "Soup of the Day 1"))
        activity.click("City Morning Paper")
        val entry = activity.navController.currentBackStackEntry!!
        assertEquals(R.id.articlesFragment, entry.destination.id)
        // The clicked feed's id is "feed/3" in the seed, and the section passed along is the one
        // the list was in.
        assertEquals("feed/3", entry.arguments!!.getParcelable<Subscription>("subscription")!!.id)
        assertEquals(SubscriptionSection.ALL, entry.arguments!!.getParcelable<SubscriptionSection>("section"))
    }

    @Test
    fun `pull to refresh runs a sync and the list follows the server`() {
        val activity = syncFrom()
        // The new server takes the same port, so the stored account's URL still reaches it.
        val port = URI(server.root).port
        server.close()
        server = StubServer(port = port, seed = "src/test/resources/seed-changed.json")

        val pull = activity.list().requireView().findViewById<SwipeRefreshLayout>(R.id.subcription_pull_to_refresh)
        // The listener field is private, so it is read by reflection and called the way a swipe
        // would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        // Unlike the Unread list, All keeps "Bits & Bytes" with a count of 0.
        activity.assertLines(listOf("Kitchen 1", "News 4", "Tech 2", "Bits & Bytes 0", "City Morning Paper 2", "Open Source Weekly 2", "Soup of the Day 1"))
        idleUntil { !pull.isRefreshing }
        assertFalse(pull.isRefreshing)
    }

    @Test
    fun `an empty database shows the empty picture and text of each section`() {
        // Started without a sync, so every section is empty.
        val activity = start()
        val main = activity.list().parentFragment!!
        // All sections' pages exist under the pager host, and each one must show its own empty
        // text and a picture.
        for (section in SubscriptionSection.values()) {
            val page = main.childFragmentManager.fragments.filterIsInstance<SubscriptionsFragment>()
                .first { SubscriptionsFragmentArgs.fromBundle(it.requireArguments()).section == section }
            val empty = page.requireView().findViewById<EmotionnalImageSubtext>(R.id.fragment_subscriptions_empty_list)
            idleUntil { empty.visibility == View.VISIBLE }
            val text = when (section) {
                SubscriptionSection.ALL -> R.string.empty_subscriptions_section_all
                SubscriptionSection.FAVORITES -> R.string.empty_subscriptions_section_favorites
                SubscriptionSection.UNREAD -> R.string.empty_subscriptions_section_unread
            }
            assertEquals(activity.getString(text), empty.text.toString())
            assertTrue(empty.findViewById<ImageView>(R.id.emotional_image_subtext_image).drawable != null)
        }
    }
}
