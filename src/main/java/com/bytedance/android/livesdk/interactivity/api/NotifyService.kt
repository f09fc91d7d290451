/*
 * Supplies the notify widget as a class object rather than an instance, always
 * LiveRoomNotifyWidget whatever the room state.
 */
package com.bytedance.android.livesdk.interactivity.api

import androidx.annotation.Keep

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.interactivity.notifications.LiveRoomNotifyWidget

@Keep
class NotifyService : INotifyService {

    override fun getNotifyWidgetClass(): Class<out LiveRecyclableWidget> {
        return LiveRoomNotifyWidget::class.java
    }

}
