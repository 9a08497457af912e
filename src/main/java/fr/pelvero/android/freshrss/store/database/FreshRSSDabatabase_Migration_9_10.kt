/*
 * Upgrades from schema version 9 to 10 by creating two single-column tables that hold article ids.
 */
package fr.pelvero.android.freshrss.store.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FreshRSSDabatabase_Migration_9_10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Add local tables for unread and favorite article ids
        database.execSQL("CREATE TABLE IF NOT EXISTS `unread_article_ids` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The id primary key keeps each article id in each table at most once.
        database.execSQL("CREATE TABLE IF NOT EXISTS `favorite_article_ids` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}
