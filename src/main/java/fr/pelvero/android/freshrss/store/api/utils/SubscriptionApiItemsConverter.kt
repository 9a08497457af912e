/*
 * Turns the "subscriptions" array of a JSON response body into subscription items with the shared
 * Jackson mapper; any failure is logged and yields an empty list.
 */
package fr.pelvero.android.freshrss.store.api.utils

import com.fasterxml.jackson.module.kotlin.readValue
import fr.pelvero.android.freshrss.store.api.models.SubscriptionApiItem
import fr.pelvero.android.freshrss.utils.e
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

object SubscriptionApiItemsConverter : Converter<ResponseBody, List<SubscriptionApiItem>> {

    override fun convert(value: ResponseBody) =
        runCatching {
            value.use {
                val subscriptions = JSONObject(value.string()).optJSONArray("subscriptions")
                // A missing key is parsed as "[]", which gives an empty list without raising an
                // error.
                val jsonSubscriptions = subscriptions?.toString() ?: "[]"
                JACKSON_OBJECT_MAPPER.readValue<List<SubscriptionApiItem>>(jsonSubscriptions)
            }
        }.onFailure { e(this, it) }.getOrDefault(emptyList())

}
