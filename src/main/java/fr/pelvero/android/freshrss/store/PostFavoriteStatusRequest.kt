/*
 * A suspend function object that sends one blocking edit-tag POST for an article, with the form
 * built from its FavoriteStatus. It returns the Retrofit response unchecked.
 * PostFavoriteStatusTask runs it under withContext on Dispatchers.IO, which keeps the blocking
 * execute off the caller's thread.
 */
package fr.pelvero.android.freshrss.store

import fr.pelvero.android.freshrss.store.api.ApiService
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.FavoriteStatus
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

// Posts the favorite status of the article through edit-tag (run on Dispatchers.IO)
internal class PostFavoriteStatusRequest(
        private val service: ApiService,
        private val favoriteStatus: FavoriteStatus,
        private val article: Article
) : suspend CoroutineScope.() -> Response<Unit> {

    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun invoke(scope: CoroutineScope): Response<Unit> =
            service.postEditTag(favoriteStatus.toPostFormData(article.id)).execute()
}
