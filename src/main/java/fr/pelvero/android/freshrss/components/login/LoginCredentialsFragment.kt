/*
 * Fills the base login fragment's hooks with this form's fields, button and binding. It binds the
 * shared view model's address and credential LiveData to the layout. nextAction checks the fields
 * before performLogin runs. On success the account is stored, the check mark is shown and then
 * navigation moves on. On failure the button is reset and the error is mapped to a field or a
 * dialog.
 */
package fr.pelvero.android.freshrss.components.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.components.utils.errorDetailDialog
import fr.pelvero.android.freshrss.databinding.FragmentLoginCredentialsBinding
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.api.ApiService
import fr.pelvero.android.freshrss.store.api.fetch
import fr.pelvero.android.freshrss.store.api.utils.ServerException
import fr.pelvero.android.freshrss.store.database.models.Account
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The credentials screen: gets a token for the user name and API password, stores the account and goes on to
 * the first sync.
 */
class LoginCredentialsFragment : LoginWrappedFragment<FragmentLoginCredentialsBinding>() {

    override val resetFields: Array<TextInputLayout>
        get() = arrayOf(binding.usernameContainer, binding.passwordContainer)

    override val focusField: TextInputEditText
        get() = binding.usernameField

    override val imeNextField: TextInputEditText
        get() = binding.passwordField

    /**
     * The cast throws unless the layout's login button is a LoadingButton.
     */
    override val nextButton: LoadingButton
        get() = binding.loginButton as LoadingButton

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginCredentialsBinding.inflate(inflater, container, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base call comes first, and the binding is read only after it.
        val v = super.onCreateView(inflater, container, savedInstanceState)
        binding.actualUrl = viewModel.completeApiUrlWithStyle
        binding.username = viewModel.username
        binding.password = viewModel.password
        return v
    }

    override fun nextAction() {
        resetErrors()
        when {
            // The username only has to be non-blank, but the password only non-empty. A password
            // of spaces passes, and unlike the username it is never trimmed.
            viewModel.username.value.isNullOrBlank() -> displayError(binding.usernameContainer, R.string.error_field_required)
            viewModel.password.value.isNullOrEmpty() -> displayError(binding.passwordContainer, R.string.error_field_required)
            else -> performLogin()
        }
    }

    private fun performLogin() = lifecycleScope.launch {
        hideKeyboard()
        nextButton.loading()
        val url = viewModel.completeApiUrl
        // The !! calls hold because nextAction checked both values before launching.
        val username = viewModel.username.value!!.trim()
        // runCatching turns any exception from building the service or the request into a failed
        // Result. The network work runs on IO.
        val result = withContext(Dispatchers.IO) {
            runCatching { ApiService.create(url).login(username, viewModel.password.value!!).fetch() }
        }
        // This runs back on the lifecycle scope's main thread, where the buttons and navigation
        // can be touched.
        result.onSuccess { token ->
            Store.db().insertAccount(Account(token.sessionId, token.token, username, url))
            // Waits until the check mark has been shown before leaving the screen.
            nextButton.okAsync().await()
            navigation.navigate(LoginCredentialsFragmentDirections.toLoaderFragment())
        }.onFailure { error ->
            nextButton.idle()
            when {
                // For example, a ServerException with code 401 or 403 marks the password field as
                // wrong credentials. Other server codes open the detail dialog.
                error is ServerException && error.response.code in listOf(401, 403) ->
                    binding.passwordContainer.error = getString(R.string.wrong_credentials)
                // An unknown host is shown on the username field.
                error is UnknownHostException -> binding.usernameContainer.error = getString(R.string.unreachable_host)
                else -> errorDetailDialog(error)
            }
        }
    }
}
