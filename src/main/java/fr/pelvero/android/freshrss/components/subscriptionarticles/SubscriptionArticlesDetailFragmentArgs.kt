/*
 * Carries the article id for navigation, stored in a Bundle under the "articleId" key. toBundle
 * always writes the key, and fromBundle reads it back, so a round trip gives an equal object.
 */
package fr.pelvero.android.freshrss.components.subscriptionarticles

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscriptionArticlesDetailFragmentArgs(
    val articleId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("articleId", this.articleId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionArticlesDetailFragmentArgs {
            bundle.classLoader = SubscriptionArticlesDetailFragmentArgs::class.java.classLoader
            val __articleId : String?
            if (bundle.containsKey("articleId")) {
                __articleId = bundle.getString("articleId")
                if (__articleId == null) {
                    throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionArticlesDetailFragmentArgs(__articleId)
        }
    }
}
