package fr.pelvero.android.freshrss.components.subscriptionarticles

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ShareActionProvider
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.components.subscriptionarticles.shareintent.ShareIntent
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import fr.pelvero.android.freshrss.store.viewmodels.SubscriptionArticleVM
import fr.pelvero.android.freshrss.store.viewmodels.SubscriptionArticleVMF
import fr.pelvero.android.freshrss.utils.e
import nl.komponents.kovenant.ui.alwaysUi
import nl.komponents.kovenant.ui.failUi

class SubscriptionArticlesDetailFragment : Fragment() {
    private lateinit var articleId: String
    /**
     * Lazy because the factory reads articleId, which is only assigned in onCreateView; touching
     * model earlier throws UninitializedPropertyAccessException.
     */
    private val model by lazy {
        ViewModelProviders.of(
            this,
            SubscriptionArticleVMF(articleId)
        ).get(
            SubscriptionArticleVM::class.java
        )
    }
    /**
     * Throws if the view model has not produced an article yet; every caller assumes liveData
     * already holds a value.
     */
    private val article
        get() = model.liveData.value!!
    private val subscription
        get() = model.subscription
    /**
     * Guards against overlapping read-status requests. It starts as false, so the first request
     * always proceeds.
     */
    private var isFetching: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also { it.value = false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before the first use of article or model, because the view model is keyed
        // by this id. A missing argument throws here.
        articleId = arguments?.getString("articleId")!!
        (activity as AppCompatActivity).supportActionBar?.let {
            it.subtitle = article.title
        }

        val view = inflater.inflate(
            R.layout.fragment_subscription_article_detail,
            container,
            false
        )
        val webView = view.findViewById<WebView>(R.id.fragment_subscription_article_detail_web_view)

        val html = """
            |<!DOCTYPE html>
            |<html>
            |  <head>
            |    <title>${article.title}</title>
            |    <meta charset="UTF-8" />
            |    <link rel="stylesheet" type="text/css" href="base-style.css" />
            |  </head>
            |  <body>
            |    <h1 id="article-title">${article.title}</h1>
            |    ${if (article.author.isNotEmpty()) "<h3 id='article-authors'>" + article.author + "</h3>" else ""}
            |    <div id="main-content">${article.content}</div>
            |  </body>
            |</html>
        """.trimMargin("|")

        webView.settings.javaScriptEnabled = false
        webView.settings.defaultTextEncodingName = "UTF-8"
        // The base URL makes the relative base-style.css link resolve against the app's assets
        // folder.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=utf-8", "UTF-8", null)

        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.article_actionbar, menu)

        setUpReadStatusButton(menu)
        setupOpenInBrowser(menu)
        setupShareAction(menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume but only sends a request while the article is unread. If a
        // request is already pending, setReadStatus shows a toast instead.
        if (article.readStatus == ReadStatus.UNREAD) {
            setReadStatus(ReadStatus.READ)
        }
    }

    override fun onDestroyView() {
        (activity as AppCompatActivity).supportActionBar?.subtitle = null
        super.onDestroyView()
    }

    // * Action bar implementation

    private fun setupShareAction(menu: Menu) {
        val shareActionProvider =
            MenuItemCompat.getActionProvider(menu.findItem(R.id.action_share)) as ShareActionProvider
        shareActionProvider.setShareIntent(
            ShareIntent(
                getTemplateAttributes()
            )
        )
    }

    private fun setupOpenInBrowser(menu: Menu) {
        // The browser action is made visible only when the article has a URL.
        if (article.url != null) {
            menu.findItem(R.id.action_origin)?.let {
                it.isVisible = true
                it.setOnMenuItemClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = article.url
                    startActivity(intent)
                    return@setOnMenuItemClickListener true
                }
            }
        }
    }

    private fun setUpReadStatusButton(menu: Menu) {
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

            mutateUi(article)

            // Update on data change
            model.liveData.observe(this, Observer {
                mutateUi(it)
            })

            // Update on action click
            menuItem.setOnMenuItemClickListener {
                // Returns false while a request is pending, so the click is not reported as
                // handled.
                setReadStatus(article.readStatus.toggle())
            }
        }
    }

    private fun setReadStatus(readStatus: ReadStatus): Boolean {
        // Never null, because isFetching is initialised to false.
        if (isFetching.value!!) {
            Toast.makeText(
                context,
                R.string.request_already_ongoing,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        // Set before the request starts. alwaysUi resets it after both success and failure, so a
        // failed request does not block later toggles.
        isFetching.value = true

        Store.postReadStatus(article, readStatus).failUi {
            e(it)

            // Names the state that could not be applied, for the error message.
            val invalidation = when (readStatus) {
                ReadStatus.READ -> getString(R.string.read)
                ReadStatus.UNREAD -> getString(R.string.unread)
            }
            val reason = getString(
                R.string.mark_read_status_authorization,
                invalidation
            )
            Toast.makeText(
                context,
                context?.getString(R.string.unable_to, reason),
                Toast.LENGTH_SHORT
            ).show()
        }.alwaysUi {
            isFetching.value = false
        }

        return true
    }

    private fun getTemplateAttributes() =
        mapOf(
            "subscription" to subscription.title,
            "author" to article.author,
            "title" to article.title,
            "content" to article.content,
            "href" to article.href
        )
}
