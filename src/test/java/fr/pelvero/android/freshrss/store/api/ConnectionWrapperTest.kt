/*
 * Checks ConnectionWrapper.validateApiUrl against a live stub server, with one address for each
 * result: Validated, RootExposedWarning carrying the API address, InvalidResponseError,
 * InvalidUrlError, or UnknownError wrapping the network exception. All tests share one server
 * through the companion object, and it is stopped after the last test.
 */
package fr.pelvero.android.freshrss.store.api

import fr.pelvero.android.freshrss.store.api.ConnectionWrapper.ApiUrlValidationResult
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.ConnectException
import java.net.ServerSocket
import java.net.UnknownHostException

/**
 * The URL check of the login screen gives each of its results for an address leading to its case.
 */
class ConnectionWrapperTest {
    companion object {
        /**
         * Started the first time the companion is used, so the process runs once for the whole
         * class and not once per test.
         */
        private val server = StubServer()

        @AfterClass @JvmStatic
        fun stop() = server.close()
    }

    /**
     * runBlocking turns the suspending validation into a plain call that the assertions can use.
     */
    private fun check(url: String) = runBlocking { ConnectionWrapper.validateApiUrl(url) }

    @Test
    fun `the API root is validated, with or without a trailing slash`() {
        assertEquals(ApiUrlValidationResult.Validated, check(server.apiUrl))
        assertEquals(ApiUrlValidationResult.Validated, check(server.apiUrl + "/"))
    }

    @Test
    fun `the server root with the API under it is an exposed root`() {
        val result = check(server.root + "/")
        assertTrue(result is ApiUrlValidationResult.RootExposedWarning)
        // The warning carries exactly server.apiUrl, so the trailing slash of the entered root
        // must not end up doubled in the suggested address.
        assertEquals(server.apiUrl, (result as ApiUrlValidationResult.RootExposedWarning).apiUrl)
    }

    @Test
    fun `a page that is no API gives an invalid response`() {
        assertEquals(ApiUrlValidationResult.InvalidResponseError, check(server.root + "/icons"))
    }

    @Test
    fun `an address that is no web URL is invalid`() {
        assertEquals(ApiUrlValidationResult.InvalidUrlError, check("not an url"))
        // A well-formed URL is still rejected when its scheme is not a web one.
        assertEquals(ApiUrlValidationResult.InvalidUrlError, check("ftp://127.0.0.1/api/greader.php"))
    }

    @Test
    fun `an unknown host and a closed port give their exception`() {
        // The .invalid top-level domain never resolves, so the lookup fails with
        // UnknownHostException.
        val unknown = check("http://no-such-host.invalid/api/greader.php") as ApiUrlValidationResult.UnknownError
        assertTrue(unknown.exception is UnknownHostException)
        // Binding port 0 gets a free port from the system, and use closes the socket at once, so
        // nothing should be listening when the check connects, giving ConnectException.
        val port = ServerSocket(0).use { it.localPort }
        val refused = check("http://127.0.0.1:$port/api/greader.php") as ApiUrlValidationResult.UnknownError
        assertTrue(refused.exception is ConnectException)
    }
}
