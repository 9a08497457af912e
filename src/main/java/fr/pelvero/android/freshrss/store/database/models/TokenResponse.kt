package fr.pelvero.android.freshrss.store.database.models

/**
 * Answer of ClientLogin: [sessionId] (SID) and [token] (Auth), read by TokenResponseConverter.
 */
data class TokenResponse(
    val sessionId: String,
    val token: String
)
