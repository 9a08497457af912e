/*
 * Shows the articles of one stream, filtered by a read status that arrives through navigation
 * arguments. Those arguments feed a view-model factory. The fragment observes the view model's
 * LiveData itself, and each emission refills the adapter. The same emission then chooses between
 * the list, an empty message and a waiting indicator, depending on whether a refresh is pending in
 * Store. navigateToArticle opens the detail screen for a chosen article id.
 */
package fr.pelvero.android.freshrss.components.subscriptionarticles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import fr.pelvero.android.freshrss.store.viewmodels.SubscriptionArticlesVM
import fr.pelvero.android.freshrss.store.viewmodels.SubscriptionArticlesVMF

open class SubscriptionArticlesFragment : Fragment(), Observer<List<Article>> {

    private val args: SubscriptionArticlesFragmentArgs by navArgs()

    /**
     * Lazy, so the navigation arguments are read on first use rather than at construction, when
     * the fragment has no arguments yet.
     */
    private val streamId: String by lazy { args.id }
    private val readStatus: ReadStatus by lazy { args.readStatus }

    /**
     * The factory hands the stream id and read status to the view model. Scoping the provider to
     * this fragment returns the same instance on later accesses within the fragment's lifetime.
     */
    val model: SubscriptionArticlesVM by lazy {
        val factory = SubscriptionArticlesVMF(
                streamId,
                readStatus)
        ViewModelProviders.of(this, factory).get(SubscriptionArticlesVM::class.java)
    }

    /**
     * Building the adapter also registers the fragment as observer. LiveData ignores a second
     * registration of the same observer with the same owner, so this does not duplicate the one in
     * onCreateView.
     */
    private val adapter: RecyclerViewAdapter by lazy {
        RecyclerViewAdapter(this).also {
            model.liveData.observe(this, this)
        }
    }

    /**
     * A null emission is treated as an empty list, so the visibility logic still runs.
     */
    override fun onChanged(articles: List<Article>?) = (articles ?: emptyList()).let {
        toggleProgressCircle(it)
        adapter.setArticles(it)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        val v: View = inflater.inflate(R.layout.fragment_subscription_articles, container, false)
        model.liveData.observe(this, this)
        v.findViewById<RecyclerView>(R.id.fragment_subscription_article_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SubscriptionArticlesFragment.adapter
        }
        return v
    }

    /**
     * If the view is already gone, findNavController is never reached and the navigation is
     * skipped.
     */
    fun navigateToArticle(articleId: String) {
        SubscriptionArticlesFragmentDirections
                .actionSubscriptionArticlesFragmentToSubscriptionArticlesDetailFragment(articleId)
                .let { view?.findNavController()?.navigate(it) }
    }

    /**
     * requireView throws when the view has been destroyed, so this must only run while the view
     * exists.
     */
    private fun toggleProgressCircle(articles: List<Article>) {
        requireView().findViewById<TextView>(R.id.fragment_subscription_article_empty_list).run {
            // The empty message is picked by read status and includes the subscription title from
            // the view model.
            text = when (readStatus) {
                ReadStatus.READ -> this@SubscriptionArticlesFragment.context?.getString(
                        R.string.empty_subscription_list,
                        model.subscription.title)
                ReadStatus.UNREAD -> this@SubscriptionArticlesFragment.context?.getString(
                        R.string.empty_subscription_unread_list,
                        model.subscription.title)
            }
        }
        // With no refresh pending, an empty list shows the empty message. With a refresh pending,
        // it shows the waiting indicator instead. For example, 0 articles during a refresh gives
        // list GONE, waiting VISIBLE, message GONE, and 3 articles gives list VISIBLE with both
        // others GONE.
        if (Store.refreshingPromise.value == null) {
            requireView().findViewById<RecyclerView>(R.id.fragment_subscription_article_recycler)
                .apply {
                    visibility = if (articles.isEmpty()) View.GONE else View.VISIBLE
                }
            requireView().findViewById<TextView>(R.id.fragment_subscription_article_empty_list)
                    .apply {
                        visibility = if (articles.isEmpty()) View.VISIBLE else View.GONE
                    }
            requireView().findViewById<LinearLayout>(R.id.fragment_subscription_article_waiting)
                    .apply { visibility = View.GONE }
        } else {
            requireView().findViewById<RecyclerView>(R.id.fragment_subscription_article_recycler)
                .apply {
                    visibility = if (articles.isEmpty()) View.GONE else View.VISIBLE
                }
            requireView().findViewById<LinearLayout>(R.id.fragment_subscription_article_waiting)
                .apply {
                    visibility = if (articles.isEmpty()) View.VISIBLE else View.GONE
                }
            requireView().findViewById<TextView>(R.id.fragment_subscription_article_empty_list)
                    .apply { visibility = View.GONE }
        }
    }
}
