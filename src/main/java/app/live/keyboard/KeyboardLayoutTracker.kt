/*
 * Infers soft-keyboard visibility from the window y of a root view's bottom edge instead of from
 * measured heights, so onHeightChanged always returns null and onLayoutChanged only logs. onInit
 * does the work: it keeps the largest bottom y seen as the keyboard-free position. It then judges
 * each new y by its direction from the previous y and its distance from that maximum. The 80dp
 * threshold and the screen height are each fetched once and cached in fields.
 */
package app.live.keyboard

import android.content.Context
import android.view.ViewGroup
import app.ui.util.DisplayUtils
import kotlin.math.abs

internal open class KeyboardLayoutTracker : KeyboardHeightDetector() {
    /**
     * Largest bottom y seen so far, used as the position with no keyboard; it only ever grows.
     */
    private var maxY = Integer.MIN_VALUE
    /**
     * Starts at 0, so the first positive y takes the moving-down branch with diff 0 and is
     * reported as hidden.
     */
    private var lastY = 0
    private var threshold = 0f
    private var screenHeight2 = -1

    override fun onHeightChanged(context: Context, height: Int): KeyboardResult? {
        return null
    }

    override fun onLayoutChanged(
        context: Context,
        root: ViewGroup,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): KeyboardResult? {
        super.onLayoutChanged(context, root, left, top, right, bottom)
        KeyboardLog.logInfo("after layout ====")
        KeyboardLog.logInfo("on judge screen : sheight: ${getScreenHeight2(root.context)}")
        getRootLocation(root)
        return null
    }

    override fun onInit(context: Context, root: ViewGroup): KeyboardResult? {
        super.onInit(context, root)
        KeyboardLog.logInfo("after draw ======")
        KeyboardLog.logInfo("on judge screen : sheight: ${getScreenHeight2(root.context)}, maxY : $maxY , lasty $lastY ")
        val locations = getRootLocation(root) ?: return null
        val y = locations[1]
        KeyboardLog.logInfo(" y : $y, delta = ${getThreshold(root.context)}")
        if (lastY == y) {
            KeyboardLog.logInfo("same y return :  $y")
            return null
        }
        if (maxY < y) {
            maxY = y
        }
        // maxY is never below y here. For example, with a 240px threshold, maxY 2000 and y 1200
        // give diff 800, which is reported as shown because y moved up.
        val diff = abs(maxY - y)
        var isVisible: Boolean? = null
        // Moving down can only mean hiding, and moving up can only mean showing. When the distance
        // disagrees with the direction, isVisible stays null and no result is returned.
        if (lastY < y) {
            if (diff < getThreshold(root.context)) {
                KeyboardLog.logInfo("软键盘隐藏 diff $diff")
                isVisible = false
            } else {
                KeyboardLog.logInfo("软键盘状态错误，正在变大但大于delta值  offset $diff  ,delta = ${getThreshold(root.context)}")
            }
        } else {
            if (diff > getThreshold(root.context)) {
                KeyboardLog.logInfo("软键盘显示 diff $diff")
                isVisible = true
            } else {
                KeyboardLog.logInfo("软键盘状态错误，正在变小但依然小于delta值  offset $diff,delta = ${getThreshold(root.context)}")
            }
        }
        KeyboardLog.logInfo("datas : lastheight $lastHeight, offset $diff, isvisible $isVisible")
        // Updated even when no result follows, so the next call compares against this y.
        lastY = y
        isVisible ?: return null
        return KeyboardResult(isVisible, diff)
    }

    // 判定软键盘显隐的最小高度变化，80dp
    private fun getThreshold(context: Context): Float {
        if (threshold == 0f) {
            threshold = DisplayUtils.dpToPx(context, 80f)
        }
        return threshold
    }

    private fun getRootLocation(root: ViewGroup): IntArray? {
        val location = IntArray(2)
        root.getLocationInWindow(location)
        KeyboardLog.logInfo("data : root loc : ${location.contentToString()} , root params: ${root.height}   ${root.y}")
        // 根布局底部在窗口中的 y 坐标
        location[1] = location[1] + root.height
        // This block only logs a nested child's window and screen positions and does not affect
        // the returned array. The cast requires the second child to be a ViewGroup.
        if (root.childCount > 1) {
            val temp = root.getChildAt(1) as ViewGroup
            val parent = temp.getChildAt(3)
            if (parent != null) {
                val ps = IntArray(2)
                parent.getLocationInWindow(ps)
                val pss = IntArray(2)
                parent.getLocationOnScreen(pss)
                KeyboardLog.logInfo("datas: ps ${ps.contentToString()} pss${pss.contentToString()}")
            }
        }
        return location
    }

    private fun getScreenHeight2(context: Context): Int {
        // -1 marks the height as not yet fetched.
        if (screenHeight2 == -1) {
            screenHeight2 = getScreenHeight(context)
        }
        KeyboardLog.logInfo("screen height : $screenHeight2")
        return screenHeight2
    }

}
