/*
 * Checks the text-sharing intent built from an article map and the two chunk filters it relies on.
 * The share text is the cleaned title, an em dash, the feed name, a blank line, then the link.
 * StripFragmentFilter removes the feed name and one separator from a title. SentenceCapFilter
 * capitalises the start of each piece.
 */
package fr.pelvero.android.freshrss.components.subscriptionarticles.shareintent

import android.content.Intent
import fr.pelvero.android.freshrss.components.subscriptionarticles.shareintent.chunkfilters.SentenceCapFilter
import fr.pelvero.android.freshrss.components.subscriptionarticles.shareintent.chunkfilters.StripFragmentFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareIntentTest {

    @Test
    fun sharesCleanedTitleFeedNameAndLink() {
        // Only the "title", "subscription" and "href" keys are given, and they alone make up the
        // shared text.
        val intent = ShareIntent(mapOf(
            "title" to "NEW release of the week - my blog",
            "subscription" to "my blog",
            "href" to "https://example.com/a"
        ))

        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        // The trailing " - my blog" is gone from the title, and the capitals of "NEW" are lowered.
        assertEquals("New release of the week — My Blog\n\nhttps://example.com/a",
            intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun stripFragmentRemovesTheFeedNameAndItsSeparator() {
        assertEquals("Daily", StripFragmentFilter.stripFragment("Daily - Site", "Site"))
        assertEquals("Daily", StripFragmentFilter.stripFragment("Site | Daily", "Site"))
        // The feed name matches regardless of case.
        assertEquals("Daily", StripFragmentFilter.stripFragment("Daily - SITE", "Site"))
        // Between two separators, the one after the feed name stays
        assertEquals("News - Today", StripFragmentFilter.stripFragment("News - Site - Today", "Site"))
        // A title without the feed name comes back unchanged.
        assertEquals("Nothing to strip", StripFragmentFilter.stripFragment("Nothing to strip", "Site"))
    }

    @Test
    fun sentenceCapRaisesTheFirstLetterOfEachPiece() {
        val filter = SentenceCapFilter()
        // Each piece after a separator gets a capital first letter and the rest is lowered: "my
        // BLOG - news" gives "My blog - News".
        assertEquals("My blog - News", filter.transformObject(null, "my BLOG - news", null))
        assertEquals("A: B", filter.transformObject(null, "a: b", null))
    }
}
