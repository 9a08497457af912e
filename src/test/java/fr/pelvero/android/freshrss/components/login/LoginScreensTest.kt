/*
 * Drives the login flow of LoginActivity against a StubServer, one screen at a time, as a user
 * would. Each test gets a new LoginActivity and LoginDriver, but all of them share one server that
 * is closed after the last test. Tests on the server field check its inline error, a confirmation
 * dialog, or moving on to the credentials screen. Tests on the credentials check the password
 * error, the stored account, the first sync behind the loader and the hand-off to MainActivity.
 * The last test checks the error-detail dialog's stack trace and the clipboard copy.
 */
package fr.pelvero.android.freshrss.components.login

import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.activities.LoginActivity
import fr.pelvero.android.freshrss.activities.MainActivity
import fr.pelvero.android.freshrss.components.utils.SimpleTextDialog
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.api.StubServer
import java.net.ServerSocket
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The login screens against the stub server, as a user goes through them.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    /**
     * One server serves every test of the class, because it lives in the companion object, and
     * stop() closes it once after the last test.
     */
    companion object {
        private val server = StubServer()
        private val address = server.apiUrl.removePrefix("http://")

        @AfterClass @JvmStatic
        fun stop() = server.close()
    }

    /**
     * JUnit builds a new test instance for each test, so each test starts from a fresh
     * LoginActivity and a LoginDriver bound to it.
     */
    private val activity = show(LoginActivity::class.java)
    private val login = LoginDriver(activity)

    private fun string(id: Int, vararg args: Any) = RuntimeEnvironment.getApplication().getString(id, *args)
    /**
     * Gives null when the layout has no error set, so tests can tell "no error" from an error
     * text.
     */
    private fun error(id: Int) = activity.findViewById<TextInputLayout>(id).error?.toString()
    /**
     * blockingFirst takes the first emission of the account query, which is the stored accounts at
     * that moment.
     */
    private fun storedAccounts() = Store.db().account.blockingFirst()

    /**
     * Shared first step of the credential tests: the stub's address is accepted, and the test
     * waits until the navigation reaches the credentials fragment.
     */
    private fun toCredentials() {
        login.submitServer(address)
        waitUntil { login.destination == R.id.loginCredentialsFragment }
    }

    @Test
    fun `an empty domain is a required field`() {
        login.submitServer("")
        assertEquals(string(R.string.error_field_required), error(R.id.instance_container))
    }

    @Test
    fun `an address that is no web address asks before going on`() {
        login.submitServer("localhost")
        idleMain()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SimpleTextDialog") as SimpleTextDialog
        val text = dialog.dialog!!.findViewById<android.widget.TextView>(R.id.simple_text_dialog_content).text
        assertTrue(text.toString(), text.contains("localhost does not look like a web address"))
    }

    @Test
    fun `an unknown host gives its message`() {
        // The ".invalid" top-level domain never resolves, so the lookup fails and the field shows
        // the unreachable-host message.
        login.submitServer("no-such-host.invalid/api/greader.php", "https://")
        waitUntil { error(R.id.instance_container) == string(R.string.unreachable_host) }
    }

    @Test
    fun `the stub's address goes on to the credentials`() = toCredentials()

    @Test
    fun `a wrong password is refused`() {
        toCredentials()
        login.submitCredentials("demo", "wrong")
        waitUntil { error(R.id.password_container) == string(R.string.wrong_credentials) }
        // A refused login must store no account.
        assertTrue(storedAccounts().isEmpty())
    }

    @Test
    fun `the right password stores the account, syncs behind the loader and opens the main screen`() {
        toCredentials()
        login.submitCredentials("demo", "demo-password")
        waitUntil { login.destination == R.id.loginLoaderFragment }
        assertEquals(string(R.string.first_sync), login.text(R.id.loader_text_view).text)
        assertEquals(listOf("demo" to server.apiUrl), storedAccounts().map { it.login to it.serverInstance })
        // Waits for the sync behind the loader to finish, which shows up as MainActivity being
        // started.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // All five feeds of the default seed are in the database by the time MainActivity starts.
        assertEquals(5, Store.db().getAllSubcriptions().blockingFirst().size)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `the error dialog shows the stack trace and copies it`() {
        // Binding port 0 gets a free port, and `use` closes the socket at once, so connecting to
        // it is refused with a ConnectException.
        val closedPort = ServerSocket(0).use { it.localPort }
        login.submitServer("127.0.0.1:$closedPort/api/greader.php")
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val stackTrace = dialog.findViewById<android.widget.TextView>(R.id.error_detail_dialog_stacktrace)!!
        assertTrue(stackTrace.text.startsWith("java.net.ConnectException"))
        // The cover is clicked before the copy button, and the copy must still end up on the
        // clipboard.
        dialog.findViewById<android.view.View>(R.id.layout_cover)!!.performClick()
        dialog.findViewById<android.view.View>(R.id.error_detail_dialog_copy)!!.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(stackTrace.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Either no error or an empty one passes: the failure goes to the dialog and not to the
        // inline field error.
        assertNull(error(R.id.instance_container)?.takeIf { it.isNotEmpty() })
    }
}
