package com.bytedance.android.live.room

import app.live.Marker
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

/**
 * The room's user info service: hands out the class of the oval follow widget (OvalFollowLayer
 * loads it; the toolbar layers place themselves beside it when the service is there).
 */
interface IRoomUserInfoService : Marker {
    fun getOvalFollowWidget(): Class<out LiveRecyclableWidget>
}
