/*
 * Tells whether the active network is connected; if there is no active network, the result is
 * false.
 */
package fr.pelvero.android.freshrss.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * The extension and the plain function share one JVM signature, so this name tells them apart.
 */
@JvmName("isContextConnectedToNetwork")
fun Context.isConnectedToNetwork(): Boolean = isConnectedToNetwork(this)

@Suppress("DEPRECATION")
fun isConnectedToNetwork(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
