/*
 * Round-trips lists through Converters' list-to-string and string-to-list functions: items holding
 * spaces, plus signs, tabs and percent signs, and an empty list, must come back unchanged.
 */
package fr.pelvero.android.freshrss.store.database

import org.junit.Assert.assertEquals
import org.junit.Test

class ConvertersTest {

    @Test
    fun `list items with spaces, and an empty list, come back the same`() {
        val items = listOf("user/-/label/My folder", "a + b", "tab\there", "100%")
        val converters = Converters()
        assertEquals(items, converters.stringToListOfString(converters.listOfStringToString(items)))
        assertEquals(emptyList<String>(), converters.stringToListOfString(converters.listOfStringToString(emptyList())))
    }
}
