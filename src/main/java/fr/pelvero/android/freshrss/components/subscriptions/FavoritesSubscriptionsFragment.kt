package fr.pelvero.android.freshrss.components.subscriptions

import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController

import fr.pelvero.android.freshrss.MainNavDirections
import fr.pelvero.android.freshrss.store.api.models.Subscription
import fr.pelvero.android.freshrss.store.database.models.ReadStatus

import kotlin.collections.emptyList

class FavoritesSubscriptionsFragment: SubscriptionsFragment() {
    private val liveData = MutableLiveData<List<Subscription>>().apply { value = emptyList() }
    override fun getLiveData(): MutableLiveData<List<Subscription>> = liveData

    override fun onClick(subscription: Subscription) {
        val nav = MainNavDirections.actionGlobalSubscriptionArticlesFragment(subscription.id, ReadStatus.UNREAD)
        view?.findNavController()?.navigate(nav)
    }
}
