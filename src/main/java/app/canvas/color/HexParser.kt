package app.canvas.color

/**
 * Reads the hex digits of a colour such as "#ff8800" for [Colors].
 */
internal object HexParser {
    /**
     * Reads hex digits of [text] from [start] up to [end] (at most 8 digits) and returns the value
     * with the index where the digits stopped; null when no digit is found.
     */
    fun parseColorHex(text: String, start: Int, end: Int): Pair<Int, Int>? {
        var value = 0L
        var i = start
        while (i < end && i - start < 8) {
            val digit = Character.digit(text[i], 16)
            if (digit < 0) break
            value = (value shl 4) or digit.toLong()
            i++
        }
        return if (i == start) null else Pair(value.toInt(), i)
    }
}
