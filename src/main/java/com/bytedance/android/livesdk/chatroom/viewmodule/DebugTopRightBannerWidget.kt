package com.bytedance.android.livesdk.chatroom.viewmodule

import android.widget.TextView
import app.bridge.jsb.JsEventSender
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The debug banner of the top-right banner row, loaded by PortraitRow3rdTetris only on local test
 * builds with the debug banner setting on: a small dark label with the room's id and owner, so a
 * tester can tell which room the banner row belongs to.
 */
class DebugTopRightBannerWidget : LiveRecyclableWidget() {

    /** Sends events to the banner page; null while no page is attached, and then nothing is sent. */
    var jsEventSender: JsEventSender? = null

    override fun getLayoutId(): Int = R.layout.garvinia_layout_debug_top_right_banner

    override fun onInit(args: Array<Any?>?) {
    }

    override fun onBind(args: Array<Any?>?) {
        val room = dataCenter?.get("data_room", null as Room?)
        findViewById<TextView>(R.id.debug_banner_text)?.text =
            if (room == null) "debug: no room" else "debug room ${room.id} owner ${room.owner?.id ?: 0}"
    }

    override fun onReleaseData() {
    }
}
