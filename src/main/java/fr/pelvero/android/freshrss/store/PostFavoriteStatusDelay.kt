package fr.pelvero.android.freshrss.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Minimal delay the favorite request waits for
internal class PostFavoriteStatusDelay : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
    }
}
