/*
 * Sets up the app process: it starts dependency injection, loads preferences and keeps the
 * background sync schedule in step with the chosen refresh frequency. The periodic sync is queued
 * once at start-up. A preference listener re-queues it whenever the frequency key changes.
 * forceRefresh lets screens ask for an immediate sync.
 */
package fr.pelvero.android.freshrss

import android.app.Application
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import fr.pelvero.android.freshrss.store.FreshRSSPreferences
import fr.pelvero.android.freshrss.store.RefreshWorker
import fr.pelvero.android.freshrss.utils.databaseModule
import fr.pelvero.android.freshrss.utils.dispatchersModule
import fr.pelvero.android.freshrss.utils.loadKoinModules
import fr.pelvero.android.freshrss.utils.storeModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

open class FreshRSSApplication : Application(), Configuration.Provider {

    lateinit var preferences: FreshRSSPreferences
        private set

    /**
     * Kept here: SharedPreferences holds its listeners weakly.
     */
    private val refreshFrequencyListener = OnSharedPreferenceChangeListener { _, key ->
        if (key == preferences.refreshFrequencyKey) {
            // REPLACE drops the old periodic schedule, so a new frequency applies at once instead
            // of after the old period.
            RefreshWorker.schedule(this, preferences.refreshFrequency, ExistingPeriodicWorkPolicy.REPLACE)
        }
    }

    override fun onCreate() {
        super.onCreate()
        startKoin { androidContext(this@FreshRSSApplication) }
        loadKoinModules(databaseModule, dispatchersModule, storeModule)

        // Assigned before the listener is registered, because the listener reads preferences on
        // every change.
        preferences = FreshRSSPreferences(this)
        preferences.initDefaults()
        preferences.registerChangeListener(refreshFrequencyListener)
        // KEEP leaves a periodic sync that is already queued untouched, so each app start does not
        // restart its period.
        RefreshWorker.schedule(this, preferences.refreshFrequency, ExistingPeriodicWorkPolicy.KEEP)
    }

    /**
     * WorkManager starts on demand with this configuration.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * Runs a sync now, unless a forced one is already waiting or running (a periodic one running does not stop it).
     */
    fun forceRefresh() {
        RefreshWorker.runNow(this)
    }
}
