/*
 * Keeps the reader's local copy of accounts, articles, unread and favorite article ids,
 * subscriptions, tags and the links between feeds and tags in one Room database. It also acts as a
 * facade: each method forwards to one of five generated DAOs, so callers rarely touch a DAO
 * directly. Reads hand back Flowable or LiveData streams. Writes are either suspend functions or
 * plain blocking calls. The one method with logic of its own, syncSubscriptions, deletes, updates
 * and inserts subscriptions in parallel.
 */
package fr.pelvero.android.freshrss.store.database

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import fr.pelvero.android.freshrss.store.database.models.Account
import fr.pelvero.android.freshrss.store.database.models.AccountLastFetchDateUpdate
import fr.pelvero.android.freshrss.store.database.models.AccountsDAO
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.ArticleFavoriteStatusUpdate
import fr.pelvero.android.freshrss.store.database.models.ArticleReadStatusUpdate
import fr.pelvero.android.freshrss.store.database.models.ArticleScrollPositionUpdate
import fr.pelvero.android.freshrss.store.database.models.ArticlesDAO
import fr.pelvero.android.freshrss.store.database.models.FavoriteArticleId
import fr.pelvero.android.freshrss.store.database.models.FeedTag
import fr.pelvero.android.freshrss.store.database.models.FeedToTagRelation
import fr.pelvero.android.freshrss.store.database.models.FeedToTagRelationDAO
import fr.pelvero.android.freshrss.store.database.models.Subscription
import fr.pelvero.android.freshrss.store.database.models.SubscriptionCategoriesDAO
import fr.pelvero.android.freshrss.store.database.models.SubscriptionImageUpdate
import fr.pelvero.android.freshrss.store.database.models.SubscriptionsDAO
import fr.pelvero.android.freshrss.store.database.models.UnreadArticleId
import io.reactivex.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

/**
 * Room compares version 10 with the version stored on disk, so any change to this entity list or
 * to a table's columns needs a higher number and a matching entry in the migrations passed to
 * build.
 */
@Database(
    entities = [Account::class, Article::class, UnreadArticleId::class, FavoriteArticleId::class,
        Subscription::class, FeedTag::class, FeedToTagRelation::class],
    version = 10
)
/**
 * Converters gives Room the mappings for column types it cannot store on its own, for every entity
 * and DAO in this database.
 */
@TypeConverters( Converters::class)
abstract class FreshRSSDabatabase: RoomDatabase() {
    /**
     * Room generates these DAOs. Being protected, they can be reached only through the wrappers
     * below; subscriptionsDAO is the only public one, so outside code can call it directly.
     */
    protected abstract val accountsDAO: AccountsDAO
    protected abstract val articlesDAO: ArticlesDAO
    abstract val subscriptionsDAO: SubscriptionsDAO
    protected abstract val subscriptionCategoriesDAO: SubscriptionCategoriesDAO
    protected abstract val feedToTagRelationDAO : FeedToTagRelationDAO

    /*
    Account
     */

    val account:  Flowable<List<Account>>
        get() { return accountsDAO.getAccount() }

    suspend fun insertAccount( account: Account ) { accountsDAO.insert(account) }

    /**
     * The id and date are wrapped in AccountLastFetchDateUpdate so the DAO can change that one
     * field of the account row, not the whole row.
     */
    suspend fun updateLastFetchDate( id: Int, date: DateTime ) {
        accountsDAO.updateLastFetchDate( AccountLastFetchDateUpdate(id, date) )
    }

    /**
     * This call is not suspending and the builder never allows main-thread queries, so callers
     * must already be on a background thread; the same holds for the other blocking writes here.
     */
    fun updateTotalUnreadCount( id: Int, unreadCount: Int ){
        accountsDAO.updateUnreadCount( id, unreadCount )
    }

    fun incrementTotalUnreadCount( id: Int ){
        accountsDAO.incrementUnreadCount( id )
    }

