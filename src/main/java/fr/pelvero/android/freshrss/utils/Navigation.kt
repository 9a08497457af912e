package fr.pelvero.android.freshrss.utils

import androidx.navigation.NavController

/**
 * Whether the screen shown is the start of the graph, where the home button opens the drawer (and not a screen
 * reached from it, where it goes back).
 */
val NavController.isTopLevelDestination: Boolean
    get() = currentDestination?.id == graph.startDestination
