/*
 * Maps WorkManager's infos for RefreshWorker.TAG to true while any such work is RUNNING. A mapped
 * LiveData computes only while observed. The view model therefore observes it from init until
 * onCleared, which keeps its value current for the synchronous check.
 */
package fr.pelvero.android.freshrss.store.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.work.WorkInfo
import androidx.work.WorkManager
import fr.pelvero.android.freshrss.store.RefreshWorker

/**
 * Whether a sync (periodic or forced) is running.
 */
class RefreshWorkInfosVM(application: Application) : AndroidViewModel(application) {

    private val running: LiveData<Boolean> = Transformations.map(
        WorkManager.getInstance(application).getWorkInfosByTagLiveData(RefreshWorker.TAG)
    ) { infos -> infos.any { it.state == WorkInfo.State.RUNNING } }

    /** Keeps [running] up to date for isWorkerRuuning, watched or not. */
    private val keepUpToDate = Observer<Boolean> { }

    init {
        running.observeForever(keepUpToDate)
    }

    override fun onCleared() {
        running.removeObserver(keepUpToDate)
    }

    fun isWorkerRunningLiveData(): LiveData<Boolean> = running

    /**
     * Before the first infos arrive the value is null, read as false.
     */
    fun isWorkerRuuning(): Boolean = running.value ?: false
}
