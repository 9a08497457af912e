@file:JvmName("AccountKt")

package fr.pelvero.android.freshrss.store.database.models

/**
 * Void account. It is needed for data-binding on the Login Activity.
 */
val VoidAccount = Account("", "", serverInstance = "https://localhost")
