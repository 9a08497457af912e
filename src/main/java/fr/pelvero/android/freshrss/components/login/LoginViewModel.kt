package fr.pelvero.android.freshrss.components.login

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import fr.pelvero.android.freshrss.R

/**
 * What the login screens share (activity scope): the server address, as a protocol and a domain, and the
 * credentials.
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {

    val authorizedProtocols: List<String> = application.resources.getStringArray(R.array.authorized_protocols).toList()

    /** Keeps its value when given the same again: the protocol spinner and its observer set each other. */
    val protocol: MutableLiveData<String> = object : MutableLiveData<String>(authorizedProtocols[0]) {
        override fun setValue(value: String?) {
            if (value != this.value) super.setValue(value)
        }
    }
    val instanceDomain = MutableLiveData("")
    val username = MutableLiveData("")
    val password = MutableLiveData("")

    /** The API address the user gets, the protocol in bold; empty while no domain is typed. */
    val completeApiUrlWithStyle: LiveData<CharSequence> = MediatorLiveData<CharSequence>().apply {
        val update = { _: String? ->
            val domain = instanceDomain.value?.trim().orEmpty()
            val protocol = protocol.value.orEmpty()
            value = if (domain.isEmpty()) "" else SpannableStringBuilder(protocol + domain).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        addSource(protocol, update)
        addSource(instanceDomain, update)
    }

    /** The API address as plain text. */
    val completeApiUrl: String
        get() = completeApiUrlWithStyle.value?.toString().orEmpty()
}
