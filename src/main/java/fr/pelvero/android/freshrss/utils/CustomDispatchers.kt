/*
 * Holds the coroutine dispatchers used separately for network and database work.
 */
package fr.pelvero.android.freshrss.utils

import kotlinx.coroutines.CoroutineDispatcher

data class CustomDispatchers(val network: CoroutineDispatcher, val db: CoroutineDispatcher)
