package fr.pelvero.android.freshrss

import androidx.work.impl.WorkManagerImpl
import org.koin.core.context.stopKoin

/**
 * Robolectric's application for every test (found by its name): each test starts the app afresh, without the
 * Koin context and the WorkManager of the test before.
 */
class TestFreshRSSApplication : FreshRSSApplication() {
    override fun onCreate() {
        stopKoin()
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDelegatedInstance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }
}
