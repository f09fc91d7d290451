/*
 * Shows the room's user count from the data center, formatted by NumberFormatter. Release clears
 * the text, so a recycled widget shows no old number. Without a room, binding leaves the text as
 * it is.
 */
package com.bytedance.android.live.media.impl.widget.count

import android.widget.TextView
import app.common.util.NumberFormatter
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.media.impl.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

class MediaCountWidget : LiveRecyclableWidget() {

    private var countView: TextView? = null

    override fun getLayoutId(): Int = R.layout.garvinia_media_count_widget

    override fun onInit(args: Array<out Any?>?) {
        countView = findViewById(R.id.media_count)
    }

    override fun onBind(args: Array<out Any?>?) {
        val room = dataCenter.get<Room?>("data_room", null) ?: return
        countView?.text = NumberFormatter.formatCount(room.userCount.toLong())
    }

    override fun onReleaseData() {
        countView?.text = ""
    }
}
