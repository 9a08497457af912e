/*
 * Room migration from schema version 8 to 9 that adds a non-null text column to the subscriptions
 * table.
 */
package fr.pelvero.android.freshrss.store.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FreshRSSDabatabase_Migration_8_9 : Migration(8, 9) {
    /**
     * SQLite needs a default here so that existing subscription rows can satisfy the NOT NULL
     * constraint.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        //Add new column iconUrlFlag
        database.execSQL("ALTER TABLE `subscriptions` ADD `iconUrlFlag` TEXT NOT NULL DEFAULT ''")
    }
}
