/*
 * Upgrades from schema version 6 to 7 by passing the database and both version numbers to rule0's
 * migrate6To7before.
 */
package fr.pelvero.android.freshrss.store.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FreshRSSDabatabase_Migration_6_7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        FreshRSSDabatabase_Migrations.rule0.migrate6To7before(database, 6, 7)
    }
}
