package fr.pelvero.android.freshrss.store.database.models

import fr.pelvero.android.freshrss.store.database.DbSerializable

/**
 * Read status of an article, stored by its [dbName].
 */
enum class ReadStatus(override val dbName: String) : DbSerializable {
    READ("READ"),
    UNREAD("UNREAD");

    fun toggle(): ReadStatus = if (this == READ) UNREAD else READ

    /**
     * Form of the edit-tag request that gives this status to the article [articleId]:
     * READ adds the read state ("a"), UNREAD removes it ("r").
     */
    fun toPostFormData(articleId: String): Map<String, String> =
        mapOf("i" to articleId, (if (this == READ) "a" else "r") to STATE_READ)

    companion object {
        const val STATE_READ = "user/-/state/com.google/read"

        /**
         * An unknown or missing value reads as READ, the default of an article.
         */
        fun dbValueOf(value: String?): ReadStatus = values().firstOrNull { it.dbName == value } ?: READ
    }
}
