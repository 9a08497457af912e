/*
 * Upgrades the database from schema version 7 to 8. It creates the tag tables and adds counters to
 * accounts. It then rebuilds articles and subscriptions to a fixed column set. For each, it
 * creates a merge table, copies rows into it, drops the old table and renames the merge table into
 * its place. Finally it drops the category table.
 */
package fr.pelvero.android.freshrss.store.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FreshRSSDabatabase_Migration_7_8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `feed_tags` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The composite primary key stores each feed and tag pair at most once.
        database.execSQL("CREATE TABLE IF NOT EXISTS `feed_to_tag_relation` (`feedId` TEXT NOT NULL, `tagId` TEXT NOT NULL, PRIMARY KEY(`feedId`, `tagId`))")

        // Existing accounts start with unreadCount 0 and an empty lastFetchDate, since a NOT NULL
        // added column needs a default.
        database.execSQL("ALTER TABLE `accounts` ADD `unreadCount` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `accounts` ADD `lastFetchDate` TEXT NOT NULL DEFAULT ''")

        //Rebuild the table articles
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `articles_MERGE_TABLE` " +
                    "(`id` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`href` TEXT NOT NULL, " +
                    "`author` TEXT NOT NULL, " +
                    "`content` TEXT NOT NULL, " +
                    "`streamId` TEXT NOT NULL, " +
                    "`readStatus` TEXT NOT NULL, " +
                    "`favorite` TEXT NOT NULL, " +
                    "`crawled` INTEGER NOT NULL, " +
                    "`published` INTEGER NOT NULL, " +
                    "`scrollPosition` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )

        // Values map to the insert columns by position, so the last two constants fill favorite
        // with '' and scrollPosition with 0 for every copied article. Only columns named here
        // reach the new table.
        database.execSQL(
            "INSERT INTO `articles_MERGE_TABLE` (" +
                    "`id`,`title`,`href`,`author`,`content`,`streamId`,`readStatus`,`crawled`,`published`,`favorite`,`scrollPosition`" +
                    ") SELECT " +
                    "`articles`.`id`,`articles`.`title`,`articles`.`href`,`articles`.`author`,`articles`.`content`,`articles`.`streamId`,`articles`.`readStatus`,`articles`.`crawled`,`articles`.`published`,'',0 FROM `articles`"
        )
        // The old table must be gone before the rename, because the name articles has to be free.
        database.execSQL("DROP TABLE IF EXISTS `articles`")

        database.execSQL("ALTER TABLE `articles_MERGE_TABLE` RENAME TO `articles`")

        //Rebuild the table subscriptions
        database.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions_MERGE_TABLE` (`imageBitmap` BLOB, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `newestArticleDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Only these six columns are copied, so any other column of the old subscriptions table is
        // lost. imageBitmap stays nullable, matching its declaration in the new table.
        database.execSQL("INSERT INTO `subscriptions_MERGE_TABLE` (" +
                "`imageBitmap`,`id`,`title`,`iconUrl`,`unreadCount`,`newestArticleDate`" +
                ") SELECT " +
                "`subscriptions`.`imageBitmap`,`subscriptions`.`id`,`subscriptions`.`title`,`subscriptions`.`iconUrl`,`subscriptions`.`unreadCount`,`subscriptions`.`newestArticleDate` FROM `subscriptions`"
        )
        database.execSQL("DROP TABLE IF EXISTS `subscriptions`")

        database.execSQL("ALTER TABLE `subscriptions_MERGE_TABLE` RENAME TO `subscriptions`")

        //Remove table subscription_categories
        database.execSQL("DROP TABLE IF EXISTS `subscription_categories`")
    }
}
