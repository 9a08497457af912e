/*
 * Turns the subscriptions grouped under the key true into SubscriptionUpdate rows (id, title, icon
 * url) and hands them to updateValues in one call. A missing group sends an empty list.
 */
package fr.pelvero.android.freshrss.store.database

import fr.pelvero.android.freshrss.store.database.models.Subscription
import kotlinx.coroutines.CoroutineScope

// Pushes the changed subscriptions (grouped under true) to the DAO
internal class SyncSubscriptionsUpdateTask(
    private val grouped: Map<Boolean, List<Subscription>>,
    private val database: FreshRSSDabatabase
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val updatedSubscriptions = grouped[true]
            ?.map { it.toSubscriptionUpdate() } ?: emptyList()
        database.subscriptionsDAO.updateValues(updatedSubscriptions)
    }
}
