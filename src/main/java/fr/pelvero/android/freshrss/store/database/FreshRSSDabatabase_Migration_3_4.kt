/*
 * Upgrades the database from schema version 3 to 4 by adding one column to articles and one to
 * subscriptions.
 */
package fr.pelvero.android.freshrss.store.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FreshRSSDabatabase_Migration_3_4 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //Add new columns crawled and newestArticleDate
        database.execSQL("ALTER TABLE `articles` ADD `crawled` INTEGER NOT NULL DEFAULT 0")

        // Each existing subscription starts with newestArticleDate 0, as each existing article
        // starts with crawled 0.
        database.execSQL("ALTER TABLE `subscriptions` ADD `newestArticleDate` INTEGER NOT NULL DEFAULT 0")
    }
}
