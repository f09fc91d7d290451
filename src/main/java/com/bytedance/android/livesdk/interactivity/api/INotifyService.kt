package com.bytedance.android.livesdk.interactivity.api

import app.live.Marker
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

/**
 * The room's notify strip: hands out the class of its widget (NotifyLayer loads it).
 */
interface INotifyService : Marker {
    fun getNotifyWidgetClass(): Class<out LiveRecyclableWidget>
}
