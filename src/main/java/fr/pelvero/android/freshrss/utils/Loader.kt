/*
 * A vertical LinearLayout that inflates a progress circle and a text into itself, with a
 * data-binding adapter for that text.
 */
package fr.pelvero.android.freshrss.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import fr.pelvero.android.freshrss.R

/**
 * A progress circle above a text (layout loader).
 */
class Loader @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.loader, this, true)
    }

    companion object {
        /** A null text keeps the default one. */
        @JvmStatic
        @BindingAdapter("loaderText")
        fun setLoaderText(loader: Loader, text: String?) {
            if (text != null) loader.findViewById<TextView>(R.id.loader_text_view).text = text
        }
    }
}
