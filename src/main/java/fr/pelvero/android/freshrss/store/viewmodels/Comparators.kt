package fr.pelvero.android.freshrss.store.viewmodels

import fr.pelvero.android.freshrss.store.database.models.FeedTag
import fr.pelvero.android.freshrss.store.database.models.Subscription

/** Folders in the alphabetical order of their labels, whatever the case. */
object LabelComparator : Comparator<FeedTag> by compareBy(String.CASE_INSENSITIVE_ORDER, { it.label })

/** Feeds in the alphabetical order of their titles, whatever the case. */
object TitleComparator : Comparator<Subscription> by compareBy(String.CASE_INSENSITIVE_ORDER, { it.title })
