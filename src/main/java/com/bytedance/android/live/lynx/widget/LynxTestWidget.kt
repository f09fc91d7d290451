package com.bytedance.android.live.lynx.widget

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

/**
 * The widget class the Lynx service hands out for its test slot. It has no layout and no data of
 * its own, so init, bind and release have nothing to do.
 */
class LynxTestWidget : LiveRecyclableWidget() {
    override fun onInit(vararg args: Any?) {
    }

    override fun onBind(vararg args: Any?) {
    }

    override fun onReleaseData() {
    }
}
