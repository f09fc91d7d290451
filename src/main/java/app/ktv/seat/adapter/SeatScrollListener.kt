/*
 * Hides the controller's emoji animator as soon as the seat list starts moving.
 */
package app.ktv.seat.adapter

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 列表滚动时动效处理
 */
internal class SeatScrollListener(
    private val owner: KtvSeatController,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(recyclerView, newState), this, changeQuickRedirect, false, 25372).isSupported) {
            return
        }
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so coming to rest does nothing. Dragging and
        // settling both hide the animator, possibly more than once per scroll.
        if (newState == 0) {
            return
        }
        owner.emojiAnimator.hide()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
