/*
 * In landscape, this turns the list's horizontal fading edge on, with the given length, while
 * scrolling, and off once scrolling goes idle. In portrait the fading edge is left alone.
 */
package app.live.gift.panel

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListLandscapeStyleWidgetKt

/**
 * 礼物列表上的 OnScrollListener。非竖屏时，滚动空闲关闭水平方向渐隐边，
 * 否则设置渐隐边长度并启用 fading-edge。
 */
class PanelScrollListener(
    val widget: LiveGiftListLandscapeStyleWidgetKt,
    val fadingEdgeLength: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!widget.isPortrait) {
                widget.recyclerView?.setHorizontalFadingEdgeEnabled(false)
            }
            // Idle states return before the base call, so the base handler runs only for non-idle
            // states.
            return
        }
        if (!widget.isPortrait) {
            widget.recyclerView?.setFadingEdgeLength(fadingEdgeLength)
            widget.recyclerView?.setHorizontalFadingEdgeEnabled(true)
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
