package fr.pelvero.android.freshrss.components.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Transformations
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import fr.pelvero.android.freshrss.FreshRSSApplication
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.databinding.DebugAlertDialogBinding
import fr.pelvero.android.freshrss.databinding.DebugAlertDialogWorkInfosBinding
import fr.pelvero.android.freshrss.store.RefreshWorker

/**
 * Refresh frequency, retain scroll position, debug mode and reset. The application reschedules the periodic sync
 * when the refresh frequency changes. In debug mode, an entry opens the sync worker's work infos.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preference_screen, rootKey)
        val preferences = (requireContext().applicationContext as FreshRSSApplication).preferences

        val workInfos = findPreference<Preference>(getString(R.string.debug_work_infos_preference))!!
        workInfos.isVisible = preferences.debugMode
        workInfos.setOnPreferenceClickListener { showWorkInfos(); true }
        findPreference<Preference>(preferences.debugModeKey)!!.setOnPreferenceChangeListener { _, debugMode ->
            workInfos.isVisible = debugMode as Boolean
            true
        }

        findPreference<Preference>(getString(R.string.reset_preference))!!.setOnPreferenceClickListener {
            preferences.reset()
            // The screen reads the defaults again.
            onCreatePreferences(null, rootKey)
            true
        }
    }

    /**
     * The periodic sync and the finished ones, kept up to date while the dialog is open.
     */
    private fun showWorkInfos() {
        val workManager = WorkManager.getInstance(requireContext())
        val binding = DebugAlertDialogBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.periodicWorkInfos = workManager.getWorkInfosForUniqueWorkLiveData(RefreshWorker.PERIODIC_WORK_NAME)
        binding.finishedWorkInfos = Transformations.map(workManager.getWorkInfosByTagLiveData(RefreshWorker.TAG)) { infos ->
            infos.filter { it.state.isFinished }
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.debug_work_infos_title)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            // The binding watches the work infos for this fragment's life: it lets them go with the dialog.
            .setOnDismissListener { binding.unbind() }
            .show()
    }
}

/**
 * debug_alert_dialog's frame: the periodic sync's work info (debug_alert_dialog_work_infos, bound only once that work
 * info exists, as its binding joins the tags) and under it the finished syncs, when there are some.
 */
@BindingAdapter("periodicWorkInfos", "finishedWorkInfos")
fun bindWorkInfos(frame: ViewGroup, periodicWorkInfos: List<WorkInfo>?, finishedWorkInfos: List<WorkInfo>?) {
    val periodic = periodicWorkInfos?.firstOrNull() ?: return
    val binding = frame.getChildAt(0)?.let { DataBindingUtil.getBinding<DebugAlertDialogWorkInfosBinding>(it) }
        ?: DebugAlertDialogWorkInfosBinding.inflate(LayoutInflater.from(frame.context), frame, true)
    binding.periodicWorkInfo = periodic
    binding.resultInfosVisibility = if (finishedWorkInfos.isNullOrEmpty()) View.GONE else View.VISIBLE
    binding.debugWorkInfoOut.adapter =
        ArrayAdapter(frame.context, android.R.layout.simple_list_item_1, finishedWorkInfos.orEmpty())
    binding.executePendingBindings()
}
