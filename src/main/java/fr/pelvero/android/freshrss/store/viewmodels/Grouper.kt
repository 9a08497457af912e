package fr.pelvero.android.freshrss.store.viewmodels

import fr.pelvero.android.freshrss.store.database.models.FeedLikeDisplayable

/**
 * Names the group a line of the feed list belongs to; the fast scroller's bubble shows it.
 */
fun interface Grouper {
    fun groupOf(item: FeedLikeDisplayable): String

    companion object {
        /** The first letter of the title, upper-cased ("" for an empty title). */
        val byInitial = Grouper { item -> item.title.take(1).uppercase() }
    }
}
