package fr.pelvero.android.freshrss.store.api

import fr.pelvero.android.freshrss.store.api.models.FeedTagItem
import fr.pelvero.android.freshrss.store.api.models.StreamContents
import fr.pelvero.android.freshrss.store.api.models.SubscriptionApiItem
import fr.pelvero.android.freshrss.store.api.models.UnreadCounts
import fr.pelvero.android.freshrss.store.api.utils.JACKSON_OBJECT_MAPPER
import fr.pelvero.android.freshrss.store.api.utils.ServerException
import fr.pelvero.android.freshrss.store.api.utils.SubscriptionApiItemsConverter
import fr.pelvero.android.freshrss.store.api.utils.TagsConverter
import fr.pelvero.android.freshrss.store.api.utils.TokenRequired
import fr.pelvero.android.freshrss.store.api.utils.TokenResponseConverter
import fr.pelvero.android.freshrss.store.api.utils.UnreadItemIdsConverter
import fr.pelvero.android.freshrss.store.api.utils.UseDeserializer
import fr.pelvero.android.freshrss.store.database.models.Account
import fr.pelvero.android.freshrss.store.database.models.TokenResponse
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.lang.reflect.Type

/**
 * The Google Reader API calls the app makes, relative to the API root (".../api/greader.php").
 * Build it with [create].
 */
interface ApiService {

    @FormUrlEncoded
    @POST("accounts/ClientLogin")
    @UseDeserializer(TokenResponseConverter::class)
    fun login(@Field("Email") username: String, @Field("Passwd") password: String): Call<TokenResponse>

    /** The write token T that edit-tag needs (plain text). */
    @TokenRequired
    @GET("reader/api/0/token")
    fun getWriteToken(): Call<String>

    @TokenRequired
    @GET("reader/api/0/tag/list?output=json")
    @UseDeserializer(TagsConverter::class)
    fun getFeedTags(): Call<List<FeedTagItem>>

    @TokenRequired
    @GET("reader/api/0/subscription/list?output=json")
    @UseDeserializer(SubscriptionApiItemsConverter::class)
    fun getSubscriptions(): Call<List<SubscriptionApiItem>>

    /** Long ids ("tag:google.com,2005:reader/item/...") of the unread items. */
    @TokenRequired
    @GET("reader/api/0/stream/items/ids?s=user/-/state/com.google/reading-list&xt=user/-/state/com.google/read&n=10000&output=json")
    @UseDeserializer(UnreadItemIdsConverter::class)
    fun getUnreadItemIds(): Call<List<String>>

    /** Long ids of the starred items. */
    @TokenRequired
    @GET("reader/api/0/stream/items/ids?s=user/-/state/com.google/starred&n=10000&output=json")
    @UseDeserializer(UnreadItemIdsConverter::class)
    fun getStarredItemIds(): Call<List<String>>

    /**
     * One page of the reading list, newest first: the items crawled at or after [since] (seconds);
     * pass the [continuation] of the previous page to get the next one.
     */
    @TokenRequired
    @GET("reader/api/0/stream/contents/user/-/state/com.google/reading-list?output=json")
    fun getStreamContents(
        @Query("ot") since: Long,
        @Query("c") continuation: String? = null,
        @Query("n") count: Int = 1000
    ): Call<StreamContents>

    @TokenRequired
    @GET("reader/api/0/unread-count?output=json")
    fun getUnreadCounts(): Call<UnreadCounts>

    /** [form]: ReadStatus / FavoriteStatus.toPostFormData; the write token T is added on the way. */
    @TokenRequired
    @FormUrlEncoded
    @POST("reader/api/0/edit-tag")
    fun postEditTag(@FieldMap form: Map<String, String>): Call<Unit>

    companion object {

        /**
         * A service for the API root [apiUrl]; @TokenRequired calls carry the [account]'s token.
         */
        fun create(apiUrl: String, account: Account? = null): ApiService {
            val client = OkHttpClient.Builder()
                .apply { if (account != null) addInterceptor(TokenInterceptor(account)) }
                .build()
            return Retrofit.Builder()
                .baseUrl(apiUrl.trimEnd('/') + "/")
                .client(client)
                .addConverterFactory(DeserializerConverterFactory)
                .build()
                .create(ApiService::class.java)
        }
    }
}

/**
 * Runs the call (blocking) and gives its body; throws ServerException for an answer that is no success.
 */
fun <T> Call<T>.fetch(): T {
    val response = execute()
    if (!response.isSuccessful) throw ServerException(response.raw())
    return response.body()!!
}

/**
 * Reads a body with the converter that the method's @UseDeserializer names, else as text for
 * String, else as JSON through JACKSON_OBJECT_MAPPER.
 */
internal object DeserializerConverterFactory : Converter.Factory() {

    private val jackson = JacksonConverterFactory.create(JACKSON_OBJECT_MAPPER)

    private val text = Converter<ResponseBody, String> { body -> body.use { it.string().trim() } }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val named = annotations.filterIsInstance<UseDeserializer>().firstOrNull()?.deserializer?.java
        return when {
            named != null -> runCatching { named.getField("INSTANCE").get(null) }
                .getOrElse { named.getDeclaredConstructor().newInstance() } as Converter<ResponseBody, *>
            type == String::class.java -> text
            else -> jackson.responseBodyConverter(type, annotations, retrofit)
        }
    }
}

/**
 * Adds "Authorization: GoogleLogin auth=<Auth>" to the calls whose method (the request's
 * Invocation tag) is @TokenRequired, and the write token T to edit-tag, renewed first when
 * Account.isWriteTokenExpired says so.
 */
internal class TokenInterceptor(private val account: Account) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.tag(Invocation::class.java)?.method()
        if (method?.isAnnotationPresent(TokenRequired::class.java) != true) return chain.proceed(request)

        val auth = "GoogleLogin auth=${account.Auth}"
        val builder = request.newBuilder().header("Authorization", auth)
        val form = request.body
        if (form is FormBody && request.url.encodedPath.endsWith("/edit-tag")) {
            if (account.isWriteTokenExpired()) {
                val tokenRequest = Request.Builder().url(request.url.resolve("token")!!).header("Authorization", auth).build()
                chain.proceed(tokenRequest).use { if (it.isSuccessful) account.writeToken = it.body!!.string().trim() }
            }
            val withToken = FormBody.Builder()
            for (i in 0 until form.size) withToken.addEncoded(form.encodedName(i), form.encodedValue(i))
            builder.post(withToken.add("T", account.writeToken).build())
        }
        return chain.proceed(builder.build())
    }
}