    fun decrementTotalUnreadCount( id: Int ){
        accountsDAO.decrementUnreadCount( id )
    }

    /*
    Articles
     */

    fun getArticlesByStreamId ( streamId: String ): Flowable<List<Article>> {
        return articlesDAO.getByStreamId( streamId )
    }

    fun getArticleById ( id: String ): Flowable<Article> {
        return articlesDAO.getById( id )
    }

    fun getArticleByStreamIdAndUnread ( streamId: String ): Flowable<List<Article>> {
        return articlesDAO.getByStreamIdAndUnread( streamId )
    }

    fun getArticleByStreamIdAndFavorite( streamId: String ): Flowable<List<Article>> {
        return articlesDAO.getByStreamIdAndFavorite( streamId )
    }

    suspend fun insertArticles(articles: List<Article> ) {
        articlesDAO.insertAll( articles )
    }

    suspend fun updateArticleReadStatuses( readStatuses: List<ArticleReadStatusUpdate> ) {
        articlesDAO.updateReadStatuses(readStatuses)
    }

    suspend fun updateArticleFavoriteStatuses( favoriteStatuses: List<ArticleFavoriteStatusUpdate> ) {
        articlesDAO.updateFavoriteStatuses(favoriteStatuses)
    }

    /**
     * Stores how far the reader has scrolled in one article, keyed by its id.
     */
    suspend fun updateArticleScrollPosition( id: String, scrollPosition: Int ) {
        articlesDAO.updateScrollPosition( ArticleScrollPositionUpdate(id, scrollPosition) )
    }

    fun getArticlesMostRecentPubDate(): LiveData<LocalDateTime>{
        return articlesDAO.mostRecentPubDate()
    }

    suspend fun syncAllArticlesReadStatus( ids: List<String> ){
        articlesDAO.syncAllReadStatuses( ids )
    }

    suspend fun syncAllArticlesFavoriteStatus( ids: List<String> ){
        articlesDAO.syncAllFavoriteStatus( ids )
    }

    /*
    Subscriptions
     */

    suspend fun syncSubscriptions ( subscriptions: Map<String, Subscription>){
        // withContext waits for every async child started inside it before returning, and a
        // failure in one child cancels the others.
        withContext(Dispatchers.IO) {
            // The delete starts first and runs alongside the id read below. It only removes rows
            // whose id is not a key of the map, so no key's existing/new verdict can change
            // because of it.
            val subscriptionToDelete = async {
                subscriptionsDAO.deleteAllAbsentsById(
                    subscriptions.keys
                )
            }
            val existingSubscriptionsIds = getAllSubcriptionsIds()
            // true: already stored (to update), false: new (to insert)
            val subscriptionToUpdate = subscriptions.values.groupBy { it.id in existingSubscriptionsIds }
            // Updates and inserts run together, since the two groups share no ids. The whole
            // grouping map is passed to SyncSubscriptionsUpdateTask, which async runs as its
            // suspend block.
            joinAll(
                subscriptionToDelete,
                async(block = SyncSubscriptionsUpdateTask(subscriptionToUpdate, this@FreshRSSDabatabase)),
                async{ subscriptionsDAO.insertAll( subscriptionToUpdate[false]
                    ?: listOf()) }
            )
        }
    }

    suspend fun updateSubscriptionCount( id: String, count: Int ){
        subscriptionsDAO.updateCount( id, count )
    }

    suspend fun updateSubscriptionNewestArticleDate( id: String, newestArticleDate: LocalDateTime ){
        subscriptionsDAO.updateNewestArticleDate( id, newestArticleDate )
    }

    fun incrementSubscriptionCount( id: String ){
        subscriptionsDAO.incrementCount( id )
    }

    fun decrementSubscriptionCount( id: String ){
        subscriptionsDAO.decrementCount( id )
    }

