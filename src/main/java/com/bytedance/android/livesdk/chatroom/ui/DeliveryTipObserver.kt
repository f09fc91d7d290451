/*
 * LiveData observer that switches the player widget's paid floating layer: true shows it, false
 * removes it, and null is ignored.
 */
package com.bytedance.android.livesdk.chatroom.ui

import androidx.lifecycle.Observer
import app.logging.LogUtils
import live.room.core.PaidLiveDataProvider

class DeliveryTipObserver<T>(private val paidLiveDataProvider: PaidLiveDataProvider, private val widget: LivePlayerWidget) :
    Observer<Any?> {

    override fun onChanged(show: Any?){
        if (show == null) return
        // The log shows the provider's current deliveryTipNeedShow value, not the value passed in.
        LogUtils.debug("player_client_paid_live", "observer deliveryTipNeedShow status change : ${paidLiveDataProvider.deliveryTipNeedShow.value}")
        if (show as Boolean) widget.showPaidFloatingLayer(2)
        else widget.removeFloatingLayer()
    }

}
