package fr.pelvero.android.freshrss.store.api.utils

import okhttp3.ResponseBody
import retrofit2.Converter
import kotlin.reflect.KClass

/**
 * Annotation used in Atom Services: it declares the [deserializer] retrofit should use to read the response
 */

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class UseDeserializer(
    val deserializer: KClass<out Converter<ResponseBody, *>>
)
