package fr.pelvero.android.freshrss.utils

import android.util.Patterns

/**
 * Whether [url] is a whole web address: host name with a top-level domain, or IP address, then optional port and path.
 */
fun isWebUrl(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()
