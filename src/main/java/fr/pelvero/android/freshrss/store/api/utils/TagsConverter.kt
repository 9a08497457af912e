/*
 * Turns the "tags" array of a JSON response body into tag items, deserializing each element on its
 * own with the shared mapper and keeping only those whose type is not null.
 */
package fr.pelvero.android.freshrss.store.api.utils

import com.fasterxml.jackson.module.kotlin.readValue
import fr.pelvero.android.freshrss.store.api.models.FeedTagItem
import fr.pelvero.android.freshrss.utils.e
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

object TagsConverter : Converter<ResponseBody, List<FeedTagItem>> {

    override fun convert(value: ResponseBody) =
        runCatching {
            value.use {
                JSONObject(value.string()).optJSONArray("tags")?.let {
                    (0 until it.length()).mapNotNull { index ->
                        it.optJSONObject(index).toString()
                    }
                }?.mapNotNull {
                    // If one element fails to deserialize, the whole conversion stops, and it is
                    // logged and returns an empty list.
                    JACKSON_OBJECT_MAPPER.readValue<FeedTagItem>(it)
                }?.filter {
                    it.type != null
                } ?: emptyList()
            }
        }.onFailure { e(this, it) }.getOrDefault(emptyList())

}
