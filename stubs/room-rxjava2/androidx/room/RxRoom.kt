// Stand-in for androidx.room.RxRoom of room-rxjava2, which no Maven repository serves at Room 2.6:
// the two functions that Room's generated DAO code calls for queries returning an RxJava 2 Flowable.
// A Flowable query runs once when subscribed and again each time one of its tables changes.
package androidx.room

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

object RxRoom {
    /** Value emitted for each change of the observed tables. */
    @JvmField
    val NOTHING: Any = Any()

    /** Emits the result of [callable] now and after each change of [tableNames]; a null result emits nothing. */
    @JvmStatic
    fun <T : Any> createFlowable(
        database: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<T>
    ): Flowable<T> {
        val scheduler = Schedulers.from(if (inTransaction) database.transactionExecutor else database.queryExecutor)
        val maybe = Maybe.fromCallable(callable)
        return createFlowable(database, *tableNames)
            .subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler)
            .flatMapMaybe { maybe }
    }

    /** Emits [NOTHING] now and after each change of [tableNames]. */
    @JvmStatic
    fun createFlowable(database: RoomDatabase, vararg tableNames: String): Flowable<Any> =
        Flowable.create({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    if (!emitter.isCancelled) emitter.onNext(NOTHING)
                }
            }
            if (!emitter.isCancelled) {
                database.invalidationTracker.addObserver(observer)
                emitter.setDisposable(Disposables.fromAction { database.invalidationTracker.removeObserver(observer) })
            }
            if (!emitter.isCancelled) emitter.onNext(NOTHING)
        }, BackpressureStrategy.LATEST)
}
