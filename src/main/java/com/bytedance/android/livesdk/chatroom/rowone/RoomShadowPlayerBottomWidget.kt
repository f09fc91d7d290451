/*
 * A recyclable widget that only supplies its layout; init, bind and release do nothing, so it
 * holds no data between uses.
 */
package com.bytedance.android.livesdk.chatroom.rowone

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R

class RoomShadowPlayerBottomWidget : LiveRecyclableWidget() {

    override fun getLayoutId(): Int = R.layout.garvinia_shadow_play_bottom_widget

    override fun onInit(vararg args: Any?) {

    }

    override fun onBind(vararg args: Any?) {

    }

    override fun onReleaseData() {
    }
}
