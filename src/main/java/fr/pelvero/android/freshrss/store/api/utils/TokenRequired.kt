package fr.pelvero.android.freshrss.store.api.utils

/**
 * Annotation used in Atom Api services: it declares the method requires the login token to be added in the headers
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class TokenRequired
