/*
 * After each draw, reads the HotMsgState tag of the RecyclerView's last child and, when
 * pendingRemove is set, reports its msgId and comboCount to the RemovedMsgHandler once.
 */
package app.live.recyclerdecor

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.monitor.HotMsgState

class HotMsgDecoration(private val handler: RemovedMsgHandler) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, view, state)
        if (view.childCount <= 0) {
            return
        }
        val lastViewHolder = view.getChildAt(view.childCount - 1) ?: return

        val state = lastViewHolder.tag as? HotMsgState ?: return
        if (!state.pendingRemove) {
            return
        }

        handler.onRemoved(
            state.msgId,
            state.comboCount
        )
        // onDrawOver runs on every frame, so clearing the flag keeps the same state from being
        // reported again.
        state.pendingRemove = false
    }

    interface RemovedMsgHandler {
        fun onRemoved(itemId: Long, comboCount: Int)
    }
}
