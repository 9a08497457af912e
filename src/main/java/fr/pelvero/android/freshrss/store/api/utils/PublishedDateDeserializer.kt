package fr.pelvero.android.freshrss.store.api.utils

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.datatype.joda.deser.LocalDateTimeDeserializer
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

/**
 * Custom Deserializer for stream 'published' property
 *
 * This is needed because default jackson's LocalDateTimeDeserializer uses a timestamp in millis, while the servers
 * returns a value in seconds
 */

internal class PublishedDateDeserializer : LocalDateTimeDeserializer() {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): LocalDateTime {
        @Suppress("ConstantConditionIf")
        val zone: DateTimeZone =
            if (_format.isTimezoneExplicit) _format.timeZone
            else DateTimeZone.forTimeZone(ctxt.timeZone)
        return LocalDateTime(p.valueAsLong * 1000L, zone)
    }
}
