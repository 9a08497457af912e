/*
 * Upgrades the database from version 4 to 5; articles already stored get published 0, the default
 * a NOT NULL added column needs.
 */
package fr.pelvero.android.freshrss.store.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FreshRSSDabatabase_Migration_4_5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //Add new column published
        database.execSQL("ALTER TABLE `articles` ADD `published` INTEGER NOT NULL DEFAULT 0")
    }
}
