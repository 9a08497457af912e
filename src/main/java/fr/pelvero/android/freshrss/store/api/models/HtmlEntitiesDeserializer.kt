package fr.pelvero.android.freshrss.store.api.models

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

/**
 * Reads a string whose HTML entities (named: amp, lt, gt, quot, apos, nbsp; numeric: &#233; &#xE9;)
 * are replaced by their characters. Unknown entities stay as they are.
 */
class HtmlEntitiesDeserializer : JsonDeserializer<String>() {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): String =
        unescape(p.valueAsString ?: "")

    companion object {
        private val ENTITY = Regex("&(#[0-9]{1,7}|#[xX][0-9a-fA-F]{1,6}|[a-zA-Z]+);")
        private val NAMED = mapOf("amp" to "&", "lt" to "<", "gt" to ">", "quot" to "\"", "apos" to "'", "nbsp" to "\u00A0")

        fun unescape(text: String): String = ENTITY.replace(text) { match ->
            val name = match.groupValues[1]
            val codePoint = when {
                name.startsWith("#x", true) -> name.substring(2).toInt(16)
                name.startsWith("#") -> name.substring(1).toInt()
                else -> return@replace NAMED[name] ?: match.value
            }
            if (Character.isValidCodePoint(codePoint)) String(Character.toChars(codePoint)) else match.value
        }
    }
}
