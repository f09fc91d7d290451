package com.bytedance.android.livesdk.interactivity.api

import app.live.Marker
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget

/**
 * 直播高光榜: builds the highlight board widget for a room (HiBoardLayer's widget factory).
 */
interface IHiBoardService : Marker {
    fun getHiBoardWidget(dataCenter: DataCenter?): Widget
}
