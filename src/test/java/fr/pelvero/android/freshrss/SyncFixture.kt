package fr.pelvero.android.freshrss

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import fr.pelvero.android.freshrss.store.RefreshWorker
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.api.ApiService
import fr.pelvero.android.freshrss.store.api.StubServer
import fr.pelvero.android.freshrss.store.database.models.Account
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Shared set-up of the tests: an Account of the stand-in server stored as the login stores it, and syncs run as the
 * app runs them (FreshRSSApplication.forceRefresh, through WorkManager).
 */
object SyncFixture {
    val app: FreshRSSApplication
        get() = RuntimeEnvironment.getApplication() as FreshRSSApplication

    fun storeAccount(server: StubServer): Account {
        val token = ApiService.create(server.apiUrl).login("demo", "demo-password").execute().body()!!
        val account = Account(token.sessionId, token.token, "demo", server.apiUrl)
        runBlocking { Store.db().insertAccount(account) }
        idleUntil { Store.accountLiveData.value != null }
        return account
    }

    /** Runs one forced sync to its end and gives its final state. */
    fun sync(): WorkInfo.State {
        val workManager = WorkManager.getInstance(app)
        val before = workManager.getWorkInfosForUniqueWork(RefreshWorker.ONE_TIME_WORK_NAME).get().map { it.id }
        app.forceRefresh()
        var info: WorkInfo? = null
        idleUntil {
            info = workManager.getWorkInfosForUniqueWork(RefreshWorker.ONE_TIME_WORK_NAME).get()
                .firstOrNull { it.id !in before }
            info?.state?.isFinished == true
        }
        shadowOf(Looper.getMainLooper()).idle()
        return info!!.state
    }

    /** Runs the main looper until [condition] holds (background work goes on meanwhile). */
    fun idleUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
