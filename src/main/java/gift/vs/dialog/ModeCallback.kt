/*
 * Slide callback whose two constants, PRIMARY (mode 0) and FALLBACK (mode 1), both ask the bottom
 * sheet to expand fully.
 */
package gift.vs.dialog

import app.live.ui2.LiveBottomSheetDialog

enum class ModeCallback(private val mode: Int) : LiveBottomSheetDialog.SlideCallback {

    PRIMARY(0),
    FALLBACK(1);

    override fun shouldFullyExpand(): Boolean {
        return when (mode) {
            0, 1 -> true
            else -> throw NullPointerException()
        }
    }
}
