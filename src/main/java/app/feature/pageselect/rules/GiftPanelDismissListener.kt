/*
 * Reopens the gift panel when a dialog closes. It sets currentSelectedGiftPosition to true, then
 * finds the LiveRoomViewModel keyed by the hash of the panel's dataCenter, using 0 when that is
 * null. If a current room exists, it opens the gift dialog for the room owner.
 */
package app.feature.pageselect.rules

import android.content.DialogInterface
import android.os.Bundle
import app.event3.findViewModel
import app.gift.helper.GiftViewModels
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.core.gift.IGiftCoreService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 礼物面板关闭监听.
 */
class GiftPanelDismissListener(private val listViewModel: GiftPanelViewModel) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface?) {
        if (PatchProxy.proxy(arrayOf<Any?>(di), this, changeQuickRedirect, false, 63812).isSupported) {
            return
        }
        // This is set before the room lookup, so it happens even when no room is found.
        GiftViewModels.getGiftViewModel()?.currentSelectedGiftPosition?.value = true

        // 面板关闭后重新打开礼物面板, 来源标记为充值面板
        val currentRoom = (listViewModel.dataCenter?.hashCode() ?: 0)
            .findViewModel<LiveRoomViewModel>()
            ?.currentRoom?.value ?: return
        val bundle = Bundle()
        bundle.putString("gift_show_from", "recharge_panel")

        (ServiceLocator.getService(IGiftCoreService::class.java)).openGiftDialog(currentRoom.owner, bundle)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
