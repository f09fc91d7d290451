/*
 * A recyclable widget that only supplies its layout; its init, bind and release hooks do nothing.
 */
package com.bytedance.android.livesdk.castscreen.views

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R

class ShadowPlayerBottomWidget : LiveRecyclableWidget() {

    override fun getLayoutId(): Int = R.layout.garvinia_shadow_play_bottom_widget

    override fun onInit(vararg args: Any?) {

    }

    override fun onBind(vararg args: Any?) {
    }

    override fun onReleaseData() {

    }
}
