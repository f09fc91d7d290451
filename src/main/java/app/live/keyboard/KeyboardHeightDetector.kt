/*
 * Infers soft keyboard visibility and height from successive measured heights. onHeightChanged
 * keeps two values across calls: screenHeight, the tallest height seen so far, and lastHeight, the
 * previous height; the keyboard height is how far a new height falls below screenHeight. Before
 * that, isInvalidHeight filters measurements on Vivo ROMs, using the display height from
 * getScreenHeight and the remembered windowHeight. The layout and init callbacks report nothing.
 */
package app.live.keyboard

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.common.util.VivoRomUtils
import app.ui.util.DisplayUtils
import live.util2.LiveUtils

/**
 * Computes the current soft keyboard visibility and height from the difference
 * between the last screen height and the newly measured height. Implements {@link KeyboardCallback}.
 * <p>
 * Input: height measure spec, parent context.
 * Output: {@link KeyboardResult} with keyboard visibility flag and height, or null when nothing is reported.
 */
open class KeyboardHeightDetector constructor() : KeyboardCallback {

    /**
     * Tallest measured height so far, the baseline a shrink is measured against; 0 until the first
     * valid measurement.
     */
    @JvmField
    var screenHeight: Int = 0
    /**
     * Display height recorded by the first Vivo check; 0 means it has not been recorded yet.
     */
    @JvmField
    var windowHeight: Int = 0
    /**
     * Height from the previous valid call; 0 means no measurement has been taken yet.
     */
    @JvmField
    var lastHeight: Int = 0

    override fun onHeightChanged(context: Context, height: Int): KeyboardResult? {
        var visible: Boolean = false
        // The argument is a MeasureSpec, so only its size part is used.
        val size: Int = View.MeasureSpec.getSize(height)
        if (isInvalidHeight(context, size)) {
            KeyboardLog.logInfo("on adapter vivo returen")
            return null
        }
        val lastHeight: Int = this.lastHeight
        // The first valid measurement only sets both baselines and reports nothing.
        if (lastHeight == 0) {
            this.lastHeight = size
            this.screenHeight = size
            KeyboardLog.logInfo("on last height == 0 return")
            return null
        }
        val screenHeight: Int = this.screenHeight
        // A taller height becomes the new baseline for both fields and reports nothing.
        if (size > screenHeight) {
            KeyboardLog.logInfo("on height bigger than last screent height return height : " + size + " \t lastscreenheight " + this.screenHeight)
            this.lastHeight = size
            this.screenHeight = size
            return null
        }
        // Repeated heights are not reported, so callers only see changes.
        if (lastHeight == size) {
            KeyboardLog.logInfo("on last height equals height return height: " + this.lastHeight)
            return null
        }
        val diff: Int = screenHeight - size
        // lastHeight is updated before logging, so the log line below shows the new height.
        this.lastHeight = size
        // Shrinks over 80dp count as a visible keyboard; e.g. screenHeight 2000 and size 1200 give
        // diff 800, above 240px if dpToPx scales by a density of 3, so the result is (true, 800).
        if (diff > DisplayUtils.dpToPx(context, 80.0f)) {
            KeyboardLog.logInfo("\u8f6f\u952e\u76d8\u663e\u793a diff " + diff)
            visible = true
        } else {
            KeyboardLog.logInfo("\u8f6f\u952e\u76d8\u9690\u85cf diff " + diff)
        }
        val abs: Int = Math.abs(diff)
        val builder: StringBuilder = LiveUtils.newBuilder("datas : lastheight ")
        LiveUtils.appendFour2(builder, this.lastHeight, ", offset ", diff, ", isvisible ")
        KeyboardLog.logInfo(builder.append(visible).toString())
        return KeyboardResult(visible, abs)
    }

    /**
     * Always returns null; only height changes are analysed by this detector.
     */
    override fun onLayoutChanged(
        context: Context,
        root: ViewGroup,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): KeyboardResult? {
        return null
    }

    override fun onInit(context: Context, root: ViewGroup): KeyboardResult? {
        return null
    }

    /**
     * On Vivo ROMs, treats a height above the screen height, or a changed screen
     * height, as invalid.
     */
    open fun isInvalidHeight(
        context: Context,
        height: Int
    ): Boolean {
        // On other ROMs no height is ever treated as invalid.
        if (!VivoRomUtils.isVivoRom()) {
            return false
        }
        val screenHeight: Int = getScreenHeight(context)
        // A height beyond the display is invalid; the first call records the display height, and
        // later calls are invalid once the display height differs from that record.
        val invalid: Boolean = height > screenHeight || (if (this.windowHeight == 0) {
            this.windowHeight = screenHeight;
            false
        } else this.windowHeight != screenHeight)
        return invalid
    }

    /**
     * Reads the screen height via WindowManager.
     */
    open fun getScreenHeight(
        context: Context
    ): Int {
        val point: Point = Point()
        // "window" is the Context.WINDOW_SERVICE name; a missing service fails with
        // TypeCastException.
        val checknotnull = context.getSystemService("window")
        if (checknotnull == null) {
            throw TypeCastException("null cannot be cast to non-null type android.view.WindowManager")
        }
        (checknotnull as WindowManager).defaultDisplay.getSize(point)
        // point.y is the display height in pixels as filled in by Display.getSize.
        return point.y
    }
}
