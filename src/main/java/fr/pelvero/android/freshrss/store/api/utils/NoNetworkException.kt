package fr.pelvero.android.freshrss.store.api.utils

/**
 * Thrown when a request is asked for while the device has no network.
 */
class NoNetworkException : Exception("No network connection")
