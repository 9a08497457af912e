/*
 * Builds a plain-text ACTION_SEND intent whose shared text comes from a Chunk template. The
 * template shows the title with the subscription name stripped and sentence-capitalized, then the
 * capitalized subscription name, a blank line and the link. Each entry in the attributes map is
 * set as a template variable before rendering.
 */
package fr.pelvero.android.freshrss.components.subscriptionarticles.shareintent

import android.content.Intent
import com.x5.template.Chunk
import com.x5.template.Theme
import fr.pelvero.android.freshrss.components.subscriptionarticles.shareintent.chunkfilters.SentenceCapFilter
import fr.pelvero.android.freshrss.components.subscriptionarticles.shareintent.chunkfilters.StripFragmentFilter

class ShareIntent(attributes: Map<String, String>) : Intent(Intent.ACTION_SEND) {
    init {
        type = "text/plain"

        putExtra(EXTRA_TEXT, format(attributes))
    }

    companion object {
        /**
         * In the Kotlin raw string, ${'$'} puts a literal dollar sign, so Chunk sees $title,
         * $subscription and $href. trimMargin cuts each line up to its leading |.
         */
        private val defaultTemplate = """
                |{${'$'}title|strip_fragment(${'$'}subscription)|sentence_cap} — {${'$'}subscription|capitalize}
                |
                |{${'$'}href}
            """.trimMargin()

        /**
         * One chunk, built once with both filters registered, is shared by every call to format.
         */
        private val template: Chunk = Theme().apply {
            registerFilter(SentenceCapFilter())
            registerFilter(StripFragmentFilter())
        }.makeChunk().apply { append(defaultTemplate) }

        fun format(attributes: Map<String, String>): String {
            // The template reads the keys title, subscription and href.
            for (entry in attributes.entries) {
                template.set(entry.key, entry.value)
            }

            return template.toString()
        }
    }
}
