/*
 * Links the room's VS player to the global event buses. onBind builds a VsPlayerController from
 * the widget's context and data center and hands it the VsPlayerContext found there. It then
 * registers LiveEventCenter.longBroadcaster as its state listener and LiveEventCenter.broadcaster
 * as its player listener. onReleaseData destroys the controller and removes both listeners.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg

import app.core.LiveEventCenter
import app.live.room.VsPlayerContext
import app.live.vsplayer.util.VsPlayerController
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VSVideoEventNotifyWidget : LiveRecyclableWidget() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var playerWidgetRoom: VsPlayerController? = null

    override fun onInit(vararg dataArg: Any) {}

    override fun onBind(vararg dataArg: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataArg), this, changeQuickRedirect, false, 49786).isSupported) return
        // A new controller is built on every bind; onReleaseData acts only through this field.
        playerWidgetRoom = VsPlayerController(context, dataCenter)
        playerWidgetRoom?.onBind(VsPlayerContext.findByCenter(dataCenter))
        playerWidgetRoom?.onStateListener(LiveEventCenter.longBroadcaster)
        playerWidgetRoom?.onPlayerListener(LiveEventCenter.broadcaster)
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49787).isSupported) return
        playerWidgetRoom?.onDestroy()
        playerWidgetRoom?.onRemoveStateListener(LiveEventCenter.longBroadcaster)
        playerWidgetRoom?.onRemovePlayerListener(LiveEventCenter.broadcaster)
    }
}
