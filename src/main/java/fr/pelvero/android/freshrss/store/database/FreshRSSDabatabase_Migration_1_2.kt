/*
 * Upgrades the Room database from version 1 to 2 by creating the subscriptions table (id as
 * primary key, title, unreadCount) when it is absent.
 */
package fr.pelvero.android.freshrss.store.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FreshRSSDabatabase_Migration_1_2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //Add new table subscriptions
        database.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
