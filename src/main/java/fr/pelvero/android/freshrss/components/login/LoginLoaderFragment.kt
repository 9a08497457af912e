/*
 * Asks the application for an immediate sync. It then watches the unique work named
 * ONE_TIME_WORK_NAME through WorkManager LiveData tied to the view lifecycle.
 */
package fr.pelvero.android.freshrss.components.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager
import fr.pelvero.android.freshrss.FreshRSSApplication
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.activities.MainActivity
import fr.pelvero.android.freshrss.databinding.FragmentLoginLoaderBinding
import fr.pelvero.android.freshrss.store.RefreshWorker

/**
 * Shown while the first sync runs; opens the main screen once it has ended, whatever its outcome.
 */
class LoginLoaderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLoginLoaderBinding.inflate(inflater, container, false)
        // Lets the binding observe its LiveData values while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        // The text is fixed; the LiveData only feeds the binding.
        binding.progressText = MutableLiveData(getString(R.string.first_sync))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity().application as FreshRSSApplication).forceRefresh()
        // Observation starts right after the request, so a run that ends quickly is still seen.
        val sync = WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWorkLiveData(RefreshWorker.ONE_TIME_WORK_NAME)
        sync.observe(viewLifecycleOwner) { infos ->
            if (infos.isNotEmpty() && infos.all { it.state.isFinished }) {
                // Removed first, so the main screen is started only once.
                sync.removeObservers(viewLifecycleOwner)
                startActivity(Intent(requireContext(), MainActivity::class.java))
                // Finishing closes the login activity, so Back does not return to the login
                // screens.
                requireActivity().finish()
            }
        }
    }
}
