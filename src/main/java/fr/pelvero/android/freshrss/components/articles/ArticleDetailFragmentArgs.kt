/*
 * Holds the one required articleId navigation argument: toBundle writes it under the key
 * "articleId", and fromBundle rebuilds it, throwing IllegalArgumentException when that key is
 * absent or holds null.
 */
package fr.pelvero.android.freshrss.components.articles

import android.os.Bundle

import androidx.navigation.NavArgs

data class ArticleDetailFragmentArgs(
    val articleId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("articleId", this.articleId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleDetailFragmentArgs {
            // The class loader is set before anything is read; an empty bundle ends at the
            // missing-key exception.
            bundle.setClassLoader(ArticleDetailFragmentArgs::class.java.classLoader)
            val __articleId : String?
            if (bundle.containsKey("articleId")) {
                __articleId = bundle.getString("articleId")
                if (__articleId == null) {
                    throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
            }
            return ArticleDetailFragmentArgs(__articleId)
        }
    }
}
