/*
 * Shows the subscriptions of one section, optionally narrowed to a category, and switches between
 * the list, an empty-state illustration and a loader. The view model comes from
 * SubscriptionsViewModelProvider, built from the activity and the category and section read from
 * the navigation arguments. Both its subscriptions and the activity-wide refresh-worker state feed
 * toggleProgressCircle, which picks what is visible. Pull-to-refresh asks the application to force
 * a refresh. onClick navigates to articles or to a category, depending on the type of the tapped
 * item.
 */
package fr.pelvero.android.freshrss.components.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import eu.davidea.fastscroller.FastScroller
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.components.subscriptions.adapters.FeedLikeViewItem
import fr.pelvero.android.freshrss.components.subscriptions.adapters.SubscriptionsFlexibleAdapter
import fr.pelvero.android.freshrss.store.database.models.FeedLikeDisplayable
import fr.pelvero.android.freshrss.store.database.models.FeedTag
import fr.pelvero.android.freshrss.store.database.models.Subscription
import fr.pelvero.android.freshrss.store.database.models.VoidCategory
import fr.pelvero.android.freshrss.store.viewmodels.RefreshWorkInfosVM
import fr.pelvero.android.freshrss.store.viewmodels.SubscriptionsVM
import fr.pelvero.android.freshrss.store.viewmodels.providers.SubscriptionsViewModelProvider
import fr.pelvero.android.freshrss.utils.EmotionnalImageSubtext
import fr.pelvero.android.freshrss.utils.Loader
import fr.pelvero.android.freshrss.utils.requireFreshRSSApplication

class SubscriptionsFragment : Fragment(), Observer<List<FeedLikeViewItem>> {

    private val args: SubscriptionsFragmentArgs by navArgs()
    /**
     * Both values are read on first use rather than at construction, when the navigation arguments
     * bundle may not be set yet.
     */
    private val section by lazy { args.section }
    private val category by lazy { args.category }
    private val workInfos: RefreshWorkInfosVM by activityViewModels()

    /**
     * The view model is built on first access, which needs the fragment attached to an activity;
     * that first access happens in onCreateView.
     */
    val model: SubscriptionsVM by lazy {
        SubscriptionsViewModelProvider(requireActivity(), category, section).get(SubscriptionsVM::class.java)
    }

    /**
     * Runs for each list that model.subscriptions emits; a null list counts as empty.
     */
    override fun onChanged(feeds: List<FeedLikeViewItem>?) {
        toggleProgressCircle(feeds == null || feeds.isEmpty())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_subscriptions, container, false)
        initRecyclerView(root)

        // When the refresh worker starts or stops, the current list is checked again. An empty
        // list shows the loader while the worker runs and the empty illustration otherwise.
        workInfos.isWorkerRunningLiveData().observe(viewLifecycleOwner) { toggleProgressCircle(this.model.isEmpty()) }
        model.subscriptions.observe(viewLifecycleOwner, this)

        // A real category gets wording that mentions it. The label is passed as a format argument
        // in both branches, and strings with no placeholder ignore it.
        val emptyTextId = if(category != VoidCategory) {
            when (section) {
                SubscriptionSection.ALL -> R.string.empty_subscriptions_section_all_category
                SubscriptionSection.FAVORITES -> R.string.empty_subscriptions_section_favorites_category
                SubscriptionSection.UNREAD -> R.string.empty_subscriptions_section_unread_category
            }
        } else {
            when (section) {
                SubscriptionSection.ALL -> R.string.empty_subscriptions_section_all
                SubscriptionSection.FAVORITES -> R.string.empty_subscriptions_section_favorites
                SubscriptionSection.UNREAD -> R.string.empty_subscriptions_section_unread
            }
        }

        root.findViewById<EmotionnalImageSubtext>(R.id.fragment_subscriptions_empty_list)
            .setText(requireFreshRSSApplication().getString(emptyTextId,category.label))

        val image = when (section) {
            SubscriptionSection.ALL -> R.drawable.ic_undraw_empty
            SubscriptionSection.FAVORITES -> R.drawable.ic_undraw_loving_it
            SubscriptionSection.UNREAD -> R.drawable.ic_undraw_joyride
        }
        root.findViewById<EmotionnalImageSubtext>(R.id.fragment_subscriptions_empty_list).setImageResource(image)

