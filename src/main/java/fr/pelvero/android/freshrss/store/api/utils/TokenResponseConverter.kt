package fr.pelvero.android.freshrss.store.api.utils

import fr.pelvero.android.freshrss.store.database.models.TokenResponse
import okhttp3.ResponseBody
import retrofit2.Converter
import java.util.Properties

/**
 *
 * Converter used to read the login api response.
 *
 * The token response body is read as properties, like:
 * ```
 * SID=...
 * Auth=...
 * ```
 *
 */

object TokenResponseConverter : Converter<ResponseBody, TokenResponse> {

    override fun convert(value: ResponseBody) = value.use {
        val properties = Properties().apply {
            load(value.byteStream())
        }

        TokenResponse(
            sessionId = properties.getProperty("SID", ""),
            token = properties.getProperty("Auth", "")
        )
    }

}
