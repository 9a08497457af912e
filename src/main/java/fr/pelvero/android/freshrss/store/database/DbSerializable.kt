package fr.pelvero.android.freshrss.store.database

/**
 * This base interface defines getters used during DB de/serialization.
 */
interface DbSerializable {
    val dbName: String
}
