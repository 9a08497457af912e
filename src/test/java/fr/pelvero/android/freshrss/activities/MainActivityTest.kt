/*
 * Checks the main screen's drawer once an account from StubServer is stored. It checks three
 * things: the header shows the user name, opening the drawer changes the toolbar's navigation
 * description, and the settings item moves the NavHostFragment to settings. Waits go through
 * SyncFixture.idleUntil, which turns the main looper until a condition holds.
 */
package fr.pelvero.android.freshrss.activities

import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.SyncFixture
import fr.pelvero.android.freshrss.SyncFixture.idleUntil
import fr.pelvero.android.freshrss.store.api.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Each test gets a new server, which stop closes afterwards.
     */
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun `the drawer shows the account name and leads to settings`() {
        SyncFixture.storeAccount(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.main_drawer_layout)
        val drawerView = activity.findViewById<NavigationView>(R.id.main_navigation_view)
        val user = drawerView.getHeaderView(0).findViewById<TextView>(R.id.navigation_header_container_user)
        // The header is filled from the stored account, so the test turns the looper until the
        // name appears rather than reading it at once.
        idleUntil { user.text.toString() == "demo" }

        // Passing false opens the drawer without animation, so it is already open for the
        // assertion below.
        drawer.openDrawer(GravityCompat.START, false)
        idleUntil { true }
        assertEquals(activity.getString(R.string.navigation_drawer_close),
            activity.findViewById<MaterialToolbar>(R.id.main_toolbar).navigationContentDescription)

        // Runs the menu item as a tap would, so the drawer's item handling does the navigation to
        // settings.
        drawerView.menu.performIdentifierAction(R.id.settingsFragment, 0)
        idleUntil { true }
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.settingsFragment, navHost.navController.currentDestination!!.id)
    }
}
