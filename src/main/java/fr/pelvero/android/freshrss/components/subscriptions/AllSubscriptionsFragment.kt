package fr.pelvero.android.freshrss.components.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController

import fr.pelvero.android.freshrss.MainNavDirections
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.api.models.Subscription
import fr.pelvero.android.freshrss.store.database.models.ReadStatus

class AllSubscriptionsFragment : SubscriptionsFragment() {
    private val liveData = MutableLiveData<List<Subscription>>();
    override fun getLiveData(): LiveData<List<Subscription>> = liveData

    init {
        liveData.value = Store.subscriptions.values
        Store.subscriptions.observe(this) {
            liveData.value = Store.subscriptions.values
        }
    }

    override fun onClick(subscription: Subscription) {
        val nav =
            MainNavDirections.actionGlobalSubscriptionArticlesFragment(
                subscription.id,
                ReadStatus.READ
            )
        view?.findNavController()?.navigate(nav)
    }

}
