/*
 * Describes each schema version of the app's Room database, from 1 through 10, as Roomigrant
 * SchemeInfo objects, and lists the Room Migration objects for each step between consecutive
 * versions. Each buildSchemeInfo_N function creates the SchemeInfo for version N, then fills its
 * table map with one TableInfo per table. Each TableInfo holds that table's CREATE TABLE statement
 * and an empty index map. buildScheme gathers all ten descriptions into a map keyed by version,
 * and build returns the nine single-step migrations in ascending order. A new version follows the
 * same pattern: a buildSchemeInfo_N entry in buildScheme and an N-1 to N migration in build.
 */
package fr.pelvero.android.freshrss.store.database

import androidx.room.migration.Migration
import dev.matrix.roomigrant.model.IndexInfo
import dev.matrix.roomigrant.model.SchemeInfo
import dev.matrix.roomigrant.model.TableInfo
import java.util.HashMap

@Suppress("RedundantVisibilityModifier', 'RemoveRedundantBackticks', 'ClassName', 'SpellCheckingInspection")
object FreshRSSDabatabase_Migrations {
    /**
     * Returns a new array on each call, ordered 1→2 through 9→10. Room links single steps into a
     * path, so a database at version 6 would pass through 6_7, 7_8, 8_9 and 9_10 to reach 10. A
     * gap in this chain leaves no path from the versions below the gap.
     */
    public fun build(): Array<Migration> = arrayOf(
        FreshRSSDabatabase_Migration_1_2,
        FreshRSSDabatabase_Migration_2_3,
        FreshRSSDabatabase_Migration_3_4,
        FreshRSSDabatabase_Migration_4_5,
        FreshRSSDabatabase_Migration_5_6,
        FreshRSSDabatabase_Migration_6_7,
        FreshRSSDabatabase_Migration_7_8,
        FreshRSSDabatabase_Migration_8_9,
        FreshRSSDabatabase_Migration_9_10
    )

    /**
     * Builds all ten SchemeInfo objects eagerly on every call. Each key equals the version number
     * passed to that SchemeInfo's constructor, so for example key 8 maps to the description whose
     * articles table no longer has a categories column.
     */
    public fun buildScheme(): Map<Int, SchemeInfo> =
            hashMapOf(1 to buildSchemeInfo_1(),
        2 to buildSchemeInfo_2(),
        3 to buildSchemeInfo_3(),
        4 to buildSchemeInfo_4(),
        5 to buildSchemeInfo_5(),
        6 to buildSchemeInfo_6(),
        7 to buildSchemeInfo_7(),
        8 to buildSchemeInfo_8(),
        9 to buildSchemeInfo_9(),
        10 to buildSchemeInfo_10())

    /**
     * A single ManualMigrations instance, created when the object is first accessed and shared by
     * every reader of this property.
     */
    public val rule0: ManualMigrations = ManualMigrations()

    // Tables are registered after the scheme is created, as each table refers back to its scheme
    private fun buildSchemeInfo_1(): SchemeInfo {
        val map = HashMap<String, TableInfo>()
        val info = SchemeInfo(1, map)
        val map1 = HashMap<String, IndexInfo>()
        // Each table gets its own empty IndexInfo map, because no version described here declares
        // any index. The accounts statement stays the same from version 1 through 7.
        map.put("accounts", TableInfo(info, "accounts", "CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER NOT NULL, `SID` TEXT NOT NULL, `Auth` TEXT NOT NULL, `login` TEXT NOT NULL, `serverInstance` TEXT NOT NULL, PRIMARY KEY(`id`))", map1))
        val map2 = HashMap<String, IndexInfo>()
        map.put("articles", TableInfo(info, "articles", "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `href` TEXT NOT NULL, `categories` TEXT NOT NULL, `author` TEXT NOT NULL, `content` TEXT NOT NULL, `streamId` TEXT NOT NULL, `readStatus` TEXT NOT NULL, PRIMARY KEY(`id`))", map2))
        return info
    }

