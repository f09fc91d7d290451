/*
 * On click, adds a WatchRecordItem for the room owner to the item pool, stamped with the time
 * elapsed since entering the room.
 */
package app.chat.panel

import android.view.View
import app.room.item.ItemPresenter
import io.reactivex.disposables.CompositeDisposable

/**
 * 展示主播自己正在观看
 */
class OwnerWatchClickListener(
    presenter: ItemPresenter,
    disposable: CompositeDisposable,
    private val viewModel: ChatPanelController
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // If the pool, panel view or owner is missing, the click returns silently and nothing is
        // added.
        val itemPool = viewModel.pool ?: return
        val viewModel = viewModel.panelView ?: return
        val hostComplexUser = viewModel.currentRoom.value.owner ?: return
        // Elapsed time is the current millisecond clock minus enterRoomTime's value, so 5,000 ms
        // after entry the item gets 5000.
        itemPool.onItemAdded(
            WatchRecordItem(
                hostComplexUser,
                System.currentTimeMillis() - viewModel.enterRoomTime.value
            )
        )
    }

}
