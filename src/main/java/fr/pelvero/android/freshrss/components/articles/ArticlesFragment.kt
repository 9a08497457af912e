/*
 * Shows the articles of one subscription section in a RecyclerView, fed by the LiveData of an
 * ArticlesVM. The subscription and section come from the navigation arguments and are passed to
 * the view model provider. onCreateView installs an inner adapter that observes that LiveData for
 * the lifetime of the view. Each emission first switches between the list, the empty-state view
 * and the loader, then replaces the adapter's data. Tapping a row opens the article detail, and
 * swiping right toggles its read status through Store in a background coroutine.
 */
package fr.pelvero.android.freshrss.components.articles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration

import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import fr.pelvero.android.freshrss.store.database.models.Subscription
import fr.pelvero.android.freshrss.store.viewmodels.ArticlesVM
import fr.pelvero.android.freshrss.store.viewmodels.RefreshWorkInfosVM
import fr.pelvero.android.freshrss.store.viewmodels.providers.ArticlesViewModelProvider
import fr.pelvero.android.freshrss.utils.EmotionnalImageSubtext
import fr.pelvero.android.freshrss.utils.Loader
import fr.pelvero.android.freshrss.utils.e
import fr.pelvero.android.freshrss.utils.isConnectedToNetwork
import fr.pelvero.android.freshrss.utils.requireFreshRSSApplication
import fr.pelvero.android.freshrss.utils.unit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArticlesFragment : Fragment() {

    private val args: ArticlesFragmentArgs by navArgs()

    /**
     * [Subscription] from the frag args.
     */
    private val subscription by lazy {
        // Read lazily, so the navigation arguments are only touched once the fragment has been
        // given them.
        args.subscription
    }

    /**
     * [SubscriptionSection] from the frag args.
     */
    internal val section by lazy {
        args.section
    }

    /**
     * The [RefreshWorkInfosVM] instance, where can we find informations on the
     * refresh worker.
     */
    private val workInfos: RefreshWorkInfosVM by viewModels()

    /**
     * An instance of [ArticlesVM].
     */
    private val model by lazy {
        // Needs the fragment to be attached, because the provider is built on the host activity.
        // The first access happens in onCreateView when the adapter is created.
        requireActivity().let {
            ArticlesViewModelProvider(it, subscription, section)
        }.get(ArticlesVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_subscription_articles, container, false)
        root.findViewById<RecyclerView>(R.id.fragment_subscription_article_recycler).apply {
            addItemDecoration(
                FlexibleItemDecoration(this@ArticlesFragment.requireContext())
                    .withDefaultDivider()
                    .withDrawOver(true)
                    .withDrawDividerOnLastItem(true)
            )
            layoutManager = LinearLayoutManager(this.context)
            // Starts from the current LiveData value, which may be null. The adapter's init block
            // then subscribes, and LiveData re-delivers its latest value once the view lifecycle
            // is active.
            adapter = ArticleAdapter(model.liveData.value)
        }
        return root
    }

    /**
     * Toggle RecyclerView visibility or the progress circle, depending on whether or not
     * we have articles to show.
     *
     * @param articles List of [ArticleViewItem].
     */
    private fun toggleProgressCircle(articles: List<ArticleViewItem>) {
        // The message and image depend only on the section. For example, UNREAD uses
        // empty_subscription_unread_list with the subscription title, plus ic_undraw_all_read.
        // Both when blocks cover every enum value, so a new section must be added to each.
        requireView().findViewById<EmotionnalImageSubtext>(R.id.fragment_subscription_article_empty_list)
            .text = when (section) {
            SubscriptionSection.ALL -> getString(
                R.string.empty_subscription_list,
                model.subscription.title
            )
            SubscriptionSection.UNREAD -> getString(
                R.string.empty_subscription_unread_list,
                model.subscription.title
            )
            SubscriptionSection.FAVORITES -> getString(
                R.string.empty_subscription_favorite_list,
                model.subscription.title
            )
        }
        val drawableId = when (section) {
            SubscriptionSection.ALL -> R.drawable.ic_undraw_blogging
            SubscriptionSection.UNREAD -> R.drawable.ic_undraw_all_read
            SubscriptionSection.FAVORITES -> R.drawable.ic_undraw_favorite
        }
        requireView().findViewById<EmotionnalImageSubtext>(R.id.fragment_subscription_article_empty_list)
            .setImageResource(drawableId)
        // There are three outcomes. A non-empty list shows only the RecyclerView. An empty list
        // while the refresh worker runs shows only the loader. An empty list with no worker
        // running shows only the empty-state view.
        if (articles.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.fragment_subscription_article_recycler).visibility =
                View.VISIBLE
            requireView().findViewById<EmotionnalImageSubtext>(R.id.fragment_subscription_article_empty_list).visibility =
                View.GONE
            requireView().findViewById<Loader>(R.id.fragment_subscription_article_waiting).visibility =
                View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.fragment_subscription_article_recycler).visibility =
                View.GONE
            if (!workInfos.isWorkerRuuning()) {
                requireView().findViewById<Loader>(R.id.fragment_subscription_article_waiting).visibility =
                    View.GONE
                requireView().findViewById<EmotionnalImageSubtext>(R.id.fragment_subscription_article_empty_list).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<Loader>(R.id.fragment_subscription_article_waiting).visibility =
                    View.VISIBLE
                requireView().findViewById<EmotionnalImageSubtext>(R.id.fragment_subscription_article_empty_list).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Adapter used to display all articles from the ViewModel.
     *
     * @param items Nullable list of items at creation time.
     */
    inner class ArticleAdapter(
        items: MutableList<ArticleViewItem>?
    ) : FlexibleAdapter<ArticleViewItem>(items, null, true), Observer<List<ArticleViewItem>>,
        FlexibleAdapter.OnItemClickListener, FlexibleAdapter.OnItemSwipeListener {

        init {
            // The observation is bound to viewLifecycleOwner, so it stops when the view is
            // destroyed, even though the model lives on the activity.
            model.liveData.observe(this@ArticlesFragment.viewLifecycleOwner, this)
        }

        override fun onChanged(items: List<ArticleViewItem>?) {
            // A null emission is handled as an empty list. The visibility is updated before the
            // data set is replaced.
            val values = items?: emptyList()
            toggleProgressCircle(values)
            updateDataSet(
                values,
                true
            )
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // Swiping is enabled here, once the adapter is attached. Only rightward swipes are
            // allowed, and this adapter registers itself as both the click and the swipe listener.
            isSwipeEnabled = true
            itemTouchHelperCallback.setSwipeFlags(ItemTouchHelper.RIGHT)
            addListener(this)
        }

        override fun getItemId(position: Int): Long {
            // The stable id is the hash of the article id string. For example, "ab" gives 97*31+98
            // = 3105. A missing item or id gives NO_ID.
            return getItem(position)?.article?.id?.hashCode()?.toLong() ?: RecyclerView.NO_ID
        }

        override fun isEmpty(): Boolean {
            // Checks the LiveData rather than the adapter's own list. A null value makes `null !=
            // false` true, so a missing list also counts as empty.
            return model.liveData.value?.isEmpty() != false
        }

        override fun onItemClick(view: View, position: Int): Boolean {

            // Returning false leaves the click unconsumed when the row has no article id.
            val articleId = getArticleId(position) ?: return false

            findNavController().navigate(
                ArticlesFragmentDirections.articlesToArticleDetail(articleId)
            )
            return true
        }

        override fun onActionStateChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        }

        /**
         * Left swipes are ignored, matching the swipe flags set on attach.
         */
        override fun onItemSwipe(position: Int, direction: Int) {
            if (direction == ItemTouchHelper.RIGHT) {
                toggleArticleReadStatus(position)
            }
        }

        private fun getArticleId(position: Int): String? {
            return getItem(position)?.article?.id
        }

        /**
         * Toggle post read or not.
         *
         * @param position Position in the list of the article.
         */
        private fun toggleArticleReadStatus(position: Int) {
            // The network check and the in-flight check both return before the flag is set, so a
            // rejected swipe leaves the article untouched.
            getItem(position)?.let { item ->
                if (!requireFreshRSSApplication().isConnectedToNetwork()) {
                    Toast.makeText(this@ArticlesFragment.context, R.string.no_internet_connection_avaible, Toast.LENGTH_LONG)
                        .show()
                    return
                }
                if (item.article.readStatusRequestOnGoing) {
                    Toast.makeText(this@ArticlesFragment.context, R.string.request_already_ongoing, Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // The flag is set on the main thread before the coroutine starts, so a second
                // swipe on the same article is rejected until the request ends.
                item.article.readStatusRequestOnGoing = true
                // The context is captured now because requireContext would throw if the fragment
                // were detached before the coroutine resumes.
                val context = requireContext()
                // GlobalScope is not tied to the fragment, so the request continues after
                // navigation away.
                GlobalScope.launch {
                    val requiredReadStatus =
                        item.article.readStatus.toggle()
                    // Only the failure side of the returned Result is used. On success nothing is
                    // shown.
                    val exception = Store.postReadStatus(item.article, requiredReadStatus)
                        .exceptionOrNull()
                    if (exception != null) {
                        this@ArticleAdapter.e(exception)
                        val which = when (requiredReadStatus) {
                            ReadStatus.READ -> context.getString(R.string.read)
                            ReadStatus.UNREAD -> context.getString(R.string.unread)
                        }
                        // The READ/UNREAD word is inserted into mark_read_status_authorization,
                        // and that phrase is then inserted into unable_to.
                        val errorString = context.getString(
                            R.string.mark_read_status_authorization,
                            which
                        ).let { sub ->
                            context.getString(R.string.unable_to, sub)
                        }
                        // Toasts must be shown on the main thread, hence the switch away from the
                        // coroutine's default dispatcher.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Only the ALL section redraws the row here, using the position captured when
                    // the swipe happened.
                    if (this@ArticlesFragment.section == SubscriptionSection.ALL) {
                        withContext(Dispatchers.Main) {
                            this@ArticleAdapter.notifyItemChanged(position)
                        }
                    }
                    // Cleared after both success and failure, so the article can be toggled again.
                    // This write happens off the main thread.
                    item.article.readStatusRequestOnGoing = false
                }
            }.unit()
        }
    }
}
