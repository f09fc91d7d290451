/*
 * Inflates the shadow player layout and, on creation, switches its background drawing on or off
 * from a config setting.
 */
package com.bytedance.android.livesdk.chatroom.widget

import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.core.view.LightView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

class ShadowPlayerWidget : LiveWidget() {
    override fun getLayoutId(): Int = R.layout.garvinia_shadow_play_widget

    override fun onCreate() {
        super.onCreate()
        val contentView = contentView
        // Drawing is toggled only when the inflated root is a LightView; any other root keeps its
        // default.
        if (contentView is LightView) {
            contentView.needDraw = LiveConfigSettingKeys.VS_SHOW_SHADOW_PLAYER_BACKGROUND.value
        }
    }
}
