/*
 * Wraps an OkHttp error response in an exception whose message names the request URL, the HTTP
 * status code and the server's status text.
 */
package fr.pelvero.android.freshrss.store.api.utils

import okhttp3.Response

/**
 * Exceptions which wraps an HTTP error response from the API
 */

class ServerException(val response: Response) : Exception(getMessage(response)) {

    companion object {

        private fun getMessage(response: Response): String {
            // A blank or whitespace-only status text is replaced by a fixed note.
            val serverMessage = if (response.message.isBlank()) {
                "no message sent from server"
            } else "server message: ${response.message}"
            return "Exception met while sending request to ${response.request.url}: http error code: ${response.code}, $serverMessage"
        }

    }

}
