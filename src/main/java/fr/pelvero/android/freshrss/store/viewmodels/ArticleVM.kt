package fr.pelvero.android.freshrss.store.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.Subscription

/**
 * One article, kept up to date with the database, and its feed.
 */
class ArticleVM(application: Application, articleId: String) : AndroidViewModel(application) {

    private val article = MutableLiveData<Article>()

    val liveData: LiveData<Article> = article

    /**
     * The feed of the article, known from the article's first value on.
     */
    @Volatile
    var subscription: Subscription? = null
        private set

    private val updates = Store.db().getArticleById(articleId)
        .switchMap { article -> Store.db().getSubcriptionsById(article.streamId).map { article to it.firstOrNull() } }
        .subscribe { (value, feed) ->
            subscription = feed
            article.postValue(value)
        }

    override fun onCleared() = updates.dispose()
}
