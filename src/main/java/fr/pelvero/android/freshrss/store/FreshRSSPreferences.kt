/*
 * Wraps the app's default SharedPreferences in typed properties for the refresh frequency,
 * subscription section, scroll retention and debug mode. Each key is resolved from a string
 * resource when the object is built. Every getter falls back to a default when the stored value is
 * absent, and the refresh frequency and section getters also fall back when it is unrecognised.
 * Setters apply edits asynchronously, while reset clears everything synchronously before calling
 * initDefaults. Callers observe changes through listeners registered on the same underlying
 * preferences.
 */
package fr.pelvero.android.freshrss.store

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.annotation.StringRes
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import fr.pelvero.android.freshrss.FreshRSSApplication
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection

class FreshRSSPreferences(private val application: FreshRSSApplication) {

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    private val refreshFrequencies: Array<String> = application.resources.getStringArray(R.array.refresh_frequencies)
    private val refreshFrequencyValues: Array<String> = application.resources.getStringArray(R.array.refresh_frequency_values)
    /**
     * The two arrays are treated as parallel: the index of the 30m label in refreshFrequencies
     * picks the matching entry in refreshFrequencyValues.
     */
    private val defaultRefreshFrequencyValue: String = refreshFrequencyValues.get(refreshFrequencies.indexOf(getKey(R.string.refresh_frequency_30m)))

    private val subscriptionSectionKey: String = getKey(R.string.subscription_section_preference)

    val refreshFrequencyKey: String = getKey(R.string.refresh_frequency_preference)
    val retainScrollPositionKey: String = getKey(R.string.retain_scroll_position_preference)
    val debugModeKey: String = getKey(R.string.debug_mode_preference)

    var refreshFrequency: Long
        get() {
            // The non-null default makes the assertion hold whenever the key is missing.
            val refreshFrequencyValue = sharedPreferences.getString(refreshFrequencyKey, defaultRefreshFrequencyValue)!!
            // If the refresh frequency value is unknown (i.e. the app did not define this refresh frequency value), then
            // use the default refresh frequency value instead.
            return if (refreshFrequencyValues.contains(refreshFrequencyValue)) refreshFrequencyValue.toLong() else defaultRefreshFrequencyValue.toLong()
        }
        set(value) {
            val valueStr = value.toString()
            // A value outside refreshFrequencyValues, such as 12345 when that string is not
            // listed, leaves the stored preference unchanged.
            if (!refreshFrequencyValues.contains(valueStr)) {
                return // Do not update the preference if the supplied value is not known by the app.
            }
            sharedPreferences.edit {
                putString(refreshFrequencyKey, value.toString())
            }
        }

    var subscriptionSection: SubscriptionSection
        get() {
            val sectionName = sharedPreferences.getString(subscriptionSectionKey, SubscriptionSection.ALL.name)!!
            // A stored name that matches no SubscriptionSection constant makes valueOf throw, and
            // the failure is turned into ALL.
            return runCatching { SubscriptionSection.valueOf(sectionName) }.getOrNull() ?: SubscriptionSection.ALL
        }
        set(value) {
            sharedPreferences.edit {
                putString(subscriptionSectionKey, value.name)
            }
        }

    var retainScrollPosition: Boolean
        get() = sharedPreferences.getBoolean(retainScrollPositionKey, true)
        set(value) {
            sharedPreferences.edit {
                putBoolean(retainScrollPositionKey, value)
            }
        }

    var debugMode: Boolean
        get() = sharedPreferences.getBoolean(debugModeKey, false)
        set(value) {
            sharedPreferences.edit {
                putBoolean(debugModeKey, value)
            }
        }

    /**
     * Initializes preferences default values (if not already initialized).
     */
    fun initDefaults() {
        // With readAgain set to false, defaults are written only for keys that have no value yet.
        PreferenceManager.setDefaultValues(application, R.xml.preference_screen, false)
    }

    /**
     * SharedPreferences holds listeners weakly, so the caller must keep its own reference for
     * callbacks to keep arriving.
     */
    fun registerChangeListener(listener: OnSharedPreferenceChangeListener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterChangeListener(listener: OnSharedPreferenceChangeListener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Resets preferences to their default values.
     */
    fun reset() {
        // commit = true writes synchronously, so the clear is on disk before initDefaults runs.
        sharedPreferences.edit(commit = true) {
            clear()
        }
        initDefaults()
    }

    private fun getKey(@StringRes id: Int): String {
        return application.resources.getString(id)
    }
}
