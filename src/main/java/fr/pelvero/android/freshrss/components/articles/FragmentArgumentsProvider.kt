/*
 * When invoked, returns the fragment's arguments Bundle, or throws IllegalStateException if none
 * are set.
 */
package fr.pelvero.android.freshrss.components.articles

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
