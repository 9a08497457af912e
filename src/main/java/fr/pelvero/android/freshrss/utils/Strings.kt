package fr.pelvero.android.freshrss.utils

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Encodes [value] so that it holds no whitespace (a space becomes "+", "+" becomes "%2B"):
 * escaped items can be joined with spaces and split back on whitespace.
 */
fun escape(value: String): String = URLEncoder.encode(value, "UTF-8")

/**
 * Reverse of [escape].
 */
fun unescape(value: String): String = URLDecoder.decode(value, "UTF-8")
