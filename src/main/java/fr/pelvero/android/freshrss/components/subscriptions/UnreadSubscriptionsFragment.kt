package fr.pelvero.android.freshrss.components.subscriptions

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController

import fr.pelvero.android.freshrss.MainNavDirections
import fr.pelvero.android.freshrss.store.api.models.Subscription
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import fr.pelvero.android.freshrss.store.databindingsupport.viewmodels.UnreadSubscriptionsViewModel

class UnreadSubscriptionsFragment : SubscriptionsFragment() {

    private lateinit var model: UnreadSubscriptionsViewModel;

    override fun getLiveData(): MutableLiveData<List<Subscription>> = model.getSubscriptions()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            model = ViewModelProviders.of(it).get(UnreadSubscriptionsViewModel::class.java)
        }
    }

    override fun onClick(subscription: Subscription) {
        val nav =
            MainNavDirections.actionGlobalSubscriptionArticlesFragment(
                subscription.id,
                ReadStatus.UNREAD
            )
        view?.findNavController()?.navigate(nav)
    }
}
