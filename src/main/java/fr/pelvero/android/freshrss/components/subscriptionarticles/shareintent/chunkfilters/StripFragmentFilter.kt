/*
 * Chunk filter "strip_fragment" removes the subscription name, given as its first argument, from a
 * title together with the separators and spaces around it. stripFragment picks between two regexes
 * depending on whether separators stand on both sides of the name. Pattern.quote makes the name
 * match literally.
 */
package fr.pelvero.android.freshrss.components.subscriptionarticles.shareintent.chunkfilters

import com.x5.template.Chunk
import com.x5.template.filters.FilterArgs
import com.x5.template.filters.ObjectFilter
import java.util.regex.Pattern
import kotlin.text.RegexOption.IGNORE_CASE

class StripFragmentFilter : ObjectFilter() {
    /**
     * "News | Blog | Post" with author "Blog" matches the first case, and only " | Blog" is
     * removed, giving "News | Post". "Blog — My Post" has no separator before "Blog", so "Blog — "
     * is removed, giving "My Post".
     */
    companion object {
        // When the author sits between separators, the separator after it is kept
        fun stripFragment(title: String, author: String) = when {
            """\s*$sepToken+\s*${Pattern.quote(author)}\s*$sepToken+\s*""".toRegex().containsMatchIn(title) -> """\s*$sepToken*\s*${Pattern.quote(author)}""".toRegex(IGNORE_CASE).replace(
                title,
                ""
            )
            else -> """\s*$sepToken*\s*${Pattern.quote(author)}\s*$sepToken*\s*""".toRegex(IGNORE_CASE).replace(
                title,
                ""
            )
        }
    }

    override fun transformObject(chunk: Chunk?, value: Any?, args: FilterArgs?): String {
        // The author is the first filter argument, as in strip_fragment($subscription).
        return stripFragment(value.toString(), args?.getFilterArgs(chunk)?.getOrNull(0) ?: "")
    }

    override fun getFilterName(): String = "strip_fragment"
}
