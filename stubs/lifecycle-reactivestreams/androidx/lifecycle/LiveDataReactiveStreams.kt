// Stand-in for androidx.lifecycle.LiveDataReactiveStreams of lifecycle-reactivestreams, which no Maven repository
// serves at a version that goes with lifecycle 2.3: fromPublisher only. The LiveData subscribes to the publisher
// while it has active observers and cancels the subscription when it has none; each item is posted to it.
package androidx.lifecycle

import androidx.arch.core.executor.ArchTaskExecutor
import java.util.concurrent.atomic.AtomicReference
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

object LiveDataReactiveStreams {

    /** A publisher error is thrown on the main thread: errors are to be handled upstream. */
    @JvmStatic
    fun <T> fromPublisher(publisher: Publisher<T>): LiveData<T> = PublisherLiveData(publisher)

    private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {
        private val current = AtomicReference<LiveDataSubscriber?>()

        override fun onActive() {
            val subscriber = LiveDataSubscriber()
            current.set(subscriber)
            publisher.subscribe(subscriber)
        }

        override fun onInactive() {
            current.getAndSet(null)?.cancel()
        }

        inner class LiveDataSubscriber : AtomicReference<Subscription?>(), Subscriber<T> {
            override fun onSubscribe(subscription: Subscription) {
                if (compareAndSet(null, subscription)) subscription.request(Long.MAX_VALUE) else subscription.cancel()
            }

            override fun onNext(item: T) = postValue(item)

            override fun onError(error: Throwable) {
                current.compareAndSet(this, null)
                ArchTaskExecutor.getInstance().executeOnMainThread {
                    throw RuntimeException("LiveData does not handle errors: handle them upstream", error)
                }
            }

            override fun onComplete() {
                current.compareAndSet(this, null)
            }

            fun cancel() {
                get()?.cancel()
            }
        }
    }
}
