/*
 * Applies a VisibilityChange to the landscape widget's item views: the key selects a view, set to
 * 0.64 alpha when dimmed and fully opaque otherwise. A key with no view does nothing.
 */
package app.live.vs.toolbar

import app.live.broadcast.toolbar.ToolbarStateManager
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSLandscapeBottomToolbarWidget
import io.reactivex.functions.Consumer

class LandscapeAlphaConsumer(val widget: VSLandscapeBottomToolbarWidget) : Consumer<Any> {
    override fun accept(event: Any) {
        val change = event as ToolbarStateManager.VisibilityChange

        widget.getItemViews()[change.key]?.let { view ->
            if (change.isDimmed) {
                view.alpha = 0.64f // 64% 不透明度
            } else {
                view.alpha = 1f // 完全不透明
            }
        }

    }

}
