package fr.pelvero.android.freshrss.store.api.utils

/**
 * Thrown when a request is asked for while no account (hence no API service) is set.
 */
class NotConnectedException : Exception("No account connected")
