package fr.pelvero.android.freshrss.components.articles.webviewutils

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The article's web view: once a page has loaded it scrolls to [restoredScrollPosition].
 */
class FRSSWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Vertical position (pixels) to show once the next page is loaded; 0 is the top.
     */
    var restoredScrollPosition: Int = 0

    init {
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100 && restoredScrollPosition > 0) {
                    view.scrollTo(0, restoredScrollPosition)
                    restoredScrollPosition = 0
                }
            }
        }
    }
}
