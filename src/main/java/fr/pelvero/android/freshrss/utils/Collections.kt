package fr.pelvero.android.freshrss.utils

/**
 * The first element, or [default] for an empty list.
 */
fun <T> List<T>.firstOrElse(default: T): T = if (isEmpty()) default else first()
