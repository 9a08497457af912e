package fr.pelvero.android.freshrss.store.api.models

/**
 * One tag of tag/list. Folders have a [type]; state tags (starred...) have none.
 */
data class FeedTagItem(
    val id: String,
    val type: String? = null
) {
    /** A folder's id is "user/-/label/<label>". */
    val label: String
        get() = id.substringAfter("/label/")
}
