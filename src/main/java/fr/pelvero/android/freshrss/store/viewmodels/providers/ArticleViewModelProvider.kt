package fr.pelvero.android.freshrss.store.viewmodels.providers

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fr.pelvero.android.freshrss.store.viewmodels.ArticleVM

class ArticleViewModelProvider(activity: FragmentActivity, articleId: String) :
    ViewModelProvider(activity.viewModelStore, ArticleVMF(activity.application, articleId)) {

    /**
     * Each article gets its own instance in the activity's store, because the key carries the id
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
