/*
 * Rx consumer that applies a waiting-rank API response to the selected-songs widget. When the
 * widget is not in full-list mode, it patches the pending title row. In full-list mode, it passes
 * the total count to the self holder's change-room button.
 */
package app.ktv.room.music.item

import app.interact.model.WaitingRankResult
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.selected.KtvRoomSelectedWidget
import io.reactivex.functions.Consumer

class SelectedWidgetUpdateConsumer<T>(
        private val selectedWidget: KtvRoomSelectedWidget
) : Consumer<T> {

    override fun accept(response: T) {
        response as ApiResponse<WaitingRankResult>
        val updated = response.data
        if (!selectedWidget.isFullListMode()) {
            // 更新列表中的等待标题项
            val index = selectedWidget.adapter.items.indexOfFirst {
                if (it is PendingTitleAdapter.KtvRoomPendingTitleData) {
                    it.title = updated.prompt ?: it.title
                    it.waitingCount = updated.totalCount.toInt()
                    true
                } else false
            }
            // Without a title row the index is -1 and no row is refreshed.
            if (index != -1) {
                selectedWidget.adapter.notifyItemChanged(index)
            }
        } else {
            // A null selfMusicHolder means nothing is updated.
            selectedWidget.selfMusicHolder?.updateChangeRoomButton(updated.totalCount.toInt())
        }
    }
}
