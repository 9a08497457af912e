package fr.pelvero.android.freshrss.utils

import android.util.Log

/**
 * Logs [t] as an error, tagged with the class name of the receiver.
 */
fun Any.e(t: Throwable) = e(this, t)

/**
 * Logs [t] as an error, tagged with the class name of [source].
 * Same JVM signature as the extension above, hence the JVM name.
 */
@JvmName("errorFrom")
fun e(source: Any, t: Throwable) {
    Log.e(source.javaClass.simpleName, t.message ?: t.javaClass.name, t)
}
