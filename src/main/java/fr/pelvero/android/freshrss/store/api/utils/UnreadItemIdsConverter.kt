/*
 * Maps the decimal "id" of each "itemRefs" entry in a JSON response body to an article id, made of
 * the prefix plus 16 zero-padded hex digits. A bad entry is logged and skipped on its own; a body
 * that cannot be parsed gives an empty list.
 */
package fr.pelvero.android.freshrss.store.api.utils

import fr.pelvero.android.freshrss.store.database.models.Article
import fr.pelvero.android.freshrss.utils.e
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

object UnreadItemIdsConverter : Converter<ResponseBody, List<String>> {

    override fun convert(value: ResponseBody) =
        runCatching {
            value.use {
                JSONObject(value.string()).optJSONArray("itemRefs")?.let {
                    (0 until it.length()).mapNotNull { index ->
                        kotlin.runCatching {
                            // For example, id "255" becomes hex "ff", padded to
                            // "00000000000000ff". A missing or non-numeric id throws in toLong, so
                            // that entry is dropped.
                            val itemId = it.optJSONObject(index).optString("id")
                            // Decimal id converted to its zero-padded hexadecimal item id form
                            val hexadecimalId =
                                java.lang.Long.toHexString(itemId.toLong()).padStart(16, '0')
                            "${Article.ARTICLE_ID_PREFIX}$hexadecimalId"
                        }.onFailure {
                            e(this, it)
                        }.getOrNull()
                    }
                } ?: emptyList()
            }
        }.onFailure { e(this, it) }.getOrDefault(emptyList())

}
