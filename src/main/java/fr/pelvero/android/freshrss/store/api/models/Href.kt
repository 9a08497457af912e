package fr.pelvero.android.freshrss.store.api.models

/**
 * A link of a stream item, as listed in its `alternate` array.
 */
data class Href(val href: String)
