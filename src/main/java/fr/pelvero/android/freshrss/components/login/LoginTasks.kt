package fr.pelvero.android.freshrss.components.login

import fr.pelvero.android.freshrss.store.api.ConnectionWrapper
import fr.pelvero.android.freshrss.store.api.ConnectionWrapper.ApiUrlValidationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Least time the loading button spins, so that it does not flicker. */
const val LOGIN_MIN_DELAY_MS = 500L

@Suppress("UNUSED_PARAMETER")
suspend fun delayTask(scope: CoroutineScope) = delay(LOGIN_MIN_DELAY_MS)

/** Checks the API address typed in [fragment]'s form. */
suspend fun checkApiUrlTask(fragment: LoginWrappedFragment<*>): ApiUrlValidationResult =
    ConnectionWrapper.validateApiUrl(fragment.viewModel.completeApiUrl)
