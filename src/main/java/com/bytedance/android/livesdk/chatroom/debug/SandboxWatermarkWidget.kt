/*
 * Recyclable widget that only inflates the sandbox watermark layout.
 */
package com.bytedance.android.livesdk.chatroom.debug

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.projectmode.R

class SandboxWatermarkWidget : LiveRecyclableWidget() {
    override fun getLayoutId(): Int {
        return R.layout.garvinia_widget_sandbox_watermark
    }
    /**
     * Init, bind and release are all empty, so the widget keeps no state between recycles.
     */
    override fun onInit(vararg args: Any?) {
    }
    override fun onBind(vararg args: Any?) {
    }
    override fun onReleaseData() {
    }
}
