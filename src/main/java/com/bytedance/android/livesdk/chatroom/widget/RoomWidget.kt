/*
 * Base widget that keeps the InteractionViewModel passed to bindDataContext in holder, so
 * subclasses can read it later; passing null clears it.
 */
package com.bytedance.android.livesdk.chatroom.widget

import app.live.room.InteractionViewModel
import app.live.fans.widget.DataContextBindable
import com.bytedance.android.live.core.tetris.widgets.LiveWidget

abstract class RoomWidget : LiveWidget(), DataContextBindable {

    @JvmField
    var holder: InteractionViewModel? = null

    override fun bindDataContext(holder: InteractionViewModel?) {
        this.holder = holder
    }
}