    /**
     * Version 2 keeps accounts and articles unchanged from version 1 and only adds the
     * subscriptions table.
     */
    private fun buildSchemeInfo_2(): SchemeInfo {
        val map = HashMap<String, TableInfo>()
        val info = SchemeInfo(2, map)
        val map1 = HashMap<String, IndexInfo>()
        map.put("accounts", TableInfo(info, "accounts", "CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER NOT NULL, `SID` TEXT NOT NULL, `Auth` TEXT NOT NULL, `login` TEXT NOT NULL, `serverInstance` TEXT NOT NULL, PRIMARY KEY(`id`))", map1))
        val map2 = HashMap<String, IndexInfo>()
        map.put("articles", TableInfo(info, "articles", "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `href` TEXT NOT NULL, `categories` TEXT NOT NULL, `author` TEXT NOT NULL, `content` TEXT NOT NULL, `streamId` TEXT NOT NULL, `readStatus` TEXT NOT NULL, PRIMARY KEY(`id`))", map2))
        val map3 = HashMap<String, IndexInfo>()
        // Subscriptions start with three columns, keyed by the text id.
        map.put("subscriptions", TableInfo(info, "subscriptions", "CREATE TABLE IF NOT EXISTS `subscriptions` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, PRIMARY KEY(`id`))", map3))
        return info
    }

    /**
     * Version 3 changes only subscriptions, so its accounts and articles statements match version
     * 2 exactly.
     */
    private fun buildSchemeInfo_3(): SchemeInfo {
        val map = HashMap<String, TableInfo>()
        val info = SchemeInfo(3, map)
        val map1 = HashMap<String, IndexInfo>()
        map.put("accounts", TableInfo(info, "accounts", "CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER NOT NULL, `SID` TEXT NOT NULL, `Auth` TEXT NOT NULL, `login` TEXT NOT NULL, `serverInstance` TEXT NOT NULL, PRIMARY KEY(`id`))", map1))
        val map2 = HashMap<String, IndexInfo>()
        map.put("articles", TableInfo(info, "articles", "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `href` TEXT NOT NULL, `categories` TEXT NOT NULL, `author` TEXT NOT NULL, `content` TEXT NOT NULL, `streamId` TEXT NOT NULL, `readStatus` TEXT NOT NULL, PRIMARY KEY(`id`))", map2))
        val map3 = HashMap<String, IndexInfo>()
        // imageBitmap is the only column in all these schemas without NOT NULL, so stored rows may
        // hold no bitmap. iconUrl is added as a required text column.
        map.put("subscriptions", TableInfo(info, "subscriptions", "CREATE TABLE IF NOT EXISTS `subscriptions` (`imageBitmap` BLOB, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, PRIMARY KEY(`id`))", map3))
        return info
    }

    /**
     * Version 4 adds one integer column to two tables and leaves accounts untouched.
     */
    private fun buildSchemeInfo_4(): SchemeInfo {
        val map = HashMap<String, TableInfo>()
        val info = SchemeInfo(4, map)
        val map1 = HashMap<String, IndexInfo>()
        map.put("accounts", TableInfo(info, "accounts", "CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER NOT NULL, `SID` TEXT NOT NULL, `Auth` TEXT NOT NULL, `login` TEXT NOT NULL, `serverInstance` TEXT NOT NULL, PRIMARY KEY(`id`))", map1))
        val map2 = HashMap<String, IndexInfo>()
        // crawled is appended after readStatus as INTEGER NOT NULL. Version 5 keeps this column
        // and then appends one more after it.
        map.put("articles", TableInfo(info, "articles", "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `href` TEXT NOT NULL, `categories` TEXT NOT NULL, `author` TEXT NOT NULL, `content` TEXT NOT NULL, `streamId` TEXT NOT NULL, `readStatus` TEXT NOT NULL, `crawled` INTEGER NOT NULL, PRIMARY KEY(`id`))", map2))
        val map3 = HashMap<String, IndexInfo>()
        map.put("subscriptions", TableInfo(info, "subscriptions", "CREATE TABLE IF NOT EXISTS `subscriptions` (`imageBitmap` BLOB, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `newestArticleDate` INTEGER NOT NULL, PRIMARY KEY(`id`))", map3))
        return info
    }

