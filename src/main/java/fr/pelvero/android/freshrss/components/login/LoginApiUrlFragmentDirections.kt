/*
 * Wraps the to_credential_fragment action as NavDirections with no arguments.
 */
package fr.pelvero.android.freshrss.components.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.pelvero.android.freshrss.R

class LoginApiUrlFragmentDirections private constructor() {
  companion object {
    fun toCredentialFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_credential_fragment)
  }
}
