/*
 * Chunk filter "sentence_cap". It splits text on runs of separators and their surrounding spaces.
 * It uppercases the first character of each piece and lowercases the rest. It then writes each
 * recased piece back over its original text, so separators and spacing stay as they were.
 */
package fr.pelvero.android.freshrss.components.subscriptionarticles.shareintent.chunkfilters

import com.x5.template.Chunk
import com.x5.template.filters.FilterArgs
import com.x5.template.filters.ObjectFilter
import java.util.Locale

class SentenceCapFilter : ObjectFilter() {
    override fun transformObject(chunk: Chunk?, value: Any?, args: FilterArgs?): String {
        var result = value.toString()
        // For example, "hello WORLD - foo" splits into "hello WORLD" and "foo", which become
        // "Hello world" and "Foo".
        val tokens = result.split("""\s*$sepToken+\s*""".toRegex()).map {
            when {
                it.isBlank() -> it
                it.length == 1 -> it.uppercase(Locale.getDefault())
                else -> "${it[0].toString().uppercase(Locale.getDefault())}${it.substring(1).lowercase(Locale.getDefault())}"
            }
        }

        // Rewrites each token's own piece, case-insensitively and in order, with its capitalized form
        var start = 0
        for (token in tokens) {
            // The search ignores case so the recased token still finds its original text. Starting
            // from the end of the previous match keeps pieces in order, so "Hello world - Foo"
            // results.
            val index = result.indexOf(token, start, true)
            if (index < 0) continue
            result = result.replaceRange(index, index + token.length, token)
            start = index + token.length
        }

        return result
    }

    override fun getFilterName(): String = "sentence_cap"
}
