package com.bytedance.android.livesdk.chatroom.viewmodule

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

/**
 * The VS room's end widget: its layer (VsEndLayer) comes after the other widget layers, so when it
 * binds the widgets before it are loaded. It has no view; it only tells the room by putting
 * "cmd_widget_loaded" into the data center, which the player, shadow, easter-egg and fragment
 * observers wait for.
 */
class VSEndWidget : LiveRecyclableWidget() {

    override fun onInit(vararg args: Any?) {
    }

    override fun onBind(vararg args: Any?) {
        dataCenter?.put("cmd_widget_loaded", true)
    }

    override fun onReleaseData() {
    }
}