    /**
     * Version 5 differs from version 4 only in the articles table.
     */
    private fun buildSchemeInfo_5(): SchemeInfo {
        val map = HashMap<String, TableInfo>()
        val info = SchemeInfo(5, map)
        val map1 = HashMap<String, IndexInfo>()
        map.put("accounts", TableInfo(info, "accounts", "CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER NOT NULL, `SID` TEXT NOT NULL, `Auth` TEXT NOT NULL, `login` TEXT NOT NULL, `serverInstance` TEXT NOT NULL, PRIMARY KEY(`id`))", map1))
        val map2 = HashMap<String, IndexInfo>()
        // published is added after crawled. These two integer columns keep this order in every
        // later version.
        map.put("articles", TableInfo(info, "articles", "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `href` TEXT NOT NULL, `categories` TEXT NOT NULL, `author` TEXT NOT NULL, `content` TEXT NOT NULL, `streamId` TEXT NOT NULL, `readStatus` TEXT NOT NULL, `crawled` INTEGER NOT NULL, `published` INTEGER NOT NULL, PRIMARY KEY(`id`))", map2))
        val map3 = HashMap<String, IndexInfo>()
        map.put("subscriptions", TableInfo(info, "subscriptions", "CREATE TABLE IF NOT EXISTS `subscriptions` (`imageBitmap` BLOB, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `newestArticleDate` INTEGER NOT NULL, PRIMARY KEY(`id`))", map3))
        return info
    }

    /**
     * Version 6 adds a fourth table and one column to subscriptions.
     */
    private fun buildSchemeInfo_6(): SchemeInfo {
        val map = HashMap<String, TableInfo>()
        val info = SchemeInfo(6, map)
        val map1 = HashMap<String, IndexInfo>()
        map.put("accounts", TableInfo(info, "accounts", "CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER NOT NULL, `SID` TEXT NOT NULL, `Auth` TEXT NOT NULL, `login` TEXT NOT NULL, `serverInstance` TEXT NOT NULL, PRIMARY KEY(`id`))", map1))
        val map2 = HashMap<String, IndexInfo>()
        map.put("articles", TableInfo(info, "articles", "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `href` TEXT NOT NULL, `categories` TEXT NOT NULL, `author` TEXT NOT NULL, `content` TEXT NOT NULL, `streamId` TEXT NOT NULL, `readStatus` TEXT NOT NULL, `crawled` INTEGER NOT NULL, `published` INTEGER NOT NULL, PRIMARY KEY(`id`))", map2))
        val map3 = HashMap<String, IndexInfo>()
        // subscriptionCategories is placed before newestArticleDate, not appended at the end.
        // Version 8 removes it again.
        map.put("subscriptions", TableInfo(info, "subscriptions", "CREATE TABLE IF NOT EXISTS `subscriptions` (`imageBitmap` BLOB, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `subscriptionCategories` TEXT NOT NULL, `newestArticleDate` INTEGER NOT NULL, PRIMARY KEY(`id`))", map3))
        val map4 = HashMap<String, IndexInfo>()
        // This table exists only in versions 6 and 7; version 8 replaces it with feed_tags and
        // feed_to_tag_relation.
        map.put("subscription_categories", TableInfo(info, "subscription_categories", "CREATE TABLE IF NOT EXISTS `subscription_categories` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`id`))", map4))
        return info
    }

    /**
     * All four CREATE TABLE statements here are identical to version 6, so these descriptions do
     * not tell the two versions apart.
     */
    private fun buildSchemeInfo_7(): SchemeInfo {
        val map = HashMap<String, TableInfo>()
        val info = SchemeInfo(7, map)
        val map1 = HashMap<String, IndexInfo>()
        map.put("accounts", TableInfo(info, "accounts", "CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER NOT NULL, `SID` TEXT NOT NULL, `Auth` TEXT NOT NULL, `login` TEXT NOT NULL, `serverInstance` TEXT NOT NULL, PRIMARY KEY(`id`))", map1))
        val map2 = HashMap<String, IndexInfo>()
        map.put("articles", TableInfo(info, "articles", "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `href` TEXT NOT NULL, `categories` TEXT NOT NULL, `author` TEXT NOT NULL, `content` TEXT NOT NULL, `streamId` TEXT NOT NULL, `readStatus` TEXT NOT NULL, `crawled` INTEGER NOT NULL, `published` INTEGER NOT NULL, PRIMARY KEY(`id`))", map2))
        val map3 = HashMap<String, IndexInfo>()
        map.put("subscriptions", TableInfo(info, "subscriptions", "CREATE TABLE IF NOT EXISTS `subscriptions` (`imageBitmap` BLOB, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `subscriptionCategories` TEXT NOT NULL, `newestArticleDate` INTEGER NOT NULL, PRIMARY KEY(`id`))", map3))
        val map4 = HashMap<String, IndexInfo>()
        map.put("subscription_categories", TableInfo(info, "subscription_categories", "CREATE TABLE IF NOT EXISTS `subscription_categories` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`id`))", map4))
        return info
    }

