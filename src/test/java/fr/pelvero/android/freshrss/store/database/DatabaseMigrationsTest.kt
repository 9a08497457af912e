/*
 * Builds a database file at an older schema version directly with SQLiteDatabase, using the table
 * SQL that FreshRSSDabatabase_Migrations.buildScheme() keeps for that version. It then opens the
 * file through FreshRSSDabatabase.build, so the migrations run up to version 10, and reads the
 * rows back through the DAO. Robolectric supplies the application context and a working SQLite.
 */
package fr.pelvero.android.freshrss.store.database

import android.database.sqlite.SQLiteDatabase
import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Upgrades of an installed database through the app's own builder.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseMigrationsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Creates the database [name] with the tables of scheme [version], fills it and closes it. */
    private fun createAt(version: Int, name: String, fill: SQLiteDatabase.() -> Unit) {
        // build() opens the database by name, which resolves to this same path; the parent
        // directory may not exist yet, so it is created first.
        val file = app.getDatabasePath(name).apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // getValue throws if the scheme map has no entry for the requested version.
            FreshRSSDabatabase_Migrations.buildScheme().getValue(version).tables.values.forEach { execSQL(it.createSql) }
            fill()
            // Setting the user version is what makes Room treat the file as this version and
            // migrate from it; if it were left at 0, no migration would start from the intended
            // version.
            this.version = version
            close()
        }
    }

    @Test
    fun `a version 1 database opens as version 10 with its rows`() {
        createAt(1, "v1.db") {
            execSQL("INSERT INTO accounts (id, SID, Auth, login, serverInstance) VALUES (1, 's', 'a', 'me', 'https://host/api/greader.php')")
            execSQL("INSERT INTO articles (id, title, href, categories, author, content, streamId, readStatus) " +
                    "VALUES ('a1', 'Title', 'https://host/a1', 'c', 'Ann', '<p>x</p>', 'feed/1', 'UNREAD')")
        }
        // Opening runs every migration, then Room checks each table against its entity
        val db = FreshRSSDabatabase.build(app, "v1.db")
        // After all migrations have run, the file reports version 10.
        assertEquals(10, db.openHelper.readableDatabase.version)
        // single() also checks that the migrations leave exactly one account row.
        val account = db.account.blockingFirst().single()
        assertEquals(listOf("s", "a", "me", "https://host/api/greader.php"),
            listOf(account.SID, account.Auth, account.login, account.serverInstance))
        assertEquals(Article("a1", "Title", "https://host/a1", "Ann", "<p>x</p>", "feed/1", ReadStatus.UNREAD),
            db.getArticleById("a1").blockingFirst())
        db.close()
    }

    @Test
    fun `6 to 7 appends the API path to the server address once`() {
        createAt(6, "v6.db") {
            execSQL("INSERT INTO accounts (id, SID, Auth, login, serverInstance) VALUES (1, 's', 'a', 'me', 'https://host')")
        }
        val db = FreshRSSDabatabase.build(app, "v6.db")
        assertEquals("https://host/api/greader.php", db.account.blockingFirst().single().serverInstance)
        // Running the migration a second time on an address that already ends in the API path must
        // leave it as it is.
        FreshRSSDabatabase_Migration_6_7.migrate(db.openHelper.writableDatabase)
        assertEquals("https://host/api/greader.php", db.account.blockingFirst().single().serverInstance)
        db.close()
    }
}
