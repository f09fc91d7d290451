/*
 * LiveData observer for PaidLiveData updates. It copies delivery, showDeliveryTip and viewRight
 * into two rooms: the InteractionViewModel's current room and the data center's "data_room" room.
 * It then removes the floating layer once a ticket is bought for a paid room, and flags the update
 * in the data center.
 */
package com.bytedance.android.livesdk.chatroom.ui

import androidx.lifecycle.Observer
import app.live.room.InteractionViewModel
import app.live.ticketsale.PaidLiveUtils
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.pay.PaidLiveData
import live.room.core.PaidLiveDataProvider

class PaidLiveInfoObserver<T>(
    private val paidLiveDataProvider: PaidLiveDataProvider,
    private val widget: LivePlayerWidget
) : Observer<Any?> {

    override fun onChanged(paidLiveData: Any?) {
        if (paidLiveData == null) return
        (InteractionViewModel.getOrCreate(widget.dataCenter)?.currentRoom?.value as Room?)?.paidLiveData?.apply {
            delivery = (paidLiveData as PaidLiveData).delivery
            showDeliveryTip = paidLiveData.showDeliveryTip
            viewRight = paidLiveData.viewRight
        }
        val room = widget.dataCenter!!.get<Room?>("data_room", null)
        room?.paidLiveData?.apply {
            delivery = (paidLiveData as PaidLiveData).delivery
            showDeliveryTip = paidLiveData.showDeliveryTip
            viewRight = paidLiveData.viewRight
        }
        // hasBuyTicket must be exactly true, and only the data-center room is checked as paid.
        if (paidLiveDataProvider.hasBuyTicket.value == true && PaidLiveUtils.isPaidRoom(room)) {
            widget.removeFloatingLayer()
        }
        // Set on every non-null update, even when neither room exists.
        widget.dataCenter?.put("paid_live_paid_info_update", true)
    }
}
