package fr.pelvero.android.freshrss.utils

import androidx.fragment.app.Fragment
import fr.pelvero.android.freshrss.FreshRSSApplication

/**
 * The app of this fragment's activity; throws while the fragment is not attached.
 */
fun Fragment.requireFreshRSSApplication(): FreshRSSApplication = requireActivity().application as FreshRSSApplication
