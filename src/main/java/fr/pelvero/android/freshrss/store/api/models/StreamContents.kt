package fr.pelvero.android.freshrss.store.api.models

/**
 * Body of stream/contents: one page of items; [continuation] is set while more pages follow.
 */
data class StreamContents(
    val items: List<ContentItem> = emptyList(),
    val continuation: String? = null
)
