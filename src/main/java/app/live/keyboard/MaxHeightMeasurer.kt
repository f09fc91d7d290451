/*
 * Infers soft-keyboard visibility from successive measured heights of a view. The first height
 * only seeds state, and the tallest height seen is kept as the keyboard-free reference. Each
 * changed height is compared with that reference against an 80dp threshold. setMaxHeight bounds
 * the reference by the screen size, depending on orientation.
 */
package app.live.keyboard

import android.content.Context
import android.content.res.Configuration
import android.view.View
import app.common.util.ResUtil
import app.ui.util.DisplayUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal open class MaxHeightMeasurer : KeyboardHeightDetector() {
    private var maxHeight = 0

    override fun onHeightChanged(context: Context, height: Int): KeyboardResult? {
        // height arrives as a MeasureSpec, so only its size part is used.
        val currentHeight = View.MeasureSpec.getSize(height)
        if (isInvalidHeight(context, currentHeight)) {
            KeyboardLog.logInfo("on adapter vivo returen")
            return null
        }
        if (lastHeight == 0) {
            lastHeight = currentHeight
            if (maxHeight == 0) {
                setMaxHeight(currentHeight)
            }
            KeyboardLog.logInfo("on last height == 0 return")
            return null
        }
        if (currentHeight > maxHeight) {
            KeyboardLog.logInfo("on height bigger than last screent height return height : $currentHeight \t lastscreenheight $maxHeight")
            setMaxHeight(currentHeight)
        }
        if (lastHeight == currentHeight) {
            KeyboardLog.logInfo("on last height equals height return height: $lastHeight")
            return null
        }
        // Example in portrait on a 1080x2400 screen at density 3: maxHeight is at least 2400, so a
        // height of 1500 gives diff 900, which is over 240 and is reported as shown with offset
        // 900.
        val diff = maxHeight - currentHeight
        lastHeight = currentHeight
        val isVisible: Boolean
        if (diff > DisplayUtils.dpToPx(context, 80f)) {
            KeyboardLog.logInfo("软键盘显示 diff $diff")
            isVisible = true
        } else {
            KeyboardLog.logInfo("软键盘隐藏 diff $diff")
            isVisible = false
        }
        // In landscape, setMaxHeight takes the minimum, so maxHeight can stay below currentHeight
        // and diff can be negative; the offset is its absolute value.
        val leftOffset = abs(diff)
        KeyboardLog.logInfo("datas : lastheight $lastHeight, offset $diff, isvisible $isVisible")
        return KeyboardResult(isVisible, leftOffset)
    }

    // 竖屏取较大值，横屏或无 context 时取较小值
    private fun setMaxHeight(currentHeight: Int) {
        val context = ResUtil.context
        maxHeight = if (context != null) {
            val configuration = context.resources.configuration
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                max(currentHeight, max(ResUtil.getSystemScreenHeight(), ResUtil.getSystemScreenWidth()))
            else
                min(currentHeight, min(ResUtil.getSystemScreenHeight(), ResUtil.getSystemScreenWidth()))
        } else {
            min(currentHeight, min(ResUtil.getSystemScreenHeight(), ResUtil.getSystemScreenWidth()))
        }
        KeyboardLog.logInfo("set max height: $currentHeight, after set: $maxHeight")
    }

}
