/*
 * Builds and shows a DialogFragment with an optional title, an optional tinted icon, text whose
 * links can be tapped, an OK button and an optional Cancel button. The extension functions on
 * FragmentActivity and Fragment make a SimpleTextDialogBuilder and let the caller's init block
 * configure it. They then call build, show the result through the activity's
 * supportFragmentManager and return it. The builder writes straight into the private fields of a
 * single dialog instance, and onCreateDialog reads those fields only when the dialog is created.
 */
package fr.pelvero.android.freshrss.components.utils

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.databinding.SimpleTextDialogBinding

/**
 * Runs init on a builder with no presets, so an empty init gives no title, no icon, empty text and
 * an OK button whose action dismisses the dialog.
 */
fun FragmentActivity.simpleTextDialog(init: SimpleTextDialog.SimpleTextDialogBuilder.() -> Unit = {}): SimpleTextDialog {
    val dialog = SimpleTextDialog.SimpleTextDialogBuilder().also(init).build()
    // Every variant uses the class's simple name as its tag, so dialogs shown together share the
    // same tag.
    dialog.show(supportFragmentManager, SimpleTextDialog::class.simpleName)
    return dialog
}

fun FragmentActivity.simpleWarningDialog(init: SimpleTextDialog.SimpleTextDialogBuilder.() -> Unit = {}): SimpleTextDialog {
    val dialog = SimpleTextDialog.SimpleTextDialogBuilder().apply{
        setTitle(getString(R.string.warning))
        setIcon(R.drawable.warning)
        setIconTint(R.color.warning)
        setCancelable(false)
        // init runs after the presets, so a setTitle, setIcon or setCancelable(true) inside it
        // replaces the preset value.
        init()
    }.build()

    dialog.show(supportFragmentManager, SimpleTextDialog::class.simpleName)
    return dialog
}

fun FragmentActivity.simpleErrorDialog(init: SimpleTextDialog.SimpleTextDialogBuilder.() -> Unit = {}): SimpleTextDialog {
    val dialog = SimpleTextDialog.SimpleTextDialogBuilder().apply{
        setTitle(getString(R.string.error))
        setIcon(R.drawable.error)
        setIconTint(R.color.alert)
        setCancelable(false)
        init()
    }.build()

    dialog.show(supportFragmentManager, SimpleTextDialog::class.simpleName)
    return dialog
}

/**
 * Text-only shortcut: no title or icon, and the default OK action dismisses the dialog.
 */
fun FragmentActivity.simpleTextDialog(text: CharSequence): SimpleTextDialog {
    val dialog = SimpleTextDialog.SimpleTextDialogBuilder().apply {
        setText(text)
    }.build()
    dialog.show(supportFragmentManager, SimpleTextDialog::class.simpleName)
    return dialog
}

fun Fragment.simpleTextDialog(init: SimpleTextDialog.SimpleTextDialogBuilder.() -> Unit = {}): SimpleTextDialog {
    // requireActivity throws IllegalStateException when the fragment is not attached. The dialog
    // goes on the activity's fragment manager, not this fragment's child manager.
    val activity = requireActivity()
    val dialog = SimpleTextDialog.SimpleTextDialogBuilder().also(init).build()
    dialog.show(activity.supportFragmentManager, SimpleTextDialog::class.simpleName)
    return dialog
}

fun Fragment.simpleWarningDialog(init: SimpleTextDialog.SimpleTextDialogBuilder.() -> Unit = {}): SimpleTextDialog {
    val activity = requireActivity()
    val dialog = SimpleTextDialog.SimpleTextDialogBuilder().apply{
        setTitle(activity.getString(R.string.warning))
        setIcon(R.drawable.warning)
        setIconTint(R.color.warning)
        setCancelable(false)
        init()
    }.build()

    dialog.show(activity.supportFragmentManager, SimpleTextDialog::class.simpleName)
    return dialog
}

