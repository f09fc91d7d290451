/*
 * Provides the quick comment widget class and builds a QuickCommentViewModel from a room context
 * and DataCenter; constructing the service also registers it in ServiceLocator.
 */
package com.bytedance.android.livesdk.interactivity.api

import androidx.annotation.Keep

import com.bytedance.android.livesdk.interactivity.quickcomment.QuickCommentWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget

import app.live.room.LiveRoomViewModel
import app.live.quickcomment.QuickCommentView2
import app.chat.throttle.QuickCommentViewModel
import app.core.ServiceLocator

@Keep
class QuickCommentService : IQuickCommentService {

    override fun getQuickCommentWidgetClass(): Class<out Widget> {
        return QuickCommentWidget::class.java
    }

    override fun getQuickCommentService(
        roomContext: LiveRoomViewModel,
        dataCenter: DataCenter
    ): QuickCommentView2 {
        return QuickCommentViewModel(roomContext, dataCenter)
    }

    /**
     * Registration runs on construction, so the locator only holds this service once an instance
     * has been created.
     */
    init {
        ServiceLocator.register(IQuickCommentService::class.java, this)
    }
}
