package fr.pelvero.android.freshrss.store.database

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * This class handles migration within the app database. It is in charge of
 * the data migration part, not the database definition part.
 */
class ManualMigrations {

    /**
     * Migrate database from version 6 to 7.
     * In V7, the server url is now ending with "api/greader.php".
     * Example: "https://localhost" => "https://localhost/api/greader.php"
     */
    fun migrate6To7before(db: SupportSQLiteDatabase, version1: Int, version2: Int) {
        // DISTINCT rewrites each stored server string once, even if several rows share it.
        val cursor = db.query("SELECT DISTINCT serverInstance FROM accounts")
        // An empty table returns here; the loop below always reads one row before testing for
        // more.
        if (cursor.count == 0) return cursor.close()
        cursor.moveToFirst()
        do {
            val entry = cursor.getString(0)
            val scheme = if (entry.contains("://")) "" else "https://"
            val newEntry = if (entry.endsWith("/api/greader.php")) entry
            else "$entry/api/greader.php"
            val stmt = "UPDATE accounts SET serverInstance = ? " +
                    "WHERE serverInstance LIKE ? " +
                    "AND NOT serverInstance LIKE ?"
            // The NOT LIKE test skips rows that already hold the target value, so re-running
            // changes nothing.
            db.execSQL(stmt, arrayOf<Any>("$scheme$newEntry", entry, "$scheme$newEntry"))
        } while (cursor.moveToNext())
        cursor.close()
    }
}
