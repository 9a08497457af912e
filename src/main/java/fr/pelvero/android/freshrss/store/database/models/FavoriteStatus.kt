package fr.pelvero.android.freshrss.store.database.models

import fr.pelvero.android.freshrss.store.database.DbSerializable

/**
 * Favorite (starred) status of an article, stored by its [dbName].
 */
enum class FavoriteStatus(override val dbName: String) : DbSerializable {
    FAVORITE("FAVORITE"),
    NOT_FAVORITE("NOT_FAVORITE");

    fun toggle(): FavoriteStatus = if (this == FAVORITE) NOT_FAVORITE else FAVORITE

    /**
     * Form of the edit-tag request that gives this status to the article [articleId]:
     * FAVORITE adds the starred state ("a"), NOT_FAVORITE removes it ("r").
     */
    fun toPostFormData(articleId: String): Map<String, String> =
        mapOf("i" to articleId, (if (this == FAVORITE) "a" else "r") to STATE_STARRED)

    companion object {
        const val STATE_STARRED = "user/-/state/com.google/starred"

        /**
         * An unknown or missing value (the 7 -> 8 migration writes '') reads as NOT_FAVORITE.
         */
        fun dbValueOf(value: String?): FavoriteStatus = values().firstOrNull { it.dbName == value } ?: NOT_FAVORITE
    }
}
