/*
 * Shows one article in a web view and keeps its read status in step with the server. The article
 * comes from a view model keyed by the navigation argument; the page is built from its first
 * value, and later values only update the menu button. Showing an unread page, and resuming while
 * it is still unread, sends a request to mark it read, while isFetching makes sure only one
 * read-status request runs at a time. articleId must be set in onCreateView before anything
 * touches the model, because the model is created lazily from it. Leaving the screen stores the
 * scroll position in the database.
 */
package fr.pelvero.android.freshrss.components.articles

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavArgsLazy
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.components.subscriptionarticles.shareintent.ShareIntent
import fr.pelvero.android.freshrss.databinding.FragmentSubscriptionArticleDetailBinding
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import fr.pelvero.android.freshrss.store.viewmodels.ArticleVM
import fr.pelvero.android.freshrss.store.viewmodels.providers.ArticleViewModelProvider
import fr.pelvero.android.freshrss.utils.e
import fr.pelvero.android.freshrss.utils.requireFreshRSSApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ArticleDetailFragment : Fragment() {
    /**
     * Read lazily from the fragment's arguments, so it is first resolved in onCreateView.
     */
    private val args by NavArgsLazy(ArticleDetailFragmentArgs::class, FragmentArgumentsProvider(this))
    private lateinit var articleId: String
    /**
     * Created on first access with whatever articleId holds then, and reused for the fragment's
     * whole life.
     */
    private val model by lazy {
        ArticleViewModelProvider(
            requireActivity(),
            articleId,
            this
        ).get(
            ArticleVM::class.java
        )
    }
    /**
     * Throws if the view model has not produced an article yet; every caller runs once the page
     * is shown, when liveData holds a value.
     */
    private val article
        get() = model.liveData.value!!
    private val subscription
        get() = model.subscription
    /**
     * Starts at false so the non-null reads in onResume and setReadStatus never meet an empty
     * value.
     */
    private var isFetching: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also { it.value = false }

    /**
     * Null between onDestroyView and the next onCreateView; onPause relies on this to skip saving.
     */
    private var binding: FragmentSubscriptionArticleDetailBinding? = null

    /**
     * The page is built once, from the article's first value; later values (its read status)
     * only change the menu.
     */
    private var pageShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before the first use of model below, which builds the view model with this id.
        articleId = args.articleId
        // Reset because a view rebuilt after a return from the back stack must build the page
        // again.
        pageShown = false

        val binding = FragmentSubscriptionArticleDetailBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding = binding
        // Bound to the view's lifecycle, so it stops when the view is destroyed and is added again
        // with the new view.
        model.liveData.observe(viewLifecycleOwner, Observer { article ->
            if (!pageShown) {
                pageShown = true
                showPage(binding, article)
            }
        })

        return binding.root
    }

    private fun showPage(binding: FragmentSubscriptionArticleDetailBinding, article: Article) {
        (activity as? AppCompatActivity)?.supportActionBar?.let {
            it.subtitle = article.title
        }
        binding.article = article
        // The buttons act once the article is there.
        binding.onClickListener = View.OnClickListener {
            when (it.id) {
                R.id.fab_share -> share()
                R.id.fab_open_browser -> openInBrowser()
            }
        }
        // The browser button is shown only when the article has a link.
        binding.canOpenBrowser = article.href.isNotEmpty()
        val webView = binding.fragmentSubscriptionArticleDetailWebView

        // trimMargin removes each line's leading spaces up to the "|" sign; title and author are
        // escaped, while the content goes in as-is so its markup renders.
        val html = """
            |<!DOCTYPE html>
            |<html>
            |  <head>
            |    <title>${TextUtils.htmlEncode(article.title)}</title>
            |    <meta charset="UTF-8" />
            |    <link rel="stylesheet" type="text/css" href="base-style.css" />
            |  </head>
            |  <body>
            |    <h1 id="article-title">${TextUtils.htmlEncode(article.title)}</h1>
            |    ${if (article.author.isNotEmpty()) "<h3 id='article-authors'>" + TextUtils.htmlEncode(article.author) + "</h3>" else ""}
            |    <div id="main-content">${article.content}</div>
            |  </body>
            |</html>
        """.trimMargin("|")

        webView.settings.javaScriptEnabled = false
        webView.settings.defaultTextEncodingName = "UTF-8"
        if (requireFreshRSSApplication().preferences.retainScrollPosition) {
            // The stored position is handed over only when the preference is on; otherwise the
            // page opens at the top.
            webView.restoredScrollPosition = article.scrollPosition
        }
        // The base URL makes the relative "base-style.css" link resolve inside the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "UTF-8", null)

        // Opening an unread article marks it read.
        if (article.readStatus == ReadStatus.UNREAD) {
            setReadStatus(ReadStatus.READ)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.article_actionbar, menu)

        setUpReadStatusButton(menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume but only sends a request while the article is unread and no
        // request is pending (the first one is sent as the page is shown).
        if (pageShown && article.readStatus == ReadStatus.UNREAD && !isFetching.value!!) {
            setReadStatus(ReadStatus.READ)
        }
    }

    /**
     * Keeps how far the article was read, for the next time it is opened.
     */
    override fun onPause() {
        super.onPause()
        // Returns when the view is already gone, since there is then no web view to read a
        // position from.
        val scrollPosition = binding?.fragmentSubscriptionArticleDetailWebView?.scrollY ?: return
        // The article getter would throw before the first value has arrived.
        if (pageShown) {
            val id = article.id
            // The id and position are captured first, and GlobalScope lets the write finish after
            // the fragment is gone.
            GlobalScope.launch { Store.db().updateArticleScrollPosition(id, scrollPosition) }
        }
    }

    override fun onDestroyView() {
        (activity as? AppCompatActivity)?.supportActionBar?.subtitle = null
        binding = null
        super.onDestroyView()
    }

    // * Actions

    private fun share() {
        startActivity(
            Intent.createChooser(
                ShareIntent(
                    getTemplateAttributes()
                ),
                getString(R.string.share)
            )
        )
    }

    private fun openInBrowser() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = article.url
        startActivity(intent)
    }

    private fun setUpReadStatusButton(menu: Menu) {
        // Skips everything when the inflated menu has no such item.
        menu.findItem(R.id.action_mark_read_status)?.let { menuItem ->
            fun mutateUi(article: Article) {
                when (article.readStatus) {
                    ReadStatus.READ -> {
                        menuItem.icon = context?.getDrawable(R.drawable.ic_is_read_24dp)
                        menuItem.title = context?.getString(R.string.mark_unread)
                    }
                    ReadStatus.UNREAD -> {
                        menuItem.icon = context?.getDrawable(R.drawable.ic_is_unread_24dp)
                        menuItem.title = context?.getString(R.string.mark_read)
                    }
                }
                menuItem.isVisible = true
            }

            // Update on data change (and now, once the article is there); the menu is made again on each
            // return to this screen, so the observer of the menu before goes first
            model.liveData.removeObservers(this)
            // Uses the fragment's lifecycle, not the view's, so the menu keeps updating for as
            // long as the fragment lives.
            model.liveData.observe(this, Observer {
                mutateUi(it)
            })

            // Update on action click
            menuItem.setOnMenuItemClickListener {
                // The listener's result is setReadStatus's return, so the click counts as handled
                // only when a request was started.
                setReadStatus(article.readStatus.toggle())
            }
        }
    }

    /**
     * Returns false and shows a toast while another request is pending, and true once a new
     * request has been launched.
     */
    private fun setReadStatus(readStatus: ReadStatus): Boolean {
        if (isFetching.value!!) {
            Toast.makeText(
                context,
                R.string.request_already_ongoing,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        // Set before the request starts and reset after both success and failure, so a failed
        // request does not block later toggles.
        isFetching.value = true

        // A snapshot taken now, so the request uses the article as it was at the time of the
        // click.
        val article = article
        // The application context still works for the failure toast after the fragment is
        // detached.
        val context = requireContext().applicationContext
        // Runs on the main thread because LiveData.value may only be set there.
        GlobalScope.launch(Dispatchers.Main) {
            Store.postReadStatus(article, readStatus).onFailure {
                e(it)

                val statusText = when (readStatus) {
                    ReadStatus.READ -> context.getString(R.string.read)
                    ReadStatus.UNREAD -> context.getString(R.string.unread)
                }
                val reason = context.getString(
                    R.string.mark_read_status_authorization,
                    statusText
                )
                Toast.makeText(
                    context,
                    context.getString(R.string.unable_to, reason),
                    Toast.LENGTH_SHORT
                ).show()
            }
            isFetching.value = false
        }

        return true
    }

    /**
     * Keys a template for ShareIntent; a missing subscription gives an empty string rather than
     * null.
     */
    private fun getTemplateAttributes() =
        mapOf(
            "subscription" to (subscription?.title ?: ""),
            "author" to article.author,
            "title" to article.title,
            "content" to article.content,
            "href" to article.href
        )
}
