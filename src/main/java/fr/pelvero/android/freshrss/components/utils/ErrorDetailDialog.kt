/*
 * Fills the dialog's views from one Throwable, wires its buttons, shows the dialog and returns it
 * for the caller to dismiss. Copying and sending both use the same stack trace string as the
 * details.
 */
package fr.pelvero.android.freshrss.components.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.databinding.ErrorDetailDialogBinding
import fr.pelvero.android.freshrss.databinding.ErrorDetailDialogDetailsBinding

/**
 * Shows the report of an unexpected [error]: its summary, its stack trace under a fold, a button that copies the
 * stack trace and one that sends it through another app.
 */
fun Fragment.errorDetailDialog(error: Throwable): AlertDialog {
    val context = requireContext()
    val binding = ErrorDetailDialogBinding.inflate(layoutInflater)
    // The details are the expandable view's second layout, which is already inflated, so they are
    // bound rather than inflated again.
    val details = ErrorDetailDialogDetailsBinding.bind(binding.errorDetailDialogExpandable.secondLayout)
    val stackTrace = error.stackTraceToString()
    binding.errorDetailDialogContent.text = getString(R.string.error_detail_summary, error.toString())
    details.errorDetailDialogStacktrace.text = stackTrace

    // Created but not shown yet, so the close listener can refer to it.
    val dialog = MaterialAlertDialogBuilder(context).setTitle(R.string.error).setView(binding.root).create()
    details.errorDetailDialogCopy.setOnClickListener {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the clipboard's content with the stack trace; the string resource is only its
        // label.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.error_details), stackTrace))
        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show()
    }
    binding.errorDetailDialogSend.setOnClickListener {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, stackTrace)
        // A chooser lets the user pick the app every time.
        startActivity(Intent.createChooser(send, getString(R.string.send)))
    }
    binding.errorDetailDialogClose.setOnClickListener { dialog.dismiss() }
    dialog.show()
    return dialog
}
