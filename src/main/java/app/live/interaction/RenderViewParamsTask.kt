/*
 * Runnable that works out the render view's size, top margin and horizontal offset, then publishes
 * them under "live_render_view_params". It publishes only when the VsPlayerContext found for the
 * widget's data center reports itself active. Full screen or pad layout takes the full screen
 * width and the visible window height. Full-screen rendering keeps the render view's own size. Any
 * other case derives a 16:9 width from the real screen height.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import live.sdk.screen.ScreenAdapter
import app.common.util.dpToPxInt
import app.live.feature.LiveFeatureFlags
import app.live.room.VsPlayerContext
import app.ui.util.ScreenUtil

internal class RenderViewParamsTask(
    private val widget: VSPlayerWidget,
    private val fullScreen: Boolean
) : Runnable {
    override fun run() {
        // The 94 dp margin applies only to portrait rooms, and only the full-screen-render branch
        // uses it.
        val topMargin = if (widget.isPortraitRoom()) 94.dpToPxInt() else 0
        val renderView = widget.playerView.renderView.selfView
        // Full-screen rendering pins the offset to 0; otherwise the view's current x is kept.
        val xOffset = if (ScreenAdapter.isFullScreenRender()) 0f else renderView.x
        val params =
            if (fullScreen || LiveFeatureFlags.isPadLayoutEnabled()) {
                // Without a context, the system screen height is used instead.
                val height = widget.context?.run { ScreenUtil.getWindowVisibleHeight(this) }
                    ?: ScreenUtil.getSystemScreenHeight()
                VideoViewParams(
                    ScreenUtil.getSystemScreenWidth(),
                    height,
                    0,
                    xOffset
                )
            } else if (ScreenAdapter.isFullScreenRender()) {
                VideoViewParams(
                    renderView.width,
                    renderView.height,
                    topMargin,
                    xOffset
                )
            } else {
                // 16:9 size derived from the screen height
                val height = widget.context?.run { ScreenUtil.getRealScreenHeight(this) }
                    ?: ScreenUtil.getSystemScreenHeight()
                // For example, a height of 1080 gives 1080 * 16 / 9 = 1920; toInt drops any
                // fraction.
                val width = (height * 16f / 9f).toInt()
                VideoViewParams(
                    width,
                    height,
                    0,
                    xOffset
                )
            }
        (VsPlayerContext.findByCenter(widget.dataCenter))?.run {
            if (isVsActive()) {
                widget.dataCenter?.put("live_render_view_params", params)
            }
        }
    }
}
