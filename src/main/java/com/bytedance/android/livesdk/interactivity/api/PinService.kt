/*
 * Supplies the widget classes and the container used for pinned comments. When the admin
 * pin-comment flag is on, both the control role and the show role use one shared PinCommentWidget
 * class. When the flag is off, each role uses its own widget.
 */
package com.bytedance.android.livesdk.interactivity.api

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.Keep

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.interactivity.pin.PinCommentWidget
import com.bytedance.android.livesdk.interactivity.pin.PinControlWidget
import com.bytedance.android.livesdk.interactivity.pin.PinShowWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.record.RecordDragParentView

import app.live.text.PinCommentPermission

@Keep
class PinService : IPinService {

    override fun getCommentPinControlWidget(): Class<out LiveRecyclableWidget> {
        // The flag is read on every call rather than cached, so a change to it takes effect on the
        // next lookup.
        return if (PinCommentPermission.isAdminPinCommentEnabled) PinCommentWidget::class.java
        else
            PinControlWidget::class.java
    }

    override fun getCommentPinControlWidgetContainer(context: Context): ViewGroup {
        // A new container is built on each call, with a null attribute set.
        return RecordDragParentView(context, null)
    }

    override fun getCommentPinShowWidget(): Class<out LiveRecyclableWidget> {
        return if (PinCommentPermission.isAdminPinCommentEnabled) PinCommentWidget::class.java
        else
            PinShowWidget::class.java
    }
}
