package fr.pelvero.android.freshrss.store.database.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Id of an article that the server lists as unread (filled by ArticlesDAO.syncAllReadStatuses).
 */
@Entity(tableName = "unread_article_ids")
data class UnreadArticleId(@PrimaryKey val id: String)

/**
 * Id of an article that the server lists as starred (filled by ArticlesDAO.syncAllFavoriteStatus).
 */
@Entity(tableName = "favorite_article_ids")
data class FavoriteArticleId(@PrimaryKey val id: String)
