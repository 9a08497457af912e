package fr.pelvero.android.freshrss.store.viewmodels.providers

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import fr.pelvero.android.freshrss.store.viewmodels.ArticleVM

/**
 * [owner] holds the view model: the article screen, so that its view model (and database
 * subscription) ends with the screen.
 */
class ArticleViewModelProvider(activity: FragmentActivity, articleId: String, owner: ViewModelStoreOwner) :
    ViewModelProvider(owner.viewModelStore, ArticleVMF(activity.application, articleId)) {

    /**
     * Each article gets its own instance in the owner's store, because the key carries the id
     * rather than the class name.
     */
    private val key: String = "articleId=$articleId"

    override fun <T : ViewModel> get(modelClass: Class<T>): T {
        return super.get(key, modelClass)
    }

    private class ArticleVMF(
        private val application: Application,
        private val articleId: String
    ) :
        NewInstanceFactory() {

        /**
         * modelClass is not consulted: this always builds an ArticleVM for the id given to the
         * provider.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ArticleVM(application, articleId) as T
        }
    }
}
