/*
 * Base for the login screens: a subclass supplies its binding and its fields, and onCreateView
 * assigns binding before it reads those fields to wire the listeners. Every screen gets the same
 * LoginViewModel, which the activity holds. The keyboard and error helpers read binding, so they
 * work only once onCreateView has run.
 */
package fr.pelvero.android.freshrss.components.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * A screen of the login activity: a form whose next button, or the keyboard's action on its last field, calls
 * [nextAction].
 */
abstract class LoginWrappedFragment<B : ViewDataBinding> : Fragment() {

    /**
     * Reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B
        private set

    val viewModel: LoginViewModel by activityViewModels()

    /**
     * Resolved on each read, and throws when the fragment is outside a navigation host.
     */
    val navigation: NavController
        get() = findNavController()

    /** The fields whose errors [resetErrors] clears. */
    abstract val resetFields: Array<TextInputLayout>

    /** The field that gets the keyboard. */
    abstract val focusField: TextInputEditText

    /** The field whose keyboard action calls [nextAction]. */
    abstract val imeNextField: TextInputEditText

    abstract val nextButton: LoadingButton

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B

    abstract fun nextAction()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)
        binding.lifecycleOwner = viewLifecycleOwner
        // The action id and event are ignored, so any editor action of that field runs nextAction;
        // returning true marks the action as consumed.
        imeNextField.setOnEditorActionListener { _, _, _ -> nextAction(); true }
        nextButton.setOnClickListener { nextAction() }
        return binding.root
    }

    private val inputMethodManager: InputMethodManager
        get() = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    fun showKeyboard() {
        // Focus comes first, as showSoftInput works on the focused view.
        focusField.requestFocus()
        inputMethodManager.showSoftInput(focusField, InputMethodManager.SHOW_IMPLICIT)
    }

    fun resetErrors() {
        resetFields.forEach { it.error = null }
    }

    fun displayError(field: TextInputLayout, @StringRes message: Int) {
        // Replaces any earlier error on that field, then focuses its text field when it has one.
        field.error = getString(message)
        field.editText?.requestFocus()
    }
}
