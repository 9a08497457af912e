package fr.pelvero.android.freshrss.store.api.models

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

data class Subscription(val id: String,
                        @JsonDeserialize(using = HtmlEntitiesDeserializer::class)
                        val title: String,
                        val categories: List<SubscriptionCategory>,
                        val url: String,
                        val htmlUrl: String) : BaseObservable() {
    @get:Bindable
    @Transient
    var unreadCount = 0
        set(value) {
            field = value
            notifyPropertyChanged(1)
        }
}
