/*
 * Wraps the to_loader_fragment action as NavDirections with no arguments.
 */
package fr.pelvero.android.freshrss.components.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.pelvero.android.freshrss.R

class LoginCredentialsFragmentDirections private constructor() {
  companion object {
    fun toLoaderFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_loader_fragment)
  }
}
