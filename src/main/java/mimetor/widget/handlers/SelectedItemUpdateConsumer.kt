/*
 * Rx consumer for a waiting-rank response: it writes the returned position into the first
 * PendingTitleItem in the adapter and redraws only that row.
 */
package mimetor.widget.handlers

import app.interact.model.WaitingRankResult
import app.ktv.room.music.item.PendingTitleItem
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.ktvimpl.mimetor.widget.FriendsKtvRoomSelectedWidget
import io.reactivex.functions.Consumer

/**
 * 获取到用户等待排位后，更新列表中第一个 PendingTitleItem 并刷新该项
 */
class SelectedItemUpdateConsumer(
    private val widget: FriendsKtvRoomSelectedWidget
) : Consumer<Any?> {

    override fun accept(o: Any?) {
        // The generic type is unchecked; a value that is not an ApiResponse throws
        // ClassCastException here.
        val response = o as ApiResponse<WaitingRankResult>
        val result = response.data
        // 找到第一个 PendingTitleItem，写入排位后记下它的位置
        val index = widget.adapter.items.indexOfFirst {
            if (it is PendingTitleItem) {
                // The update runs inside the predicate, and indexOfFirst stops at the first true,
                // so only the first PendingTitleItem is changed.
                it.updatePosition(result.position)
                true
            } else {
                false
            }
        }
        // With no PendingTitleItem, index is -1 and nothing is redrawn; items [A, Pending, B] give
        // index 1, so only row 1 is refreshed.
        if (index != -1) {
            widget.adapter.notifyItemChanged(index)
        }
    }
}
