/*
 * Lists text size choices for two layouts, each pairing a font code, a level and a display label;
 * fromLevel turns a stored code back into a constant.
 */
package app.live.config2

import com.meituan.robust.ChangeQuickRedirect

enum class FontSize(val font: Int, val level: Int, val des: String) {
    LARGE(-1, 3, "超大"),
    BIG(0, 2, "大"),
    MID(1, 1, "适中"),
    SMALL(2, 0, "小"),

    VS_PORTRAIT(3, 0, "竖屏横流默认"),
    VS_PORTRAIT_SMALL(4, 0, "小"),
    VS_PORTRAIT_MID(5, 1, "适中"),
    VS_PORTRAIT_BIG(6, 2, "大"),
    VS_PORTRAIT_LARGE(7, 3, "超大"),

    PORTRAIT(8, 0, "")
    ;
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Matches on each constant's font code, not its level field: fromLevel(2) returns SMALL
         * (font 2, level 0), and any code outside -1..8 falls back to MID.
         */
        fun fromLevel(level: Int) = when(level) {
            -1 -> LARGE
            0 -> BIG
            1 -> MID
            2 -> SMALL
            3 -> VS_PORTRAIT
            4 -> VS_PORTRAIT_SMALL
            5 -> VS_PORTRAIT_MID
            6 -> VS_PORTRAIT_BIG
            7 -> VS_PORTRAIT_LARGE
            8 -> PORTRAIT
            else -> MID
        }
    }
}