    /**
     * Version 8 is the largest step: accounts gains columns, articles loses one and gains two,
     * subscriptions loses one, and one table is replaced by two others.
     */
    private fun buildSchemeInfo_8(): SchemeInfo {
        val map = HashMap<String, TableInfo>()
        val info = SchemeInfo(8, map)
        val map1 = HashMap<String, IndexInfo>()
        // accounts gains unreadCount and lastFetchDate, both NOT NULL. lastFetchDate is stored as
        // TEXT, unlike the INTEGER date columns in other tables.
        map.put("accounts", TableInfo(info, "accounts", "CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER NOT NULL, `SID` TEXT NOT NULL, `Auth` TEXT NOT NULL, `login` TEXT NOT NULL, `serverInstance` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `lastFetchDate` TEXT NOT NULL, PRIMARY KEY(`id`))", map1))
        val map2 = HashMap<String, IndexInfo>()
        // categories is dropped from articles. favorite is added as TEXT next to readStatus, and
        // scrollPosition is appended as an INTEGER. The result is eleven columns.
        map.put("articles", TableInfo(info, "articles", "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `href` TEXT NOT NULL, `author` TEXT NOT NULL, `content` TEXT NOT NULL, `streamId` TEXT NOT NULL, `readStatus` TEXT NOT NULL, `favorite` TEXT NOT NULL, `crawled` INTEGER NOT NULL, `published` INTEGER NOT NULL, `scrollPosition` INTEGER NOT NULL, PRIMARY KEY(`id`))", map2))
        val map3 = HashMap<String, IndexInfo>()
        map.put("subscriptions", TableInfo(info, "subscriptions", "CREATE TABLE IF NOT EXISTS `subscriptions` (`imageBitmap` BLOB, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `newestArticleDate` INTEGER NOT NULL, PRIMARY KEY(`id`))", map3))
        val map4 = HashMap<String, IndexInfo>()
        // feed_tags carries its own unreadCount alongside label and type.
        map.put("feed_tags", TableInfo(info, "feed_tags", "CREATE TABLE IF NOT EXISTS `feed_tags` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, PRIMARY KEY(`id`))", map4))
        val map5 = HashMap<String, IndexInfo>()
        // Joins feeds to tags with a composite primary key, so each feedId and tagId pair can
        // appear only once, while one feed may link to many tags and one tag to many feeds.
        map.put("feed_to_tag_relation", TableInfo(info, "feed_to_tag_relation", "CREATE TABLE IF NOT EXISTS `feed_to_tag_relation` (`feedId` TEXT NOT NULL, `tagId` TEXT NOT NULL, PRIMARY KEY(`feedId`, `tagId`))", map5))
        return info
    }

