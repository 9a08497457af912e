/*
 * Posts one article's favorite status and, only if the server accepts it, writes the same status
 * to the local database. The request and PostFavoriteStatusDelay's 200 ms wait run as two async
 * children of the caller's scope and are both awaited, so a call returns no sooner than that wait.
 * Failures inside the request, such as no network, no service or a response that is not a success,
 * come back as a failed Result instead of being thrown.
 */
package fr.pelvero.android.freshrss.store

import fr.pelvero.android.freshrss.store.api.utils.NoNetworkException
import fr.pelvero.android.freshrss.store.api.utils.NotConnectedException
import fr.pelvero.android.freshrss.store.api.utils.ServerException
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.ArticleFavoriteStatusUpdate
import fr.pelvero.android.freshrss.store.database.models.FavoriteStatus
import fr.pelvero.android.freshrss.utils.isConnectedToNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class PostFavoriteStatusTask(
        private val favoriteStatus: FavoriteStatus,
        private val article: Article
) : suspend CoroutineScope.() -> Result<Unit> {

    override suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        // Catching Throwable turns each failure into Result.failure inside this child, so the
        // delay sibling and the caller's scope keep running.
        val postFavoriteStatusResultAsync = scope.async {
            try {
                if (!isConnectedToNetwork(Store.context())) throw NoNetworkException()

                // The service is null when Store holds no account, and that case is reported as
                // NotConnectedException.
                val service = Store.serviceLiveData.value ?: throw NotConnectedException()

                val response = withContext(
                        Dispatchers.IO,
                        PostFavoriteStatusRequest(service, favoriteStatus, article)
                )

                if (!response.isSuccessful) throw ServerException(response.raw())

                Result.success(response.body()!!)
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
        }
        val postFavoriteStatusDelay = scope.async(block = PostFavoriteStatusDelay())

        // Wait for the request and a minimal delay to both complete
        listOf(postFavoriteStatusResultAsync, postFavoriteStatusDelay).awaitAll()

        // Already complete after awaitAll; await only hands over its Result.
        val result = postFavoriteStatusResultAsync.await()

        if (result.isSuccess) {
            // Runs only after a successful post, so a failed request leaves the local favorite as
            // it was.
            Store.db().updateArticleFavoriteStatuses(listOf(
                    ArticleFavoriteStatusUpdate(
                            id = article.id,
                            favorite = favoriteStatus
                    )
            ))
        }

        return result
    }

}
