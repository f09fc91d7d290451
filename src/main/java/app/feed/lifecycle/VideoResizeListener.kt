/*
 * Resize callback that checks whether scaled video leaves only a thin vertical margin in its
 * container, and proposes width and height candidates. isHorizontalScreen scales through
 * getAspectRatio, whose fallback of 1 treats non-positive sizes as square.
 */
package app.feed.lifecycle

import ad.player.VideoResizer
import com.bytedance.common.utility.Logger

class VideoResizeListener : VideoResizer.ResizeCallback {
    override fun isHorizontalScreen(
        width: Int, height: Int, containerWidth: Int, containerHeight: Int
    ): Boolean {
        // Fits the video to containerWidth. For example, a 1080x1200 video in a 1080x1350
        // container gets a height of about 1200, a margin of 150 and a gap of 75.
        val fixedHeight = if (width > 0 && height > 0) {
            containerWidth / getAspectRatio(width, height)
        } else {
            containerWidth.toFloat()
        }
        val emptyHeight = containerHeight - fixedHeight
        val gap = emptyHeight / 2
        val emptyRatio = emptyHeight / containerHeight
        Logger.i(TAG, "HorizontalScreen: emptySpace: $emptyHeight, containerHeight: $containerHeight")
        Logger.i(TAG, "HorizontalScreen: emptyRatio: $emptyRatio")

        // In that example the ratio 150/1350, about 0.11, passes. Margins over a fifth of the
        // container fail, and so does no margin.
        return gap > 0 && emptyRatio <= 0.2
    }

    override fun getAspectRatio(width: Int, height: Int): Float =
        if (width > 0 && height > 0) {
            width / height.toFloat()
        } else {
            Logger.e(TAG, "getAspectRatio: width: $width, height: $height, width or height should not less than 0")
            1f
        }

    override fun computeWidthCandidates(
        mediaWidth: Int, mediaHeight: Int, aspectRatio: Float, width: Int
    ): List<Int> {
        // For example, width 1080 and ratio 0.5625 give widths [607, 1080], truncated, and heights
        // [1080, 1920]. Invalid media sizes yield width twice.
        val candidate = if (mediaWidth > 0 && mediaHeight > 0) {
            (width * aspectRatio).toInt()
        } else width
        return listOf(candidate, width)
    }

    override fun computeHeightCandidates(
        mediaWidth: Int, mediaHeight: Int, aspectRatio: Float, width: Int
    ): List<Int> {
        val candidate = if (mediaWidth > 0 && mediaHeight > 0) {
            (width / aspectRatio).toInt()
        } else width
        return listOf(width, candidate)
    }

    companion object {
        private const val TAG = "VideoResizeListener"
    }
}
