package fr.pelvero.android.freshrss.store.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Checks the API address typed at login with real requests.
 *
 * A Google Reader API root asks for a login: "<root>/reader/api/0/token" without credentials
 * answers 401. So the address is requested at that path:
 * - 401: the address is an API root -> [ApiUrlValidationResult.Validated];
 * - else, if "<address>/api/greader.php/reader/api/0/token" answers 401, the address is the
 *   server's root, exposed with the API under it -> [ApiUrlValidationResult.RootExposedWarning];
 * - else the answers are not an API's -> [ApiUrlValidationResult.InvalidResponseError].
 * An address that is no http(s) URL gives [ApiUrlValidationResult.InvalidUrlError]; a request that
 * fails (unknown host, refused connection...) gives [ApiUrlValidationResult.UnknownError].
 */
object ConnectionWrapper {

    sealed class ApiUrlValidationResult {
        object Validated : ApiUrlValidationResult()
        object InvalidResponseError : ApiUrlValidationResult()
        object InvalidUrlError : ApiUrlValidationResult()
        class RootExposedWarning(val apiUrl: String) : ApiUrlValidationResult()
        class UnknownError(val exception: Throwable) : ApiUrlValidationResult()
    }

    private val client by lazy { OkHttpClient() }

    suspend fun validateApiUrl(apiUrl: String): ApiUrlValidationResult = withContext(Dispatchers.IO) {
        val root = apiUrl.trim().trimEnd('/').toHttpUrlOrNull()
            ?: return@withContext ApiUrlValidationResult.InvalidUrlError
        try {
            val exposedApi = root.newBuilder().addPathSegments("api/greader.php").build()
            when {
                answersAsApiRoot(root) -> ApiUrlValidationResult.Validated
                answersAsApiRoot(exposedApi) -> ApiUrlValidationResult.RootExposedWarning(exposedApi.toString())
                else -> ApiUrlValidationResult.InvalidResponseError
            }
        } catch (exception: Exception) {
            ApiUrlValidationResult.UnknownError(exception)
        }
    }

    private fun answersAsApiRoot(root: HttpUrl): Boolean {
        val url = root.newBuilder().addPathSegments("reader/api/0/token").build()
        return client.newCall(Request.Builder().url(url).build()).execute().use { it.code == 401 }
    }
}
