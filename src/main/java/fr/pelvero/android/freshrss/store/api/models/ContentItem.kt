package fr.pelvero.android.freshrss.store.api.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import fr.pelvero.android.freshrss.store.api.utils.PublishedDateDeserializer
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

/**
 * One item of stream/contents, read by Article.fromContentItem.
 *
 * `published` is in seconds (PublishedDateDeserializer); `crawlTimeMsec` is in milliseconds and
 * servers send it as a string.
 */
data class ContentItem(
    val id: String,
    @JsonDeserialize(using = HtmlEntitiesDeserializer::class)
    val title: String = "",
    val alternate: List<Href> = emptyList(),
    val author: String = "",
    val summary: Summary = Summary(),
    val origin: Origin,
    @JsonProperty("crawlTimeMsec")
    @JsonDeserialize(using = MillisDateDeserializer::class)
    val crawled: LocalDateTime = LocalDateTime(0),
    @JsonDeserialize(using = PublishedDateDeserializer::class)
    val published: LocalDateTime = LocalDateTime(0)
) {
    data class Summary(val content: String = "")

    data class Origin(val streamId: String)
}

/**
 * Reads a number of milliseconds, given as a JSON number or string, in the same zone as
 * PublishedDateDeserializer.
 */
internal class MillisDateDeserializer : JsonDeserializer<LocalDateTime>() {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): LocalDateTime =
        LocalDateTime(p.valueAsLong, DateTimeZone.forTimeZone(ctxt.timeZone))
}
