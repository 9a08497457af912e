package fr.pelvero.android.freshrss.utils

import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

/**
 * The string resource [id] formatted with [args], read as HTML (the arguments may hold markup).
 */
fun Fragment.getHtmlString(@StringRes id: Int, vararg args: Any): CharSequence =
    HtmlCompat.fromHtml(getString(id, *args), HtmlCompat.FROM_HTML_MODE_LEGACY)
