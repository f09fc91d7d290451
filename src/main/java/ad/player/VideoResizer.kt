package ad.player

import app.ads.flavor.PlatformFlavor
import app.feed.lifecycle.VideoResizeListener

object VideoResizer {
    /**
     * Sizes a video of dataWidth x dataHeight for a screen: the four primitives are given by the
     * implementation; the resize methods return (width, height) for the video view.
     */
    interface ResizeCallback {
        /** Whether a video fitted to the screen width leaves at most a small band free (a landscape fit). */
        fun isHorizontalScreen(width: Int, height: Int, containerWidth: Int, containerHeight: Int): Boolean

        /** width / height of the video. */
        fun getAspectRatio(width: Int, height: Int): Float

        /** (width for the given height, that height). */
        fun computeWidthCandidates(mediaWidth: Int, mediaHeight: Int, aspectRatio: Float, width: Int): List<Int>

        /** (the given width, height for that width). */
        fun computeHeightCandidates(mediaWidth: Int, mediaHeight: Int, aspectRatio: Float, width: Int): List<Int>

        /** On a portrait screen the video fills the screen width. */
        fun resizeForPortraitScreen(dataWidth: Int, dataHeight: Int, screenWidth: Int, screenHeight: Int): List<Int> =
            computeHeightCandidates(dataWidth, dataHeight, getAspectRatio(dataWidth, dataHeight), screenWidth)

        /**
         * On a landscape screen the video fills the width when that fits (isHorizontalScreen), else
         * the height.
         */
        fun resizeForHorizontalScreen(dataWidth: Int, dataHeight: Int, screenWidth: Int, screenHeight: Int): List<Int> {
            val ratio = getAspectRatio(dataWidth, dataHeight)
            return if (isHorizontalScreen(dataWidth, dataHeight, screenWidth, screenHeight)) {
                computeHeightCandidates(dataWidth, dataHeight, ratio, screenWidth)
            } else {
                computeWidthCandidates(dataWidth, dataHeight, ratio, screenHeight)
            }
        }
    }

    @JvmField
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
