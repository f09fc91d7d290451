/*
 * Observer for the video size that, for landscape videos, keeps textureView's current width and
 * sets its height from the video's aspect ratio.
 */
package feedback.preview

import androidx.lifecycle.Observer

/**
 * 描述: 横屏视频尺寸变化时，按视频宽高比调整 textureView 的高度
 */
class ResizeObserver<T>(
    private val host: LargeFeedbackPreview
) : Observer<T> {
    override fun onChanged(value: T) {
        @Suppress("UNCHECKED_CAST")
        val size = value as Pair<Int, Int>? ?: return
        val (width, height) = size
        // A null, zero-height, square or portrait size leaves the layout unchanged.
        if (height < 1 || width <= height) return
        val defaultWidth = host.textureView.width
        val lp = host.textureView.layoutParams
        lp.width = defaultWidth
        // For a 1920 by 1080 video in a 720 px wide view, the height is 720 × 1080 / 1920 = 405
        // px.
        lp.height = (lp.width * (height.toFloat() / width)).toInt()
        host.textureView.layoutParams = lp
    }
}
