/*
 * Shows SettingsFragment in a bare AppCompatActivity and checks it against the app's preferences
 * object and WorkManager. Values are written to the preferences before the fragment is shown, and
 * the tests read them back from the preference widgets. Clicking the preferences must change the
 * stored values and reschedule the periodic sync. The sync interval is read from WorkManager's own
 * work database, and the last test polls a debug dialog until it lists the periodic work and a
 * failed one-time sync.
 */
package fr.pelvero.android.freshrss.components.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import fr.pelvero.android.freshrss.FreshRSSApplication
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection
import fr.pelvero.android.freshrss.store.RefreshWorker
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as FreshRSSApplication
    private val preferences = app.preferences

    /**
     * commitNow attaches the fragment at once, so its preferences can be looked up as soon as this
     * returns.
     */
    private fun showSettings(): SettingsFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return SettingsFragment().also {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
    }

    /**
     * Throws if the key has no preference on the screen, so a renamed key fails the test right
     * away.
     */
    private fun <T : Preference> SettingsFragment.preference(key: String): T = findPreference(key)!!

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    /** The interval of the periodic sync that WorkManager holds now. */
    private fun periodicSyncMinutes(): Long {
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork(RefreshWorker.PERIODIC_WORK_NAME).get()
            .single { !it.state.isFinished }
        val specs = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
        // Room refuses queries on the main thread by default, and Robolectric runs tests on the
        // main thread, so the DAO call goes to the common pool.
        val interval = CompletableFuture.supplyAsync { specs.getWorkSpec(info.id.toString()).intervalDuration } // off the main thread
        return TimeUnit.MILLISECONDS.toMinutes(interval.get())
    }

    @Test
    fun showsTheStoredValues() {
        // Written before showSettings so that the screen reads these values when it builds.
        preferences.refreshFrequency = 120
        preferences.retainScrollPosition = false
        preferences.debugMode = true

        val settings = showSettings()

        // The stored 120 minutes is shown as the summary "2 hours".
        assertEquals("2 hours", settings.preference<ListPreference>(preferences.refreshFrequencyKey).summary)
        assertFalse(settings.preference<SwitchPreferenceCompat>(preferences.retainScrollPositionKey).isChecked)
        assertTrue(settings.preference<SwitchPreferenceCompat>(preferences.debugModeKey).isChecked)
    }

    @Test
    fun choosingAFrequencyStoresItAndReschedulesTheSync() {
        val settings = showSettings()
        // With nothing chosen yet, the sync is scheduled at the default 30 minutes.
        assertEquals(30, periodicSyncMinutes())

        settings.preference<ListPreference>(preferences.refreshFrequencyKey).performClick()
        idleMain()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4) // "6 hours"
        idleMain()

        assertEquals(360, preferences.refreshFrequency)
        assertEquals(360, periodicSyncMinutes())
    }

    @Test
    fun resetBringsEveryDefaultBack() {
        preferences.refreshFrequency = 60
        preferences.retainScrollPosition = false
        preferences.debugMode = true
        preferences.subscriptionSection = SubscriptionSection.UNREAD
        val settings = showSettings()

        // Reset must bring back every value changed above: 60 goes back to 30, UNREAD goes back to
        // ALL, and the switches go back too. The summary, the switch and the scheduled period must
        // follow as well.
        settings.preference<Preference>(app.getString(R.string.reset_preference)).performClick()

        assertEquals(30, preferences.refreshFrequency)
        assertTrue(preferences.retainScrollPosition)
        assertFalse(preferences.debugMode)
        assertEquals(SubscriptionSection.ALL, preferences.subscriptionSection)
        assertEquals("30 minutes", settings.preference<ListPreference>(preferences.refreshFrequencyKey).summary)
        assertFalse(settings.preference<SwitchPreferenceCompat>(preferences.debugModeKey).isChecked)
        assertEquals(30, periodicSyncMinutes())
    }

    @Test
    fun debugModeOpensTheSyncWorkInfos() {
        val settings = showSettings()
        val workInfos = settings.preference<Preference>(app.getString(R.string.debug_work_infos_preference))
        assertFalse(workInfos.isVisible)

        // Turning debug mode on must show the work-infos entry without reopening the screen.
        settings.preference<SwitchPreferenceCompat>(preferences.debugModeKey).performClick()
        assertTrue(workInfos.isVisible)
        // The failure of this one-time sync is what the dialog must list among the finished works.
        app.forceRefresh() // no account: this sync fails
        workInfos.performClick()

        val oneTime = WorkManager.getInstance(app).getWorkInfosForUniqueWork(RefreshWorker.ONE_TIME_WORK_NAME).get().single().id
        // The periodic sync's id, state and tags, then the finished syncs' list.
        fun shown(): Pair<List<String>, List<String>> {
            val finished = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.debug_work_info_out)
                ?: return Pair(emptyList(), emptyList())
            val periodic = finished.parent.parent as ViewGroup
            return Pair((0 until periodic.childCount).mapNotNull { (periodic.getChildAt(it) as? TextView)?.text?.toString() },
                (0 until finished.count).map { finished.adapter.getItem(it).toString() }
                    .takeIf { (finished.parent as View).visibility == View.VISIBLE }.orEmpty())
        }
        // Polls for up to 50 rounds, each running 100 ms of main-looper time and sleeping 50 ms,
        // until the periodic work is ENQUEUED and the one-time work shows up as finished. The
        // asserts after the loop report what was shown if it never gets there.
        for (i in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // bindings update on the next frame
            if ("ENQUEUED" in shown().first && shown().second.any { "$oneTime" in it }) break
            Thread.sleep(50)
        }
        val (periodic, finished) = shown()
        assertTrue(periodic.toString(), "ENQUEUED" in periodic && periodic.any { RefreshWorker.TAG in it.lines() })
        assertTrue(finished.toString(), finished.any { "$oneTime', mState=FAILED" in it })
    }
}
