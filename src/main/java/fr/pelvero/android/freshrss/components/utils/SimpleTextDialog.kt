package fr.pelvero.android.freshrss.components.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import fr.pelvero.android.freshrss.R

fun FragmentActivity.simpleTextDialog(init: SimpleTextDialog.SimpleTextDialogBuilder.() -> Unit = {}): SimpleTextDialog {
    val dialog = SimpleTextDialog.SimpleTextDialogBuilder().also(init).build()
    dialog.show(supportFragmentManager, SimpleTextDialog::class.simpleName)
    return dialog
}

fun FragmentActivity.simpleWarningDialog(init: SimpleTextDialog.SimpleTextDialogBuilder.() -> Unit = {}): SimpleTextDialog {
    val dialog = SimpleTextDialog.SimpleTextDialogBuilder().apply{
        setTitle(getString(R.string.warning))
        setIcon(R.drawable.warning)
        setIconTint(R.color.warning)
        setCancelable(false)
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

fun FragmentActivity.simpleTextDialog(text: CharSequence): SimpleTextDialog {
    val dialog = SimpleTextDialog.SimpleTextDialogBuilder().apply {
        setText(text)
    }.build()
    dialog.show(supportFragmentManager, SimpleTextDialog::class.simpleName)
    return dialog
}

fun Fragment.simpleTextDialog(init: SimpleTextDialog.SimpleTextDialogBuilder.() -> Unit = {}): SimpleTextDialog {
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
