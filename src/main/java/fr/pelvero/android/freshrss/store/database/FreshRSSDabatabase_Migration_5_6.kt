/*
 * Upgrades the database from version 5 to 6. The subscriptions table is rebuilt through a copy
 * table, so every kept row gets an empty subscriptionCategories. Then the subscription_categories
 * table is created. The order is fixed: create the copy, fill it, drop the old table, rename the
 * copy.
 */
package fr.pelvero.android.freshrss.store.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object FreshRSSDabatabase_Migration_5_6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //Rebuild the table subscriptions
        database.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions_MERGE_TABLE` (`imageBitmap` BLOB, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `subscriptionCategories` TEXT NOT NULL, `newestArticleDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The old table must still exist here. Its other columns are copied as they stand, and ''
        // fills the new NOT NULL column.
        database.execSQL("INSERT INTO `subscriptions_MERGE_TABLE` (" +
                "`imageBitmap`,`id`,`title`,`iconUrl`,`unreadCount`,`subscriptionCategories`,`newestArticleDate`" +
                ") SELECT " +
                "`subscriptions`.`imageBitmap`,`subscriptions`.`id`,`subscriptions`.`title`,`subscriptions`.`iconUrl`,`subscriptions`.`unreadCount`,'',`subscriptions`.`newestArticleDate` FROM `subscriptions`"
        )
        database.execSQL("DROP TABLE IF EXISTS `subscriptions`")

        // The name subscriptions is free for the copy only after the drop.
        database.execSQL("ALTER TABLE `subscriptions_MERGE_TABLE` RENAME TO `subscriptions`")

        //Add new table subscription_categories
        database.execSQL("CREATE TABLE IF NOT EXISTS `subscription_categories` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`id`))")
    }
}
