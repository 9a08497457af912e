/*
 * Builds navigation actions from the articles screen. The article detail action holds articleId
 * and puts it in the Bundle under "articleId". The other two are global actions passed through to
 * MainNavDirections.
 */
package fr.pelvero.android.freshrss.components.articles

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.pelvero.android.freshrss.MainNavDirections
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection
import fr.pelvero.android.freshrss.store.database.models.FeedTag

class ArticlesFragmentDirections private constructor() {
  /**
   * A data class, so two directions with the same article id compare equal.
   */
  private data class ArticlesToArticleDetail(
    val articleId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.articles_to_article_detail

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("articleId", this.articleId)
      return result
    }
  }

  companion object {
    /**
     * Hides the private class and exposes it only as NavDirections.
     */
    fun articlesToArticleDetail(articleId: String): NavDirections = ArticlesToArticleDetail(articleId)

    fun toSubscriptions(category: FeedTag, section: SubscriptionSection): NavDirections =
        MainNavDirections.toSubscriptions(category, section)

    fun actionGlobalSettingsFragment(): NavDirections =
        MainNavDirections.actionGlobalSettingsFragment()
  }
}
