/*
 * Collects the server address and protocol for the login flow, validates the resulting API URL and
 * either moves on to the credentials step or reports the problem. The view model holds the domain,
 * the protocol and the composed styled URL, and the layout binds them directly. nextAction checks
 * the input first, then performLoginRequest runs the remote check alongside a minimum delay and
 * sends the result to one handler per outcome. EspressoIdlingResource is raised when a request
 * starts, and each of the five outcome paths lowers it once.
 */
package fr.pelvero.android.freshrss.components.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.components.utils.errorDetailDialog
import fr.pelvero.android.freshrss.components.utils.simpleErrorDialog
import fr.pelvero.android.freshrss.components.utils.simpleWarningDialog
import fr.pelvero.android.freshrss.databinding.FragmentLoginApiUrlBinding
import fr.pelvero.android.freshrss.store.api.ConnectionWrapper.ApiUrlValidationResult
import fr.pelvero.android.freshrss.testutils.EspressoIdlingResource
import fr.pelvero.android.freshrss.utils.getHtmlString
import fr.pelvero.android.freshrss.utils.isWebUrl
import java.net.UnknownHostException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class LoginApiUrlFragment: LoginWrappedFragment<FragmentLoginApiUrlBinding>() {

    companion object {
        /**
         * Wraps a no-argument callback as a spinner listener; the callback ignores the position
         * and reads the selection itself.
         */
        private fun getSelectedItemListener(cb: () -> Unit) =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    cb()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
    }

    /**
     * Runs in the view's lifecycle scope and puts the button in its loading state until a handler
     * resets it.
     */
    internal fun performLoginRequest() = lifecycleScope.launch {
        +EspressoIdlingResource
        hideKeyboard()

        binding.toCredentialsButton.loading()

        // The delay and the URL check run concurrently, so the loading state lasts at least as
        // long as the delay, even when the check answers sooner.
        val delayTask = async(block = ::delayTask)
        val urlCheckTask = async { checkApiUrlTask(this@LoginApiUrlFragment) }

        // Wait for both the minimum delay and the URL check before reacting
        listOf(delayTask, urlCheckTask).awaitAll()
        // Both tasks have finished here, so this await returns the stored result at once; every
        // validation outcome has its own branch.
        when (val result = urlCheckTask.await()) {
            ApiUrlValidationResult.Validated -> performAnimationThenNavigate()
            ApiUrlValidationResult.InvalidResponseError -> onInvalidResponse()
            is ApiUrlValidationResult.RootExposedWarning -> onRootExposedWarn()
            is ApiUrlValidationResult.UnknownError -> handleErrors(result.exception)
            ApiUrlValidationResult.InvalidUrlError -> onInvalidUrlError()
        }
    }

    internal fun performAnimationThenNavigate() = lifecycleScope.launch {
        // Awaiting the success animation keeps navigation from cutting it short.
        binding.toCredentialsButton.okAsync().await()

        -EspressoIdlingResource
        navigation.navigate(LoginApiUrlFragmentDirections.toCredentialFragment())
    }

    private fun onInvalidUrlError() {
        binding.toCredentialsButton.idle()
        binding.instanceContainer.error = getString(R.string.invalid_url_error_message)

        -EspressoIdlingResource
    }

    /**
     * An unknown host is shown inline under the address field; any other failure opens a detail
     * dialog.
     */
    private fun handleErrors(error: Throwable) {
        binding.toCredentialsButton.idle()
        if (error is UnknownHostException) {
            binding.instanceContainer.error = getString(R.string.unreachable_host)
        } else {
            errorDetailDialog(error)
        }

        -EspressoIdlingResource
    }

    /**
     * The button stays in its loading look until the user dismisses the dialog, but the idling
     * resource is lowered as soon as the dialog is shown.
     */
    private fun onInvalidResponse() {
        simpleErrorDialog {
            // An empty string is used when no composed URL is available yet.
            setText(getHtmlString(R.string.api_url_invalid_response, viewModel.completeApiUrlWithStyle.value?.toString() ?: "", "OK"))
            onOk {
                binding.toCredentialsButton.idle()
                dismiss()
            }
        }

        -EspressoIdlingResource
    }

    private fun onRootExposedWarn() {
        simpleWarningDialog {
            setText(getHtmlString(R.string.root_exposed_warning, getString(R.string.freshrss_documentation_url)))
            onOk {
                binding.toCredentialsButton.idle()
                dismiss()
            }
        }

        -EspressoIdlingResource
    }

    override val resetFields: Array<TextInputLayout>
        get() = arrayOf(binding.instanceContainer)

    override val focusField: TextInputEditText
        get() = binding.instanceField

    override val imeNextField: TextInputEditText
        get() = binding.instanceField

    override val nextButton: LoadingButton
        get() = binding.toCredentialsButton

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoginApiUrlBinding.inflate(inflater, container, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        binding.domain = viewModel.instanceDomain
        binding.actualUrl = viewModel.completeApiUrlWithStyle
        // Any edit to the address clears the field's current error.
        binding.instanceField.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                binding.instanceContainer.error = ""
            }

        })
        binding.protocolSelection.onItemSelectedListener = getSelectedItemListener {
            viewModel.protocol.postValue(binding.protocolSelection.selectedItem.toString())
        }
        // Keeps the spinner in step with the view model; for example, a protocol missing from
        // authorizedProtocols gives index -1, so the first authorized protocol is posted instead
        // and this observer runs again to select it.
        viewModel.protocol.observe(viewLifecycleOwner) { value ->
            viewModel.authorizedProtocols.indexOf(value).also { selection ->
                if (selection >= 0)
                    requireActivity().runOnUiThread {
                        binding.protocolSelection.setSelection(selection)
                    }
                else
                    viewModel.protocol.postValue(viewModel.authorizedProtocols[0])
            }
        }

        // The keyboard comes back each time the button returns to IDLE, such as after an error or
        // a dismissed dialog.
        binding.toCredentialsButton.state.observe(viewLifecycleOwner) {
            if (it == LoadingButton.ConnectionUrlState.IDLE)
                showKeyboard()
        }

        resetErrors()

        return v
    }

    /**
     * Three cases: a blank domain shows a required-field error, a URL that passes isWebUrl starts
     * the request, and anything else asks whether to try anyway.
     */
    override fun nextAction() {
        resetErrors()

        if (viewModel.instanceDomain.value.isNullOrBlank())
            displayError(binding.instanceContainer, R.string.error_field_required)
        else if (isWebUrl(viewModel.completeApiUrlWithStyle.value?.toString() ?: ""))
            performLoginRequest()
        else simpleWarningDialog {
            // The non-null assertion holds because the first branch already handled a null or
            // blank domain.
            setText(getHtmlString(R.string.url_nok, "<em>${viewModel.instanceDomain.value!!}</em>", getString(android.R.string.ok)))
            onOk(android.R.string.ok) {
                dismiss()
                // Confirming sends the request even though the URL failed the web URL check.
                performLoginRequest()
            }
            onCancel {
                binding.toCredentialsButton.idle()
                dismiss()
            }
        }
    }
}
