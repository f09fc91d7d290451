package app.shared.common.core.feature.video

import ad.player.VideoResizer
import com.meituan.robust.ChangeQuickRedirect

/**
 * Sizes feed videos through the app's resize callback (VideoResizer.resizeCallback, which
 * HostApplication sets): resizeDelegate is that callback.
 */
object VideoSizeHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    var resizeDelegate: Any?
        get() = VideoResizer.resizeCallback
        set(value) {
            VideoResizer.resizeCallback = value as VideoResizer.ResizeCallback?
        }

    /** (width, height) of the video fitted into the container, or null when no callback is set. */
    @JvmStatic
    fun calculateSize(videoWidth: Int, videoHeight: Int, containerWidth: Int, containerHeight: Int): List<Int?>? =
        VideoResizer.resolveVideoSizes(videoWidth, videoHeight, containerWidth, containerHeight)
}
