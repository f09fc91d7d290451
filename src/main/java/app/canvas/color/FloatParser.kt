/*
 * Reads a run of numbers from one string. The constructor trims both ends. Each nextFloat call
 * then skips whitespace and at most one comma, and hands the rest to a shared PowerScale. position
 * advances only when a number was read.
 */
package app.canvas.color

internal class FloatParser(input: String) {

    /**
     * Index of the next unread character in text; nextFloat, skipWhitespace and matchChar all
     * advance it.
     */
    var position: Int = 0

    var end: Int
    var text: String
    val cursor = PowerScale()


    /**
     * Trims every character at or below ' ' from both ends, e.g. "  1,2\n" becomes "1,2";
     * all-blank input leaves text empty.
     */
    init {
        var s = 0
        var e = input.length - 1

        var startwhitespace = true

        while (s <= e) {
            val c = if (startwhitespace) input[s] else input[e]
            val cWS = c <= ' '
            if (startwhitespace) {
                if (!cWS) {
                    startwhitespace = false
                } else {
                    s++
                }
            } else {
                if (!cWS) {
                    break
                }
                e--
            }
        }

        this.text = input.subSequence(s, e + 1).toString()

        this.end = text.length
    }

    fun nextFloat(default: Float): Float {

        // A NaN default returns NaN at once, so passing in an earlier result stops further parsing
        // after a failure.
        if (java.lang.Float.isNaN(default)) return java.lang.Float.NaN

        skipWhitespace()
        if (position != end && text[position] == ',') {
            position++
            skipWhitespace()
        }

        return parseInt()
    }

    fun parseInt(): Float {
        val value = cursor.parseFloat(text, position, end)
        if (!java.lang.Float.isNaN(value)) {
            // On failure position stays put, so the same text can be tried again another way.
            this.position = cursor.position
        }
        return value
    }

    fun skipWhitespace() {
        while (this.position < this.end) {
            val c = this.text[this.position]
            // Only space, newline, carriage return and tab count here, a narrower set than the
            // trim in init.
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                break
            }
            this.position++
        }
    }

    fun matchChar(c: Char): Boolean {
        val match = position < end && text[position] == c
        if (match) position++
        return match
    }
}
