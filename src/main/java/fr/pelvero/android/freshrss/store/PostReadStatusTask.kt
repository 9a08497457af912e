/*
 * Posts one article's read status and, after a successful post, mirrors it locally. It first
 * writes the article's read status and then adjusts its feed's unread count and the account's
 * total unread count. The request and a 200 ms delay run as async children of the caller's scope
 * and both are awaited. A failure of the request becomes a failed Result. The POST is made inline
 * on Dispatchers.IO rather than through a separate request object.
 */
package fr.pelvero.android.freshrss.store

import fr.pelvero.android.freshrss.store.api.utils.NoNetworkException
import fr.pelvero.android.freshrss.store.api.utils.NotConnectedException
import fr.pelvero.android.freshrss.store.api.utils.ServerException
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.ArticleReadStatusUpdate
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import fr.pelvero.android.freshrss.utils.isConnectedToNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class PostReadStatusTask(
        private val readStatus: ReadStatus,
        private val article: Article
) : suspend CoroutineScope.() -> Result<Unit> {

    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        val postReadStatusResultAsync = scope.async {
            try {
                // Checked first, so an offline device fails with NoNetworkException before any
                // service lookup.
                if (!isConnectedToNetwork(Store.context())) throw NoNetworkException()

                val service = Store.serviceLiveData.value ?: throw NotConnectedException()

                val response = withContext(Dispatchers.IO) {
                    service.postEditTag(readStatus.toPostFormData(article.id)).execute()
                }

                if (!response.isSuccessful) throw ServerException(response.raw())

                Result.success(response.body()!!)
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
        }
        val postReadStatusDelay = scope.async { delay(200) }

        // Wait for the request and a minimal delay to both complete
        listOf(postReadStatusResultAsync, postReadStatusDelay).awaitAll()

        val result = postReadStatusResultAsync.await()

        // Returning here skips every database write, so the local status and counts change only
        // when the server accepted the change.
        if (!result.isSuccess) return result

        Store.db().updateArticleReadStatuses(listOf(
                ArticleReadStatusUpdate(
                        id = article.id,
                        readStatus = readStatus
                )
        ))

        // The counts follow the new status. READ decrements the feed's count and the account
        // total, and UNREAD increments both. Any other status only updates the article row.
        when (readStatus) {
            ReadStatus.READ -> {
                Store.db().decrementSubscriptionCount(article.streamId)
                Store.db().decrementTotalUnreadCount(Store.accountLiveData.value!!.id)
            }
            ReadStatus.UNREAD -> {
                Store.db().incrementSubscriptionCount(article.streamId)
                Store.db().incrementTotalUnreadCount(Store.accountLiveData.value!!.id)
            }
            else -> { }
        }

        return result
    }

}