    fun insertSubscriptionImages( imageUpdate: SubscriptionImageUpdate ){
        subscriptionsDAO.insertImages( imageUpdate )
    }

    /**
     * Although it looks up a single id, the result is a list stream, so a missing id gives an
     * empty list rather than no emission.
     */
    fun getSubcriptionsById( id: String ): Flowable<List<Subscription>>{
        return subscriptionsDAO.byId(id)
    }
    fun getSubcriptionTitleById( id: String ): Flowable<String>{
        return subscriptionsDAO.titleById(id)
    }

    /**
     * Only the tag's id is passed on, so the other FeedTag fields play no part in the filter.
     */
    fun getSubcriptionsBySubscriptionCategory( feedTag: FeedTag ): Flowable<List<Subscription>>{
        return subscriptionsDAO.bySubscriptionCategory(feedTag.id)
    }
    fun getSubcriptionsBySubscriptionCategoryAndUnreadCount( feedTag: FeedTag ): Flowable<List<Subscription>>{
        return subscriptionsDAO.bySubscriptionCategoryAndUnreadCount(feedTag.id)
    }
    fun getSubcriptionsBySubscriptionCategoryAndFavorites( feedTag: FeedTag ): Flowable<List<Subscription>>{
        return subscriptionsDAO.bySubscriptionCategoryAndFavorites(feedTag.id)
    }
    fun getAllSubcriptions(): Flowable<List<Subscription>>{
        return subscriptionsDAO.getAll()
    }
    fun getAllUnreadSubcriptions(): Flowable<List<Subscription>>{
        return subscriptionsDAO.getAllUnread()
    }
    fun getAllSubscriptionsWithFavorites(): Flowable<List<Subscription>> {
        return subscriptionsDAO.getAllWithFavorites()
    }
    /**
     * syncSubscriptions uses this one-time list to split incoming subscriptions into new and
     * existing ones.
     */
    suspend fun getAllSubcriptionsIds(): List<String>{
        return subscriptionsDAO.getAllIds()
    }

    suspend fun getAllSubcriptionsWithImageToUpdate(): List<Subscription>{
        return subscriptionsDAO.withImageToUpdate()
    }

    /*
    Subscription categories
     */

    suspend fun syncAllSubscriptionCategories( feedTags: List<FeedTag> ){ subscriptionCategoriesDAO.syncAll( feedTags ) }
    /**
     * Folders are FeedTag rows, the same type that syncAllSubscriptionCategories writes.
     */
    fun getAllFolders(): Flowable<List<FeedTag>>{
        return subscriptionCategoriesDAO.allFolders()
    }
    fun getFoldersWithUnreadItems(): Flowable<List<FeedTag>>{
        return subscriptionCategoriesDAO.foldersWithUnreadItems()
    }
    fun getFoldersWithFavorites(): Flowable<List<FeedTag>> {
        return subscriptionCategoriesDAO.foldersWithFavorites()
    }

    /*
    Relation between feed and categories
     */

    suspend fun syncFeedToTagRelationForFeed( feedId: String, tagIds: List<String> ){
        // The feed id and its full list of tag ids go to the DAO in one call, which keeps that
        // feed's tag links in one place.
        feedToTagRelationDAO.syncForFeed( feedId, tagIds )
    }

    /**
     * build takes the application context from whatever context it is given, so the database never
     * keeps an Activity alive. It spreads the migration array into addMigrations and adds no
     * destructive fallback, so if no migration path covers the stored version, opening the
     * database fails instead of wiping the data.
     */
    companion object {
        /**
         * The app's database: [name] in the app's database folder, upgraded from any older version.
         */
        fun build(context: Context, name: String = "freshrss.db"): FreshRSSDabatabase =
            Room.databaseBuilder(context.applicationContext, FreshRSSDabatabase::class.java, name)
                .addMigrations(*FreshRSSDabatabase_Migrations.build())
                .build()
    }
}
