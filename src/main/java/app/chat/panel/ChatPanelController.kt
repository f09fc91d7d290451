/*
 * Binds the watch-record view binder when the controller is attached, and offers a cleanup step
 * and access to the room view model. Both attach and panelView first hand the call to PatchProxy,
 * and the local body runs only when no redirect reports the call as supported. clearAllCustomItems
 * works on the pool that comes from ViewTypeRegistrar, and it does nothing until that pool is set.
 */
package app.chat.panel

import app.live.room.LiveRoomViewModel
import app.room.item.ItemPresenter
import app.room.item.TextMessageType
import app.room.item.ViewTypeRegistrar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ChatPanelController : ViewTypeRegistrar() {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun release() {}
    override fun attach(torlaRexContext: ItemPresenter) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(torlaRexContext),
                this,
                ChatPanelController.changeQuickRedirect,
                false,
                85149
            ).isSupported
        ) {
            return
        }
        bindViewBinder(WatchRecordBinder.viewType, WatchRecordBinder.instance)
    }

    /**
     * Removes every TEST_CUSTOM_VIEW item from the pool; nothing happens while no pool is set.
     */
    fun clearAllCustomItems() {
        val itemPool = pool ?: return
        // toList copies the matches first, so onItemRemoved can change the pool while the loop
        // walks a separate list; a null lookup removes nothing.
        itemPool.getItemsByType(TextMessageType.TEST_CUSTOM_VIEW)?.toList()?.forEach { itemPool.onItemRemoved(it) }
    }

    val panelView: LiveRoomViewModel?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                ChatPanelController.changeQuickRedirect,
                false,
                85157
            )
            return if (result.isSupported) {
                // The nullable cast lets a redirect return no model at all; without a redirect,
                // getOrCreate always yields one.
                result.result as LiveRoomViewModel?
            } else LiveRoomViewModel.getOrCreate()
        }
}
