/*
 * Holds the current account and an ApiService for it as LiveData, both fed from the database's
 * account stream. It also gives static access to the context, the database and the two posting
 * tasks. Each emission posts the first stored account, but a new service is built only when SID,
 * Auth, login or server URL differ from the account behind the current service. postReadStatus and
 * postFavoriteStatus run their tasks on the network dispatcher.
 */
package fr.pelvero.android.freshrss.store

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.pelvero.android.freshrss.store.api.ApiService
import fr.pelvero.android.freshrss.store.database.FreshRSSDabatabase
import fr.pelvero.android.freshrss.store.database.models.Account
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.FavoriteStatus
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import fr.pelvero.android.freshrss.utils.CustomDispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * The app's single access point to the stored account, its API service and the database. Koin builds the one
 * instance (storeModule); the companion's members act through it.
 */
class Store(
    private val application: Application,
    private val database: FreshRSSDabatabase,
    private val dispatchers: CustomDispatchers
) {

    private val account = MutableLiveData<Account?>()
    private val service = MutableLiveData<ApiService?>()
    /**
     * Compared by credentials only, so an emission with the same credentials but another
     * writeToken keeps the old service and the token it renewed.
     */
    private var serviceAccount: Account? = null

    init {
        // A new service only when the credentials change: the write token lives in the service's account.
        database.account.subscribe { accounts ->
            val stored = accounts.firstOrNull()
            // Both sides may be null. Two nulls are equal, so with no account there is still no
            // service. A first account differs from null and creates a service, and a removed
            // account posts a null service.
            if (stored.credentials() != serviceAccount.credentials()) {
                serviceAccount = stored
                // postValue hands the value to the main thread later, so reading .value right
                // after may still give the old service.
                service.postValue(stored?.let { ApiService.create(it.serverInstance, it) })
            }
            account.postValue(stored)
        }
    }

    /**
     * Null for no account, otherwise a list compared element by element with equals.
     */
    private fun Account?.credentials() = this?.let { listOf(it.SID, it.Auth, it.login, it.serverInstance) }

    companion object {
        private val instance: Store
            get() = KoinJavaComponent.get(Store::class.java)

        val serviceLiveData: LiveData<ApiService?>
            get() = instance.service

        val accountLiveData: LiveData<Account?>
            get() = instance.account

        fun context(): Context = instance.application

        fun db(): FreshRSSDabatabase = instance.database

        suspend fun postReadStatus(article: Article, status: ReadStatus): Result<Unit> =
            withContext(instance.dispatchers.network, PostReadStatusTask(status, article))

        suspend fun postFavoriteStatus(article: Article, status: FavoriteStatus): Result<Unit> =
            withContext(instance.dispatchers.network, PostFavoriteStatusTask(status, article))
    }
}