    /**
     * Version 9 changes only subscriptions. Every other statement matches version 8.
     */
    private fun buildSchemeInfo_9(): SchemeInfo {
        val map = HashMap<String, TableInfo>()
        val info = SchemeInfo(9, map)
        val map1 = HashMap<String, IndexInfo>()
        map.put("accounts", TableInfo(info, "accounts", "CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER NOT NULL, `SID` TEXT NOT NULL, `Auth` TEXT NOT NULL, `login` TEXT NOT NULL, `serverInstance` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `lastFetchDate` TEXT NOT NULL, PRIMARY KEY(`id`))", map1))
        val map2 = HashMap<String, IndexInfo>()
        map.put("articles", TableInfo(info, "articles", "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `href` TEXT NOT NULL, `author` TEXT NOT NULL, `content` TEXT NOT NULL, `streamId` TEXT NOT NULL, `readStatus` TEXT NOT NULL, `favorite` TEXT NOT NULL, `crawled` INTEGER NOT NULL, `published` INTEGER NOT NULL, `scrollPosition` INTEGER NOT NULL, PRIMARY KEY(`id`))", map2))
        val map3 = HashMap<String, IndexInfo>()
        // iconUrlFlag is declared as the first column, before imageBitmap, and is NOT NULL TEXT.
        map.put("subscriptions", TableInfo(info, "subscriptions", "CREATE TABLE IF NOT EXISTS `subscriptions` (`iconUrlFlag` TEXT NOT NULL, `imageBitmap` BLOB, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `newestArticleDate` INTEGER NOT NULL, PRIMARY KEY(`id`))", map3))
        val map4 = HashMap<String, IndexInfo>()
        map.put("feed_tags", TableInfo(info, "feed_tags", "CREATE TABLE IF NOT EXISTS `feed_tags` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, PRIMARY KEY(`id`))", map4))
        val map5 = HashMap<String, IndexInfo>()
        map.put("feed_to_tag_relation", TableInfo(info, "feed_to_tag_relation", "CREATE TABLE IF NOT EXISTS `feed_to_tag_relation` (`feedId` TEXT NOT NULL, `tagId` TEXT NOT NULL, PRIMARY KEY(`feedId`, `tagId`))", map5))
        return info
    }

    /**
     * Version 10 keeps all five version 9 tables unchanged and adds two single-column tables. That
     * gives seven tables, each with its own empty index map, from map1 to map7.
     */
    private fun buildSchemeInfo_10(): SchemeInfo {
        val map = HashMap<String, TableInfo>()
        val info = SchemeInfo(10, map)
        val map1 = HashMap<String, IndexInfo>()
        map.put("accounts", TableInfo(info, "accounts", "CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER NOT NULL, `SID` TEXT NOT NULL, `Auth` TEXT NOT NULL, `login` TEXT NOT NULL, `serverInstance` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `lastFetchDate` TEXT NOT NULL, PRIMARY KEY(`id`))", map1))
        val map2 = HashMap<String, IndexInfo>()
        map.put("articles", TableInfo(info, "articles", "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `href` TEXT NOT NULL, `author` TEXT NOT NULL, `content` TEXT NOT NULL, `streamId` TEXT NOT NULL, `readStatus` TEXT NOT NULL, `favorite` TEXT NOT NULL, `crawled` INTEGER NOT NULL, `published` INTEGER NOT NULL, `scrollPosition` INTEGER NOT NULL, PRIMARY KEY(`id`))", map2))
        val map3 = HashMap<String, IndexInfo>()
        // Holds only article ids, with id as the primary key, so an id can be listed at most once.
        map.put("unread_article_ids", TableInfo(info, "unread_article_ids", "CREATE TABLE IF NOT EXISTS `unread_article_ids` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))", map3))
        val map4 = HashMap<String, IndexInfo>()
        // Has the same shape as unread_article_ids: one text id column that serves as the primary
        // key.
        map.put("favorite_article_ids", TableInfo(info, "favorite_article_ids", "CREATE TABLE IF NOT EXISTS `favorite_article_ids` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))", map4))
        val map5 = HashMap<String, IndexInfo>()
        map.put("subscriptions", TableInfo(info, "subscriptions", "CREATE TABLE IF NOT EXISTS `subscriptions` (`iconUrlFlag` TEXT NOT NULL, `imageBitmap` BLOB, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `newestArticleDate` INTEGER NOT NULL, PRIMARY KEY(`id`))", map5))
        val map6 = HashMap<String, IndexInfo>()
        map.put("feed_tags", TableInfo(info, "feed_tags", "CREATE TABLE IF NOT EXISTS `feed_tags` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, PRIMARY KEY(`id`))", map6))
        val map7 = HashMap<String, IndexInfo>()
        map.put("feed_to_tag_relation", TableInfo(info, "feed_to_tag_relation", "CREATE TABLE IF NOT EXISTS `feed_to_tag_relation` (`feedId` TEXT NOT NULL, `tagId` TEXT NOT NULL, PRIMARY KEY(`feedId`, `tagId`))", map7))
        // The same info object was given to every TableInfo above, so the returned scheme and its
        // tables refer to each other.
        return info
    }
}
