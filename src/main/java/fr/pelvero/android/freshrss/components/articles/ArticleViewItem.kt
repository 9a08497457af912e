/*
 * Wraps one Article and its Subscription as a swipeable FlexibleAdapter row. The adapter supplies
 * the layout, and createViewHolder wraps the row's data binding in an ArticleViewHolder. Each bind
 * pushes the article, the subscription and a new favorite listener into that binding. Tapping
 * favorite checks the network and the article's favoriteRequestOnGoing flag, then posts the
 * toggled status from a coroutine and shows a toast if the post fails. Equality and hashing depend
 * on the article alone.
 */
package fr.pelvero.android.freshrss.components.articles

import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import fr.pelvero.android.freshrss.BR
import fr.pelvero.android.freshrss.FreshRSSApplication
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.databinding.FragmentSubscriptionArticleBinding
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.FavoriteStatus
import fr.pelvero.android.freshrss.store.database.models.Subscription
import fr.pelvero.android.freshrss.utils.e
import fr.pelvero.android.freshrss.utils.isConnectedToNetwork

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [ArticleViewItem] represent the "flexible item" version of Article to be used in
 * recyclerview.
 * [ArticleViewItem] data binding is performed through BR.article, BR.subscription and
 * BR.onFavoriteClickListener.
 */
class ArticleViewItem(
    private val application: FreshRSSApplication,
    private val subscription: Subscription,
    val article: Article
) : AbstractFlexibleItem<ArticleViewItem.ArticleViewHolder>() {

    /**
     * Rows can be swiped but not dragged or selected; the front and rear-left views below are the
     * ones the swipe works with.
     */
    init {
        isDraggable = false
        isSelectable = false
        isSwipeable = true
    }

    override fun getLayoutRes(): Int = R.layout.fragment_subscription_article

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ArticleViewHolder {
        // The !! throws if the view was not inflated from a data-binding layout, so getLayoutRes
        // must stay paired with FragmentSubscriptionArticleBinding.
        val binding: FragmentSubscriptionArticleBinding = DataBindingUtil.bind(view)!!
        return ArticleViewHolder(binding, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ArticleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every rebind sets all three binding variables again.
        holder.bind(article)
    }

    inner class ArticleViewHolder(
        private val binding: FragmentSubscriptionArticleBinding,
        flexibleAdapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(binding.root, flexibleAdapter) {

        private val frontView: View = binding.root.findViewById(R.id.fragment_subscription_base_layout)
        private val rearLeftView: View = binding.root.findViewById(R.id.fragment_subscription_article_rear_left_view)

        fun bind(article: Article) {
            // A new listener is made on each bind, so a recycled holder always acts on the article
            // it currently shows.
            val favoriteClickListener = FavoriteClickListener(application, article)
            binding.apply {
                setVariable(BR.article, article)
                setVariable(BR.subscription, this@ArticleViewItem.subscription)
                setVariable(BR.onFavoriteClickListener, favoriteClickListener)
                executePendingBindings()
            }
        }

        override fun getFrontView(): View = frontView
        override fun getRearLeftView(): View = rearLeftView
        override fun getActivationElevation(): Float = 1f
    }

    class FavoriteClickListener(val application: FreshRSSApplication, private val article: Article) : View.OnClickListener {

        override fun onClick(v: View) {
            // Offline taps show a long toast and do nothing else; a tap while a request is pending
            // on this Article object shows a short toast, so one toggle at a time runs for it.
            if (!application.isConnectedToNetwork()) {
                Toast.makeText(
                    application,
                    R.string.no_internet_connection_avaible,
                    Toast.LENGTH_LONG
                ).show()
            } else if (article.favoriteRequestOnGoing) {
                Toast.makeText(
                    application,
                    R.string.request_already_ongoing,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // The flag is set on the main thread before the launch, so a second tap that comes
                // before the coroutine starts is already refused.
                article.favoriteRequestOnGoing = true
                GlobalScope.launch {
                    // Inside run, this is the status returned by toggle(); it is both the value
                    // posted and the one the error text describes, e.g. FAVORITE picks the
                    // add-favorite string.
                    article.favorite.toggle().run {
                        Store.postFavoriteStatus(article, this).onFailure { error ->
                            this@launch.e(error)
                            val statusText = when (this) {
                                FavoriteStatus.FAVORITE -> {
                                    application.getString(R.string.add_favorite_status, article.title)
                                }
                                FavoriteStatus.NOT_FAVORITE -> {
                                    application.getString(R.string.remove_favorit_status, article.title)
                                }
                            }
                            val errorText = application.getString(R.string.unable_to, statusText)
                            withContext(Dispatchers.Main) {
                                Toast.makeText(application, errorText, Toast.LENGTH_SHORT).show()
                            }
                        }
                        // Reset after the post returns, on success and after a handled failure
                        // alike.
                        article.favoriteRequestOnGoing = false
                    }
                }
            }
        }
    }

    /**
     * Only the article is compared, so items for equal articles under different subscriptions are
     * equal, and hashCode matches.
     */
    override fun equals(other: Any?): Boolean = if (other !is ArticleViewItem) false
    else article == other.article

    override fun hashCode(): Int = article.hashCode()
}
