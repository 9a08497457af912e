/*
 * A WorkManager worker that mirrors the server into the local database in one pass. doWork takes
 * the first stored account, builds an ApiService for it and runs sync on Dispatchers.IO. sync
 * fetches everything first, then writes folders, feeds, articles, statuses and counts, then tries
 * missing feed icons, and it records the fetch date last. Any exception from sync is logged and
 * fails the work. The companion enqueues a unique periodic run that needs a connected network, or
 * a unique one-time run; both carry the same tag.
 */
package fr.pelvero.android.freshrss.store

import android.content.Context
import android.graphics.BitmapFactory
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import fr.pelvero.android.freshrss.store.api.ApiService
import fr.pelvero.android.freshrss.store.api.fetch
import fr.pelvero.android.freshrss.store.api.models.ContentItem
import fr.pelvero.android.freshrss.store.api.utils.ServerException
import fr.pelvero.android.freshrss.store.database.FreshRSSDabatabase
import fr.pelvero.android.freshrss.store.database.models.Account
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.FeedTag
import fr.pelvero.android.freshrss.store.database.models.Subscription
import fr.pelvero.android.freshrss.store.database.models.SubscriptionImageUpdate
import fr.pelvero.android.freshrss.utils.e
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

/**
 * Brings the database to the server's state: folders, feeds and their folders, new articles since the last fetch,
 * unread and starred ids, counts, newest article dates, missing feed icons, and the last fetch date.
 */
class RefreshWorker(context: Context, parameters: WorkerParameters) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val db = Store.db()
        // blockingFirst waits on this IO thread for the first emitted account list; if it is empty
        // there is nothing to sync, so the work fails without a request.
        val account = db.account.blockingFirst().firstOrNull() ?: return@withContext Result.failure()
        try {
            // Builds its own service from the account read here rather than reading
            // Store.serviceLiveData.
            sync(db, account, ApiService.create(account.serverInstance, account))
            Result.success()
        } catch (exception: Exception) {
            e(exception)
            Result.failure()
        }
    }

    private suspend fun sync(db: FreshRSSDabatabase, account: Account, service: ApiService) {
        // Taken before any request, so the next run asks again from this moment and also gets
        // items that arrive while this sync runs.
        val fetchDate = DateTime.now()
        // Every request is made before the first write, so that a failed one leaves the database as it was.
        val tags = service.getFeedTags().fetch()
        val feeds = service.getSubscriptions().fetch()
        // Keyed by stream id; a feed, folder or reading list missing from the map counts as 0
        // unread below.
        val counts = service.getUnreadCounts().fetch().unreadcounts.associateBy { it.id }
        // Milliseconds to seconds for the ot parameter. For example, 90,500 ms becomes 90 s: the
        // division drops the remainder, so the window starts up to a second early, never late.
        val items = fetchItems(service, account.lastFetchDate.millis / 1000)
        val unreadIds = service.getUnreadItemIds().fetch()
        val starredIds = service.getStarredItemIds().fetch()

        // A tag whose type is null throws here, which is before the first write, so the work fails
        // with the database untouched.
        db.syncAllSubscriptionCategories(tags.map { FeedTag(it.id, it.label, it.type!!, counts[it.id]?.count ?: 0) })
        db.syncSubscriptions(feeds.associate { it.id to Subscription(it.id, it.title, it.iconUrl) })
        for (feed in feeds) {
            // Passes the feed's complete list of folder ids as the server reports it.
            db.syncFeedToTagRelationForFeed(feed.id, feed.categories.map { it.id })
            // A feed without unread items is left out of the counts
            db.updateSubscriptionCount(feed.id, counts[feed.id]?.count ?: 0)
            counts[feed.id]?.let {
                // newestItemTimestampUsec is in microseconds; dividing by 1000 gives the
                // milliseconds LocalDateTime takes, e.g. 5,000,000 µs becomes 5,000 ms, read in
                // the default time zone.
                db.updateSubscriptionNewestArticleDate(feed.id, LocalDateTime(it.newestItemTimestampUsec / 1000))
            }
        }
        // Only items new since the last fetch are inserted, while the read and starred state of
        // stored articles is then set from the full id lists.
        db.insertArticles(items.map { Article.fromContentItem(it) })
        db.syncAllArticlesReadStatus(unreadIds)
        db.syncAllArticlesFavoriteStatus(starredIds)
        // The reading-list stream's count is the account-wide unread total, and it is 0 when the
        // server lists none.
        db.updateTotalUnreadCount(account.id, counts[READING_LIST]?.count ?: 0)
        // A failed icon download is logged per feed and does not stop the fetch date from being
        // recorded.
        fetchMissingIcons(db)
        // Written last, so a sync that throws earlier keeps the old date and the next run asks
        // again from it.
        db.updateLastFetchDate(account.id, fetchDate)
    }

    private fun fetchItems(service: ApiService, since: Long): List<ContentItem> {
        val items = mutableListOf<ContentItem>()
        var continuation: String? = null
        // Requests pages until one comes back without a continuation; one page without a
        // continuation means a single request.
        do {
            val page = service.getStreamContents(since, continuation).fetch()
            items += page.items
            continuation = page.continuation
        } while (continuation != null)
        return items
    }

    /**
     * An icon that can't be had is tried again at the next sync.
     */
    private suspend fun fetchMissingIcons(db: FreshRSSDabatabase) {
        // A plain client with no token interceptor, so icon requests carry no Authorization
        // header.
        val client = OkHttpClient()
        for (feed in db.getAllSubcriptionsWithImageToUpdate()) {
            // Each feed is wrapped on its own, so one bad URL or failed response is logged and the
            // loop moves on.
            runCatching {
                client.newCall(Request.Builder().url(feed.iconUrl).build()).execute().use { response ->
                    if (!response.isSuccessful) throw ServerException(response)
                    val bitmap = BitmapFactory.decodeStream(response.body!!.byteStream())
                    db.insertSubscriptionImages(SubscriptionImageUpdate(feed.id, bitmap, feed.iconUrl))
                }
            }.onFailure { e(it) }
        }
    }

    companion object {
        const val TAG = "refresh"
        const val PERIODIC_WORK_NAME = "periodic_refresh"
        const val ONE_TIME_WORK_NAME = "one_time_refresh"
        /**
         * The stream whose unread count is the total across all feeds.
         */
        private const val READING_LIST = "user/-/state/com.google/reading-list"

        /**
         * Syncs every [minutes] while a network is there.
         */
        fun schedule(context: Context, minutes: Long, policy: ExistingPeriodicWorkPolicy) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            // WorkManager raises an interval below its 15-minute minimum to that minimum.
            val request = PeriodicWorkRequestBuilder<RefreshWorker>(minutes, TimeUnit.MINUTES)
                .setConstraints(constraints).addTag(TAG).build()
            // The unique name keeps one periodic chain; with KEEP an already enqueued chain keeps
            // its old interval.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(PERIODIC_WORK_NAME, policy, request)
        }

        fun runNow(context: Context) {
            val request = OneTimeWorkRequestBuilder<RefreshWorker>().addTag(TAG).build()
            // KEEP drops this request while an earlier one-time refresh is still pending or
            // running; once that one has finished, a new one is enqueued.
            WorkManager.getInstance(context).enqueueUniqueWork(ONE_TIME_WORK_NAME, ExistingWorkPolicy.KEEP, request)
        }
    }
}
