/*
 * Immutable pair of expected height and bottom margin, each defaulting to -10086 when omitted;
 * toString prints both values.
 */
package app.live.torlarex

open class HeightInfo {

    @JvmField
    val expectedHeight: Int

    @JvmField
    val bottomMargin: Int

    constructor(expectedHeight: Int = -10086, bottomMargin: Int = -10086) {
        this.expectedHeight = expectedHeight
        this.bottomMargin = bottomMargin
    }

    override fun toString(): String {
        return "HeightInfo(expectedHeight=$expectedHeight, bottomMargin=$bottomMargin)"
    }
}
