package fr.pelvero.android.freshrss.utils

import org.joda.time.DateTimeZone

/**
 * Time zone of the device, the one LocalDateTime values are read in.
 */
val userTimeZone: DateTimeZone
    get() = DateTimeZone.getDefault()
