package fr.pelvero.android.freshrss.store.database

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.TypeConverter
import fr.pelvero.android.freshrss.store.database.models.FavoriteStatus
import fr.pelvero.android.freshrss.store.database.models.ReadStatus
import fr.pelvero.android.freshrss.utils.e
import fr.pelvero.android.freshrss.utils.escape
import fr.pelvero.android.freshrss.utils.unescape
import fr.pelvero.android.freshrss.utils.userTimeZone
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Converters is a self-contained class to allow defining type converters to other non-default type.
 * Each function must be annotated by TypeConverter and defines the conversion between a native
 * type to a type supported by database. Then, when we reference this native type in our entities,
 * Room will automatically invoke the matching converter to get the database type from the native
 * one or vice-versa.
 * For example, if we want to use a Java Date as a column in the database, we define a converter
 * like this:
 *   TypeConverter fun toTimestamp(date: Date?): Long? { return date?.getTime() }
 *   TypeConverter fun toDate(timestamp: Long?): Date? { return timestamp?.let { Date(it) } }
 * And can then use column of type `Date` in an entity:
 *   @Entity
 *   data class Book(
 *     @PrimaryKey val id: Int,
 *     @ColumnInfo(name = "name") val name: String?,
 *     @ColumnInfo(name = "publishDate") val publishedDate: Date?
 *   )
*/
class Converters {

    //
    // App and Android types
    //
    @TypeConverter
    fun readStatusFromString(value: String?) = ReadStatus.dbValueOf(value)

    @TypeConverter
    fun favoriteStatusFromString(value: String?) = FavoriteStatus.dbValueOf(value)

    @TypeConverter
    fun dbSerializableToString(dbSerializable: DbSerializable) = dbSerializable.dbName

    // Items are escaped so that they can be joined with a space and split back on whitespace; an
    // empty list is an empty string, which has no item
    @TypeConverter
    fun listOfStringToString(list: List<String>): String = list.joinToString(separator = " ") { escape(it) }

    @TypeConverter
    fun stringToListOfString(string: String): List<String> = string.split("""\s+""".toRegex()).filter { it.isNotEmpty() }.map { unescape(it) }

    @TypeConverter
    fun bitmapToBlob(bitmap: Bitmap?): ByteArray {
        if (bitmap == null) return byteArrayOf()

        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    @TypeConverter
    fun blobToBitmap(byteArray: ByteArray?): Bitmap? {
        if (byteArray == null || byteArray.isEmpty()) return null
        return BitmapFactory.decodeStream(ByteArrayInputStream(byteArray))
    }

    //
    // JodaTime types
    //
    @TypeConverter
    fun localDateTimeToLong(localDateTime: LocalDateTime): Long {
        return localDateTime.toDateTime(userTimeZone).millis
    }

    @TypeConverter
    fun longToLocalDateTime(epoch: Long): LocalDateTime {
        return runCatching { LocalDateTime(epoch) }
            .onFailure { e(it) }
            .getOrDefault(LocalDateTime(0))
    }

    @TypeConverter
    fun dateTimeToString(dateTime: DateTime): String {
        return dateTime.toString(ISODateTimeFormat.basicDateTime())
    }

    @TypeConverter
    fun stringToDateTime(string: String): DateTime {
        return runCatching { DateTime.parse(string, ISODateTimeFormat.basicDateTime()) }
            .onFailure { e(it) }
            .getOrDefault(DateTime(0))
    }
}
