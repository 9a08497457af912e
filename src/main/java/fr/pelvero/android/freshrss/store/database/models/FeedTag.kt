package fr.pelvero.android.freshrss.store.database.models

import android.graphics.Bitmap
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A tag of the server (a folder holds feeds). Serializable so that navigation arguments carry it.
 */
@Entity(tableName = "feed_tags")
data class FeedTag(
    @PrimaryKey val id: String,
    val label: String,
    val type: String,
    override val unreadCount: Int = 0
) : FeedLikeDisplayable, Serializable {

    override val title: String
        get() = label

    /** A folder has no icon of its own. */
    override val imageBitmap: Bitmap?
        get() = null
}

/**
 * No folder: the lists of all feeds use it in place of a category.
 */
val VoidCategory = FeedTag("", "", "")
