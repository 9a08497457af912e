package fr.pelvero.android.freshrss

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import fr.pelvero.android.freshrss.activities.LoginActivity
import fr.pelvero.android.freshrss.activities.SplashScreenActivity
import fr.pelvero.android.freshrss.components.login.LoginDriver
import fr.pelvero.android.freshrss.components.login.idleMain
import fr.pelvero.android.freshrss.components.login.show
import fr.pelvero.android.freshrss.components.login.waitUntil
import java.io.File
import java.net.Socket
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test (its name keeps it out of the test run): `mvn -B test -Dtest=LaunchApp` starts the app from its launcher
 * and writes a PNG of the screen it reaches to target/screen.png. When a stub server listens on 127.0.0.1 at the
 * port -Dport (default 8080), it first logs in there (-Duser, -Dpassword; the stub's defaults otherwise), and the
 * screen reached is the main one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = follow(show(SplashScreenActivity::class.java, launcher))
        val port = System.getProperty("port", "8080").toInt()
        if (activity is LoginActivity && runCatching { Socket("127.0.0.1", port).close() }.isSuccess) {
            val login = LoginDriver(activity)
            login.submitServer("127.0.0.1:$port/api/greader.php")
            waitUntil { login.destination == R.id.loginCredentialsFragment }
            login.submitCredentials(System.getProperty("user", "demo"), System.getProperty("password", "demo-password"))
            activity = follow(activity)
        }
        repeat(20) { Thread.sleep(50); idleMain() } // lets the screen load what it shows
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.simpleName} -> ${png.absolutePath}")
    }

    /** The activity that [activity] starts, created and shown. */
    private fun follow(activity: Activity): Activity {
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return show(type, intent)
    }
}
