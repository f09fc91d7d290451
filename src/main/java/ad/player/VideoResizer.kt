package ad.player

import app.ads.flavor.PlatformFlavor
import app.feed.lifecycle.VideoResizeListener

object VideoResizer {
    interface ResizeCallback

    var resizeCallback: ResizeCallback? = null

    /**
     * Returns null when no callback is set; otherwise it returns whatever the listener gives back.
     */
    fun resolveVideoSizes(dataWidth: Int, dataHeight: Int, screenWidth: Int, screenHeight: Int): List<Int>? {
        var widthHeightPair: List<Int>? = null
        val callback = resizeCallback
        if (callback != null) {
            // The callback must also be a VideoResizeListener, or this cast throws
            // ClassCastException.
            val listener = callback as VideoResizeListener
            // Pick the resize strategy by screen orientation
            widthHeightPair = if (PlatformFlavor.isPortrait()) {
                listener.resizeForPortraitScreen(dataWidth, dataHeight, screenWidth, screenHeight)
            } else {
                listener.resizeForHorizontalScreen(dataWidth, dataHeight, screenWidth, screenHeight)
            }
        }
        return widthHeightPair
    }
}
