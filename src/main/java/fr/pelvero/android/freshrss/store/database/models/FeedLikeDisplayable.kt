package fr.pelvero.android.freshrss.store.database.models

import android.graphics.Bitmap

/**
 * What a line of the feed list shows: a feed or a folder.
 */
interface FeedLikeDisplayable {
    val title: String
    val unreadCount: Int
    val imageBitmap: Bitmap?
}
