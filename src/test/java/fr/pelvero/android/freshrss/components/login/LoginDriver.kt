package fr.pelvero.android.freshrss.components.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.activities.LoginActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Runs the main looper (and its clock) until [condition] holds, while background work goes on; fails after 20 s.
 */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

/**
 * Creates and shows an activity. Frames run only as the clock is moved (a focused field's cursor blink would keep
 * idle() busy for ever otherwise).
 */
fun <T : Activity> show(type: Class<T>, intent: Intent? = null): T {
    ShadowChoreographer.setPaused(true)
    return Robolectric.buildActivity(type, intent).setup().get()
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/** Fills and submits the login screens of [activity] the way a user does. */
class LoginDriver(private val activity: LoginActivity) {

    private val host
        get() = activity.supportFragmentManager.findFragmentById(R.id.connection_infos_host_fragment) as NavHostFragment

    val destination: Int?
        get() = host.navController.currentDestination?.id

    val screen: Fragment
        get() = host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.first()

    fun text(id: Int): TextView = activity.findViewById(id)

    /** Types [domain] after the protocol [protocol] and presses next. */
    fun submitServer(domain: String, protocol: String = "http://") {
        idleMain()
        (screen as LoginApiUrlFragment).viewModel.protocol.value = protocol
        text(R.id.instance_field).text = domain
        idleMain()
        activity.findViewById<TextView>(R.id.to_credentials_button).performClick()
    }

    fun submitCredentials(user: String, password: String) {
        text(R.id.username_field).text = user
        text(R.id.password_field).text = password
        activity.findViewById<TextView>(R.id.login_button).performClick()
    }
}
