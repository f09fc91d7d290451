/*
 * Returns the first length characters of text, or all of it when the text is shorter; a negative
 * length throws.
 */
package app.base.text

object StringOps {

    @JvmStatic
    fun prefix(text: String, length: Int): String {
        return text.substring(0, minOf(length, text.length))
    }
}
