/*
 * Declares what a settings panel host exposes: input panel visibility and its layout.
 */
package vs.barrage.setting.api

import app.live.banner.LiveWidgetHost
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.VSInputPanelLayout

interface SettingPanelContract : LiveWidgetHost {
    val isInputPanelShown: Boolean
    val inputPanelLayout: VSInputPanelLayout
}
