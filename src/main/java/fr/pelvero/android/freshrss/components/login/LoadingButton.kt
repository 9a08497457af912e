package fr.pelvero.android.freshrss.components.login

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import fr.pelvero.android.freshrss.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * The "next" button of the login screens: a spinning icon and no clicks while its request runs, a check mark
 * once it succeeded. Call its methods from the main thread.
 */
class LoadingButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    MaterialButton(context, attributeSet) {

    enum class ConnectionUrlState { IDLE, LOADING, OK }

    private val mutableState = MutableLiveData(ConnectionUrlState.IDLE)
    val state: LiveData<ConnectionUrlState> = mutableState

    private val progress = CircularProgressDrawable(context).apply { setColorSchemeColors(currentTextColor) }

    init {
        iconSize = (ICON_SIZE_DP * resources.displayMetrics.density).toInt()
    }

    fun loading() {
        isEnabled = false
        icon = progress
        progress.start()
        mutableState.value = ConnectionUrlState.LOADING
    }

    fun idle() {
        progress.stop()
        icon = null
        isEnabled = true
        mutableState.value = ConnectionUrlState.IDLE
    }

    /**
     * Shows the check mark; the result completes once it has been seen.
     */
    fun okAsync(): Deferred<Unit> {
        progress.stop()
        setIconResource(R.drawable.ic_done_24dp)
        mutableState.value = ConnectionUrlState.OK
        val shown = CompletableDeferred<Unit>()
        postDelayed({ shown.complete(Unit) }, OK_DURATION_MS)
        return shown
    }

    companion object {
        private const val OK_DURATION_MS = 400L
        private const val ICON_SIZE_DP = 20
    }
}
