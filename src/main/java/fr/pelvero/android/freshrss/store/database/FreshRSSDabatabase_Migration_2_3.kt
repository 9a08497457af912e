/*
 * Upgrades the local database from schema version 2 to 3 by adding two columns to the
 * subscriptions table.
 */
package fr.pelvero.android.freshrss.store.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FreshRSSDabatabase_Migration_2_3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //Add new columns imageBitmap and iconUrl
        database.execSQL("ALTER TABLE `subscriptions` ADD `imageBitmap` BLOB DEFAULT NULL")
        // SQLite only accepts a NOT NULL added column when it has a non-null default, so every
        // existing subscription gets an empty iconUrl.
        database.execSQL("ALTER TABLE `subscriptions` ADD `iconUrl` TEXT NOT NULL DEFAULT ''")
    }
}
