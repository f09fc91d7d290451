/*
 * Immutable width with left and right margins; each defaults to -10086 when omitted, so callers
 * can pass only the leading values, and toString prints all three.
 */
package app.live.torlarex

open class WidthInfo {
    @JvmField
    val width: Int

    @JvmField
    val leftMargin: Int

    @JvmField
    val rightMargin: Int

    constructor(
        width: Int = -10086,
        leftMargin: Int = -10086,
        rightMargin: Int = -10086
    ) {
        this.width = width
        this.leftMargin = leftMargin
        this.rightMargin = rightMargin
    }

    override fun toString(): String {
        return "WidthInfo(width=$width, leftMargin=$leftMargin, rightMargin=$rightMargin)"
    }

}
