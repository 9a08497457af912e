package fr.pelvero.android.freshrss.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.ViewStructure
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputEditText

/**
 * A text field that tells autofill services the web domain it belongs to, so that saved credentials of the
 * server are offered.
 */
class WebEditText @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    TextInputEditText(context, attributeSet) {

    var webDomain: String? = null

    override fun onProvideAutofillStructure(structure: ViewStructure, flags: Int) {
        super.onProvideAutofillStructure(structure, flags)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) webDomain?.let { structure.setWebDomain(it) }
    }

    companion object {
        /** The domain is the host of the API address [url]. */
        @JvmStatic
        @BindingAdapter("instanceDomain")
        fun setInstanceDomain(view: WebEditText, url: CharSequence?) {
            view.webDomain = url?.let { Uri.parse(it.toString()).host }
        }
    }
}
