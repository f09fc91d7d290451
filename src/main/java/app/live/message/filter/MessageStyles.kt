/*
 * Filters a message when it comes from a fold source or has style 2.
 */
package app.live.message.filter

internal fun shouldFilterByStyle(style: Int, fromFoldSource: Boolean): Boolean {
    return fromFoldSource || style == 2
}
