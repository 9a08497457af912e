/*
 * View models for the article list of one feed. The base class subscribes to the Flowable of
 * articles that its subclass passes. It wraps each article in an ArticleViewItem with the feed and
 * the application, then posts the new list. The three subclasses differ only in the query: all
 * articles, unread ones, or favorites of the feed's id.
 */
package fr.pelvero.android.freshrss.store.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.pelvero.android.freshrss.FreshRSSApplication
import fr.pelvero.android.freshrss.components.articles.ArticleViewItem
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.Subscription
import io.reactivex.Flowable

/**
 * The articles of one feed in one section, newest first, kept up to date with the database.
 */
abstract class ArticlesVM(
    application: Application,
    val subscription: Subscription,
    articles: Flowable<List<Article>>
) : AndroidViewModel(application) {

    private val items = MutableLiveData<MutableList<ArticleViewItem>>()

    val liveData: LiveData<MutableList<ArticleViewItem>> = items

    /**
     * The subscription starts in the constructor. postValue lets the Flowable emit on any thread;
     * when posts come faster than the main thread runs, only the latest list reaches observers.
     */
    private val updates = articles.subscribe { list ->
        items.postValue(list.mapTo(mutableListOf()) { ArticleViewItem(getApplication<FreshRSSApplication>(), subscription, it) })
    }

    /**
     * Disposing stops the database Flowable once the view model is gone.
     */
    override fun onCleared() = updates.dispose()
}

class AllArticlesVM(application: Application, subscription: Subscription) :
    ArticlesVM(application, subscription, Store.db().getArticlesByStreamId(subscription.id))

class UnreadArticlesVM(application: Application, subscription: Subscription) :
    ArticlesVM(application, subscription, Store.db().getArticleByStreamIdAndUnread(subscription.id))

class FavoritesArticlesVM(application: Application, subscription: Subscription) :
    ArticlesVM(application, subscription, Store.db().getArticleByStreamIdAndFavorite(subscription.id))
