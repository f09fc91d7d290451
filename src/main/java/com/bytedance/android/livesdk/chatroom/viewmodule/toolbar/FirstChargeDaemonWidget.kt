/*
 * Registers two observers on the holder's recharge context when the widget is created: a
 * FirstChargeBehaviorFactory built around this widget, and a callback passing each PanelHost to
 * showFirstChargePack. If holder or rechargeContext is null, neither is registered.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import com.bytedance.android.livesdk.chatroom.widget.RoomWidget
import app.live.broadcast.toolbar.FirstChargeBehaviorFactory
import app.live.broadcast.toolbar.ToolbarManager3
import app.recharge.contract.PanelHost

class FirstChargeDaemonWidget : RoomWidget() {

    var toolbarListener : ToolbarManager3.ToolbarListener? = null

    override fun onCreate() {
        super.onCreate()
        observeFirstCharge()
        holder?.rechargeContext?.observe {
            showFirstChargePack(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun observeFirstCharge() {
        holder?.rechargeContext?.observe(FirstChargeBehaviorFactory(this))
    }

    private fun showFirstChargePack(rechargeContext: PanelHost) {
    }
}
