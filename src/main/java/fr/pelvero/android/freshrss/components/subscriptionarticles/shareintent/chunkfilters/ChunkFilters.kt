/*
 * Holds the regex class for one separator: a non-space character that is neither a letter nor a
 * digit, such as "-" or "|".
 */
package fr.pelvero.android.freshrss.components.subscriptionarticles.shareintent.chunkfilters

const val sepToken = """[\S&&[^\p{L}]&&[^\d]]"""
