package fr.pelvero.android.freshrss.testutils

import androidx.test.espresso.idling.CountingIdlingResource

/*
Used to wait for a task in the view model to end before going next in instrumented tests
 */
object EspressoIdlingResource {
    private const val RESOURCE = "GLOBAL"
    @JvmField
    val networkIdlingResource = CountingIdlingResource(RESOURCE)

    /**
     * "+EspressoIdlingResource" marks work as started. Espresso waits while the count is above
     * zero.
     */
    operator fun unaryPlus() {
        networkIdlingResource.increment()
    }

    operator fun unaryMinus() {
        // An unmatched "-" is ignored when already idle. CountingIdlingResource throws if the
        // counter goes negative.
        if (!networkIdlingResource.isIdleNow) {
            networkIdlingResource.decrement()
        }
    }
}