fun Fragment.simpleErrorDialog(init: SimpleTextDialog.SimpleTextDialogBuilder.() -> Unit = {}): SimpleTextDialog {
    val activity = requireActivity()
    val dialog = SimpleTextDialog.SimpleTextDialogBuilder().apply{
        setTitle(activity.getString(R.string.error))
        setIcon(R.drawable.error)
        setIconTint(R.color.alert)
        setCancelable(false)
        init()
    }.build()

    dialog.show(activity.supportFragmentManager, SimpleTextDialog::class.simpleName)
    return dialog
}

/**
 * A dialog with a title, an icon, a text (links in it open) and an OK button, with a cancel button when an
 * action is given for it. Made by its builder; the actions run with the dialog as receiver.
 */
class SimpleTextDialog : DialogFragment() {

    /**
     * Null hides the whole title block, not just the title text.
     */
    private var title: String? = null
    /**
     * 0 means no icon, so the icon view is hidden.
     */
    @DrawableRes private var icon: Int = 0
    /**
     * 0 leaves the drawable's own colours untouched.
     */
    @ColorRes private var iconTint: Int = 0
    private var text: CharSequence = ""
    @StringRes private var okLabel: Int = android.R.string.ok
    /**
     * Used for the positive button; replaced through either onOk overload.
     */
    private var okAction: SimpleTextDialog.() -> Unit = { dismiss() }
    /**
     * While this is null, onCreateDialog adds no Cancel button.
     */
    private var cancelAction: (SimpleTextDialog.() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = SimpleTextDialogBinding.inflate(LayoutInflater.from(requireContext()))
        binding.simpleTextDialogTitleBlock.isVisible = title != null
        binding.simpleTextDialogTitle.text = title
        binding.simpleTextDialogIcon.isVisible = icon != 0
        if (icon != 0) binding.simpleTextDialogIcon.setImageResource(icon)
        // The colour resource is resolved against the current context and applied as a
        // single-colour tint for every state.
        if (iconTint != 0) ImageViewCompat.setImageTintList(
            binding.simpleTextDialogIcon, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), iconTint))
        )
        binding.simpleTextDialogContent.text = text
        // Only spans in the text, such as URLSpan, become tappable; a plain String shows no links.
        binding.simpleTextDialogContent.movementMethod = LinkMovementMethod.getInstance()
        // Each button listener calls the stored action with this dialog as receiver, so an action
        // can call dismiss() or other members directly.
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setPositiveButton(okLabel) { _, _ -> okAction() }
            .apply { cancelAction?.let { action -> setNegativeButton(android.R.string.cancel) { _, _ -> action() } } }
            .create()
    }

    /** The dialog's content and actions; [build] makes the dialog, which the caller shows. */
    class SimpleTextDialogBuilder {
        /**
         * A single instance per builder: each setter writes into it, and build hands back that
         * same object every time it is called.
         */
        private val dialog = SimpleTextDialog()

        fun setTitle(title: String) = apply { dialog.title = title }
        fun setIcon(@DrawableRes icon: Int) = apply { dialog.icon = icon }
        fun setIconTint(@ColorRes tint: Int) = apply { dialog.iconTint = tint }
        /**
         * Sets DialogFragment.isCancelable; false stops Back and taps outside from closing the
         * dialog.
         */
        fun setCancelable(cancelable: Boolean) = apply { dialog.isCancelable = cancelable }
        fun setText(text: CharSequence) = apply { dialog.text = text }
        fun onOk(action: SimpleTextDialog.() -> Unit) = apply { dialog.okAction = action }
        /**
         * Besides setting the action, this replaces the default android.R.string.ok label with the
         * given string resource.
         */
        fun onOk(@StringRes label: Int, action: SimpleTextDialog.() -> Unit) = apply {
            dialog.okLabel = label
            dialog.okAction = action
        }
        fun onCancel(action: SimpleTextDialog.() -> Unit) = apply { dialog.cancelAction = action }
        fun build(): SimpleTextDialog = dialog
    }
}
