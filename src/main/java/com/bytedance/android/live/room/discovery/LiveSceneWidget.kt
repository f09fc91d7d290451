package com.bytedance.android.live.room.discovery

import com.bytedance.android.live.rowcontract.RowRecyclableWidget

/**
 * The scene entry of the discovery row. PortraitDiscoveryTetris builds it first (priority 999) and
 * PreloadWidgetCache preloads it by name; nothing calls into it, so it holds no data of its own and
 * shows no view until a scene is configured.
 */
class LiveSceneWidget : RowRecyclableWidget() {

    override fun onInit(args: Array<Any>?) {
    }

    override fun onBind(args: Array<Any>?) {
    }

    override fun onReleaseData() {
    }
}
