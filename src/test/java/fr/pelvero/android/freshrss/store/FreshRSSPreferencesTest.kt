/*
 * Checks how the preferences object reads and writes the refresh frequency when it is given a
 * value that is not one of the app's choices.
 */
package fr.pelvero.android.freshrss.store

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import fr.pelvero.android.freshrss.FreshRSSApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FreshRSSPreferencesTest {

    private val app = RuntimeEnvironment.getApplication() as FreshRSSApplication
    private val preferences = app.preferences

    @Test
    fun anUnknownRefreshFrequencyReadsAsTheDefault() {
        // A raw "7" put straight into shared preferences must read back as the 30-minute default.
        PreferenceManager.getDefaultSharedPreferences(app).edit(commit = true) { putString(preferences.refreshFrequencyKey, "7") }
        assertEquals(30, preferences.refreshFrequency)

        preferences.refreshFrequency = 60
        // Setting 7 through the property leaves the earlier 60 in place.
        preferences.refreshFrequency = 7 // not one of the app's values: dropped
        assertEquals(60, preferences.refreshFrequency)
    }
}
