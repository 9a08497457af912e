package fr.pelvero.android.freshrss.utils

import androidx.fragment.app.Fragment
import fr.pelvero.android.freshrss.FreshRSSApplication

/**
 * The app, from a fragment attached to one of its activities.
 */
fun Fragment.requireF(): FreshRSSApplication = requireActivity().application as FreshRSSApplication
