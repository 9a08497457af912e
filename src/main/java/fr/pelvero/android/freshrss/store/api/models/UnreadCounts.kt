package fr.pelvero.android.freshrss.store.api.models

/**
 * Body of unread-count: one entry per feed, folder and state stream.
 */
data class UnreadCounts(
    val max: Int = 0,
    val unreadcounts: List<UnreadCount> = emptyList()
) {
    /** [newestItemTimestampUsec]: microseconds (servers send it as a string). */
    data class UnreadCount(
        val id: String,
        val count: Int = 0,
        val newestItemTimestampUsec: Long = 0
    )
}
