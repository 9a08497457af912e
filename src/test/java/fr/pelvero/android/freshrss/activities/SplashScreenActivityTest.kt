/*
 * Starts the app from its launcher intent under Robolectric and checks which activity the splash
 * screen opens. With no Account stored, it opens the login activity on the server-address step.
 * With an Account in the database, it opens MainActivity. launch() first asserts that the launcher
 * entry is SplashScreenActivity. It then waits until the splash screen has started another
 * activity and is finishing, and gives back that activity's intent.
 */
package fr.pelvero.android.freshrss.activities

import android.app.Activity
import android.content.Intent
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.components.login.LoginApiUrlFragment
import fr.pelvero.android.freshrss.components.login.LoginDriver
import fr.pelvero.android.freshrss.components.login.show
import fr.pelvero.android.freshrss.components.login.waitUntil
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.database.models.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The launcher opens the login screens until an account is stored, then the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    /** Starts the app from its launcher; the intent of the activity it opens. */
    private fun launch(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launcher.component!!.className)
        val splash: Activity = show(SplashScreenActivity::class.java, launcher)
        // waitUntil turns the looper until Robolectric has recorded a started activity, and fails
        // after 20 s.
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun `without an account the launcher shows the server address screen`() {
        val next = launch()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val login = show(LoginActivity::class.java, next)
        // The driver's screen is the navigation host's current fragment, so this checks the first
        // login step and not only the activity.
        assertTrue(LoginDriver(login).screen is LoginApiUrlFragment)
        assertTrue(login.findViewById<android.view.View>(R.id.instance_field).isShown)
    }

    @Test
    fun `with a stored account the launcher goes straight to the main screen`() {
        // The account is stored before launching, so the splash screen finds it. Only the target
        // activity is checked, so no server is contacted.
        runBlocking { Store.db().insertAccount(Account("sid", "auth", "demo", "http://127.0.0.1/api/greader.php")) }
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
    }
}
