package ktv.selected.music

import app.interact.model.WaitingRankResult
import app.ktv.room.music.item.PendingTitleAdapter
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.selected.PriviNixMultipleKtvSelectedWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Receives a rank response and pushes its waiting count to the widget, either into the selected
 * list's title item or onto the float presenter's change-room button.
 */
class SelectedDataConsumer<T>(val widget: PriviNixMultipleKtvSelectedWidget) :
    Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(apiResponse: T) {
        // When a patch redirect reports it handled the call, accept returns before any of the work
        // below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(apiResponse), this, changeQuickRedirect, false, 77048).isSupported) {
            return
        }
        // The cast needs each emitted value to be an ApiResponse3 carrying a WaitingRankResult, or
        // accept throws.
        val data = (apiResponse as ApiResponse3<WaitingRankResult>).data
        // redirect checks of the widget's rank update
        if (PatchProxy.proxy(arrayOf(widget, data), null, PriviNixMultipleKtvSelectedWidget.changeQuickRedirect, true, 77063).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf(data), widget, PriviNixMultipleKtvSelectedWidget.changeQuickRedirect, false, 77070).isSupported) {
            return
        }
        if (!widget.isKtvPlaying()) {
            // the rank is shown by an item of the selected list
            val index = widget.adapter.a.indexOfFirst { item ->
                if (item is PendingTitleAdapter.KtvRoomPendingTitleData) {
                    // A null prompt keeps the item's existing title.
                    item.title = data.prompt ?: item.title
                    item.waitingCount = data.totalCount.toInt()
                    // indexOfFirst stops at the first title item, so only that one is updated.
                    true
                } else {
                    false
                }
            }
            // Redraws just the changed row, and nothing when no title item exists.
            if (index != -1) {
                widget.adapter.notifyItemChanged(index)
            }
            return
        }
        // While playing, the count goes only to the button, and nothing happens when the presenter
        // is null.
        widget.floatBottomPresenter?.updateChangeRoomButton(data.totalCount.toInt())
    }
}