        val layout = root.findViewById<SwipeRefreshLayout>(R.id.subcription_pull_to_refresh)
        // The spinner follows the worker state, so it stops when the worker finishes rather than
        // when the gesture ends. The application is captured once here, so the listener does not
        // look it up through the fragment when it fires.
        layout?.let { layout ->
            workInfos.isWorkerRunningLiveData().observe(viewLifecycleOwner) { layout.isRefreshing = it }
            val application = requireFreshRSSApplication()
            layout.setOnRefreshListener {
                application.forceRefresh()
            }
        }
        return root
    }

    /**
     * Returns true for every item. A Subscription opens its articles, a FeedTag opens that
     * category's list, and any other type does nothing. The section is forwarded so the next
     * screen shows the same list.
     */
    fun onClick(virtualFeed: FeedLikeDisplayable): Boolean {
        if (virtualFeed is Subscription) {
            // The action comes from MainSubscriptionFragmentDirections when the category is
            // VoidCategory and from this fragment's own directions otherwise, because the two
            // cases start from different navigation destinations.
            val action = if(category == VoidCategory) {
                MainSubscriptionFragmentDirections.mainSubscriptionsToArticles(subscription = virtualFeed, section = section)
            } else {
                SubscriptionsFragmentDirections.articlesCategoryToArticles(subscription = virtualFeed, section = section)
            }
            findNavController().navigate(action)
        }
        if (virtualFeed is FeedTag) {
            val action = MainSubscriptionFragmentDirections.mainSubscriptionsToArticlesCategory(virtualFeed, section)
            this.findNavController().navigate(action)
        }
        return true
    }

    private fun initRecyclerView(view: View) {
        // The adapter receives the fragment itself. The list is vertical and not reversed, and the
        // fast scroller is bound to the adapter after the adapter is set on the list.
        val flexibleAdapter = SubscriptionsFlexibleAdapter(this@SubscriptionsFragment)

        view.findViewById<RecyclerView>(R.id.fragment_subscriptions_list).apply {
            layoutManager = LinearLayoutManager(this@SubscriptionsFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = flexibleAdapter
        }

        //Add scroller
        flexibleAdapter.setFastScroller(view.findViewById(R.id.fast_scroller))
    }

    /**
     * There are three outcomes. A non-empty list shows the list and the fast scroller. An empty
     * list while the worker runs shows the loader. An empty list with no worker running shows the
     * empty illustration. This is called only from observers tied to viewLifecycleOwner, so
     * requireView has a view to return.
     */
    private fun toggleProgressCircle(isEmpty: Boolean) {
        if (isEmpty) {
            this.requireView().findViewById<RecyclerView>(R.id.fragment_subscriptions_list).visibility = View.GONE
            this.requireView().findViewById<FastScroller>(R.id.fast_scroller).visibility = View.GONE
            if (!workInfos.isWorkerRuuning()) {
                this.requireView().findViewById<EmotionnalImageSubtext>(R.id.fragment_subscriptions_empty_list)
                    .visibility = View.VISIBLE
                this.requireView().findViewById<Loader>(R.id.fragment_subscriptions_waiting).visibility = View.GONE
            } else {
                this.requireView().findViewById<EmotionnalImageSubtext>(R.id.fragment_subscriptions_empty_list)
                    .visibility = View.GONE
                this.requireView().findViewById<Loader>(R.id.fragment_subscriptions_waiting).visibility = View.VISIBLE
            }
        } else {
            this.requireView().findViewById<RecyclerView>(R.id.fragment_subscriptions_list).visibility = View.VISIBLE
            this.requireView().findViewById<FastScroller>(R.id.fast_scroller).visibility = View.VISIBLE
            this.requireView().findViewById<EmotionnalImageSubtext>(R.id.fragment_subscriptions_empty_list).visibility =
                View.GONE
            this.requireView().findViewById<Loader>(R.id.fragment_subscriptions_waiting).visibility = View.GONE
        }
    }
}
