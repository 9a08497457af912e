package fr.pelvero.android.freshrss.store.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import fr.pelvero.android.freshrss.components.subscriptions.adapters.FeedLikeViewItem
import fr.pelvero.android.freshrss.store.database.models.FeedTag
import fr.pelvero.android.freshrss.store.database.models.Subscription
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

abstract class SubscriptionsVM protected constructor(application: Application) :
        AndroidViewModel(application) {

    protected abstract val grouper : Grouper
    protected abstract val comparator : Comparator<Subscription>

    /**
     * Data updated by this LiveData.
     */
    val subscriptions: LiveData<List<FeedLikeViewItem>> =
            liveData { liveDataBlock(this) }

    private suspend fun liveDataBlock(scope: LiveDataScope<List<FeedLikeViewItem>>) {
        val firstResult = withContext(Dispatchers.IO) {
            //Async raw data loading from DB
            val subs = async { rawSubscriptions.blockingFirst(listOf())
                    .sortedWith(comparator)}
            val cats = async { rawCategories.blockingFirst(listOf())
                    .sortedWith(LabelComparator)}
            //Make sure the two queries are completed before continuing
            listOf(subs, cats).awaitAll()
            //Compute the view model now we have the data
            computeNewDataSet(cats.await(), subs.await())
        }
        //Publish the first data set from the main thread
        withContext(Dispatchers.Main) {
            scope.emit(firstResult)
        }
        //Register for future updates of the raw data
        val flowable = Flowable
            .combineLatest(combiner()) { flowableTransformer(it) }
            .throttleLatest(1000L, TimeUnit.MILLISECONDS)
        scope.emitSource(LiveDataReactiveStreams.fromPublisher(flowable))
    }

    protected abstract val rawCategories : Flowable<List<FeedTag>>

    protected abstract val rawSubscriptions : Flowable<List<Subscription>>

    private fun computeNewDataSet(cats: List<FeedTag>, subs: List<Subscription>): List<FeedLikeViewItem> {
        return List(cats.size + subs.size) {
            val entity = if (it < cats.size) cats[it] else subs[it - cats.size]
            FeedLikeViewItem(entity,grouper)
        }
    }

    /**
     * returns the flowable of both categories and subscriptions that should be observed by the View Model
     */
    private fun combiner(): List<Flowable<out List<Any>>> {
        return listOf<Flowable<out List<Any>>>(
            rawCategories
                .map { it.sortedWith(LabelComparator) },
            rawSubscriptions.map { it.sortedWith(comparator) })
    }

    /**
     * Called when any of the managed flowable emits a value, re-computes the UI data set
     */
    private fun flowableTransformer(latest: Array<out Any>) : List<FeedLikeViewItem> {
        val cats = latest[0] as List<FeedTag>
        val subs = latest[1] as List<Subscription>
        return runBlocking {
            withContext(Dispatchers.IO){
                computeNewDataSet(cats,subs)
            }
        }
    }

    fun isEmpty() : Boolean{
        val value = subscriptions.value
        return value == null || value.isEmpty()
    }

}
