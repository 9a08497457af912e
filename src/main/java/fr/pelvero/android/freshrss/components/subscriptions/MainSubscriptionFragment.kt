/*
 * The pager's positions are SubscriptionSection ordinals, and each page is a SubscriptionsFragment
 * for VoidCategory and that section. The saved section picks the first page. A page change saves
 * the new section and selects its button, while a button tap only moves the pager, whose listener
 * does the rest. The last-refresh text is mapped from the account LiveData shared with the
 * activity.
 */
package fr.pelvero.android.freshrss.components.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Transformations
import androidx.viewpager.widget.ViewPager
import fr.pelvero.android.freshrss.R
import fr.pelvero.android.freshrss.databinding.FragmentMainSubscriptionBinding
import fr.pelvero.android.freshrss.store.database.models.VoidCategory
import fr.pelvero.android.freshrss.store.viewmodels.AccountVM
import fr.pelvero.android.freshrss.utils.requireFreshRSSApplication
import java.text.DateFormat
import org.joda.time.DateTime

/**
 * The main screen's content: the last-refresh text, then one page of folders and feeds per section, chosen with the
 * bottom navigation or by swiping. The section shown is remembered for the next start.
 */
class MainSubscriptionFragment : Fragment() {

    private val accountVM: AccountVM by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMainSubscriptionBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Empty (so hidden) until a first sync.
        binding.lastFetchText = Transformations.map(accountVM.account) { account ->
            account?.lastFetchDate?.takeIf { it.isAfter(DateTime(0)) }?.let {
                // A date not after the epoch counts as never fetched and maps to the empty string;
                // any other date is shown in the locale's short date and time style.
                getString(R.string.last_refresh, DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(it.toDate()))
            } ?: ""
        }

        val preferences = requireFreshRSSApplication().preferences
        val pager = binding.subcriptionViewpager
        val navigation = binding.subcriptionBottomNavigation
        pager.adapter = SectionsAdapter()
        // Set before the listeners are added, so restoring the page neither saves the section
        // again nor triggers the listeners.
        pager.currentItem = preferences.subscriptionSection.ordinal
        navigation.selectedItemId = preferences.subscriptionSection.navigationButtonId

        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val section = SubscriptionSection.byPosition(position)
                preferences.subscriptionSection = section
                // The navigation listener this triggers asks for the page already shown, which
                // does not select it again, so the two listeners don't loop.
                navigation.selectedItemId = section.navigationButtonId
            }
        })
        navigation.setOnNavigationItemSelectedListener { item ->
            pager.currentItem = SubscriptionSection.fromNavigationButton(item.itemId).ordinal
            true
        }
        return binding.root
    }

    /**
     * One page per section, in the order of SubscriptionSection (that of the bottom navigation).
     */
    private inner class SectionsAdapter :
        FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = SubscriptionSection.values().size

        /**
         * FragmentPagerAdapter keeps the fragments it made and asks for a new one only for a
         * position that has none.
         */
        override fun getItem(position: Int): Fragment = SubscriptionsFragment().apply {
            arguments = SubscriptionsFragmentArgs(VoidCategory, SubscriptionSection.byPosition(position)).toBundle()
        }
    }
}
