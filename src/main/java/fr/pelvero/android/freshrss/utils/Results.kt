package fr.pelvero.android.freshrss.utils

import kotlin.getOrDefault as kotlinGetOrDefault
import kotlin.onFailure as kotlinOnFailure
import kotlin.runCatching as kotlinRunCatching

/*
Result helpers under the utils package (the database converters import them from here).
They behave as the standard library functions they wrap.
 */

inline fun <R> runCatching(block: () -> R): Result<R> = kotlinRunCatching(block)

inline fun <T> Result<T>.onFailure(action: (Throwable) -> Unit): Result<T> = kotlinOnFailure(action)

fun <R, T : R> Result<T>.getOrDefault(defaultValue: R): R = kotlinGetOrDefault(defaultValue)
