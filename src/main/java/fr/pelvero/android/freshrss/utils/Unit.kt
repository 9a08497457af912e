package fr.pelvero.android.freshrss.utils

/**
 * Drops a value: gives [Unit] whatever the receiver.
 */
fun Any?.unit() = Unit
