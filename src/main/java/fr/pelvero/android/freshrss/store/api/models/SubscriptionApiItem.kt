package fr.pelvero.android.freshrss.store.api.models

import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/**
 * One feed of subscription/list; [categories] are the folders holding it.
 */
data class SubscriptionApiItem(
    val id: String,
    @JsonDeserialize(using = HtmlEntitiesDeserializer::class)
    val title: String = "",
    val categories: List<SubscriptionCategory> = emptyList(),
    val url: String = "",
    val htmlUrl: String = "",
    val iconUrl: String = ""
)
