/*
 * On click, refreshes the elapsed time on an existing WatchRecordItem and tells the pool it
 * changed, rather than adding a new item.
 */
package app.chat.panel

import android.view.View
import app.room.item.ItemPresenter
import app.room.item.TextMessageType
import io.reactivex.disposables.CompositeDisposable

/**
 * 更新主播自己正在观看时长
 */
class UpdateWatchTimeClickListener(
    presenter: ItemPresenter,
    disposable: CompositeDisposable,
    private val viewModel: ChatPanelController
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val itemPool = viewModel.pool ?: return
        val viewModel = viewModel.panelView ?: return
        // Only the first TEST_CUSTOM_VIEW item is checked; if it is another class, nothing changes
        // even when a later item is a WatchRecordItem.
        val targetItem = itemPool.getItemsByType(TextMessageType.TEST_CUSTOM_VIEW)?.firstOrNull()
            ?: return
        if (targetItem is WatchRecordItem) {
            // Uses the same elapsed formula as at creation: current milliseconds minus
            // enterRoomTime's value.
            targetItem.watchedSeconds =
                System.currentTimeMillis() - viewModel.enterRoomTime.value
            // After the item is changed in place, onItemUpdated is called on the same instance.
            itemPool.onItemUpdated(targetItem)
        }
    }
}
