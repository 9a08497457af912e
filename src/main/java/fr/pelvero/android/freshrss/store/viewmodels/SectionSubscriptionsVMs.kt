/*
 * Four subclasses of SubscriptionsVM that differ only in where their lists come from: each
 * supplies the same grouper and comparator, plus two Flowable sources read from the Store
 * database, one of folders and one of feeds. The base class turns these overrides into what a
 * subscriptions screen shows. Each source is a getter, so every read calls Store.db() again and
 * builds its query anew rather than keeping one Flowable.
 */
package fr.pelvero.android.freshrss.store.viewmodels

import android.app.Application
import fr.pelvero.android.freshrss.components.subscriptions.SubscriptionSection
import fr.pelvero.android.freshrss.store.Store
import fr.pelvero.android.freshrss.store.database.models.FeedTag
import fr.pelvero.android.freshrss.store.database.models.Subscription
import io.reactivex.Flowable

/** Every folder, then every feed. */
class AllSubscriptionsVM(application: Application) : SubscriptionsVM(application) {
    override val grouper = Grouper.byInitial
    override val comparator: Comparator<Subscription> = TitleComparator
    override val rawCategories: Flowable<List<FeedTag>> get() = Store.db().getAllFolders()
    override val rawSubscriptions: Flowable<List<Subscription>> get() = Store.db().getAllSubcriptions()
}

/** The folders and feeds that have unread articles. */
class UnreadSubscriptionsVM(application: Application) : SubscriptionsVM(application) {
    override val grouper = Grouper.byInitial
    override val comparator: Comparator<Subscription> = TitleComparator
    override val rawCategories: Flowable<List<FeedTag>> get() = Store.db().getFoldersWithUnreadItems()
    override val rawSubscriptions: Flowable<List<Subscription>> get() = Store.db().getAllUnreadSubcriptions()
}

/** The folders and feeds that have starred articles. */
class FavoritesSubscriptionsVM(application: Application) : SubscriptionsVM(application) {
    override val grouper = Grouper.byInitial
    override val comparator: Comparator<Subscription> = TitleComparator
    override val rawCategories: Flowable<List<FeedTag>> get() = Store.db().getFoldersWithFavorites()
    override val rawSubscriptions: Flowable<List<Subscription>> get() = Store.db().getAllSubscriptionsWithFavorites()
}

/** The feeds of one folder, in a section; no folder. */
class SubscriptionsForCategoryVM(
    application: Application,
    private val category: FeedTag,
    private val section: SubscriptionSection
) : SubscriptionsVM(application) {
    override val grouper = Grouper.byInitial
    override val comparator: Comparator<Subscription> = TitleComparator
    /**
     * Flowable.just emits this empty list once and then completes, so the folder part of a single
     * category's screen stays empty.
     */
    override val rawCategories: Flowable<List<FeedTag>> get() = Flowable.just(listOf())
    /**
     * The section chooses the feed query for the category: every feed in it, only feeds with
     * unread articles, or only feeds with starred ones. The when is used as a value and has no
     * else branch, so a new SubscriptionSection constant will not compile until it gets a branch
     * here.
     */
    override val rawSubscriptions: Flowable<List<Subscription>>
        get() = when (section) {
            SubscriptionSection.ALL -> Store.db().getSubcriptionsBySubscriptionCategory(category)
            SubscriptionSection.UNREAD -> Store.db().getSubcriptionsBySubscriptionCategoryAndUnreadCount(category)
            SubscriptionSection.FAVORITES -> Store.db().getSubcriptionsBySubscriptionCategoryAndFavorites(category)
        }
}
