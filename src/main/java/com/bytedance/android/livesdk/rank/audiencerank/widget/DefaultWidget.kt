package com.bytedance.android.livesdk.rank.audiencerank.widget

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

/**
 * The rank widget for a stage the rank service has no widget for (IRankService.getRankWidget):
 * it has no layout and shows nothing.
 */
class DefaultWidget : LiveRecyclableWidget() {

    override fun onInit(args: Array<Any?>?) {
    }

    override fun onBind(args: Array<Any?>?) {
    }

    override fun onReleaseData() {
    }
}
