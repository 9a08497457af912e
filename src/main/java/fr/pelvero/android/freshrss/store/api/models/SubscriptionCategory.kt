package fr.pelvero.android.freshrss.store.api.models

data class SubscriptionCategory(
    val id: String,
    val label: String
)
