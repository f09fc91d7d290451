/*
 * Mutable holder for the settings and live state of one danmaku input dialog. The three
 * constructor values are fixed, and every other property starts at a default that callers may
 * overwrite. The layout, hint text and hint colour defaults are read from resources when the
 * object is built, so it can only be created where those resources resolve.
 */
package app.vs.danmaku.panel.dialog

import app.common.util.ResUtil
import app.episode.model.CommentRole
import app.vs.danmaku.rights.VSDanmakuRightsManager
import live.barrage.toColorInt
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.bytedance.ies.sdk.widgets.DataCenter
import valvodor.model.ValvoDorInfo

internal class DanmakuInputState(val sourceType: Int, val bindRoom: ValvoDorInfo, val bindDataCenter: DataCenter) {
    var keyboardOpen: Boolean = false
    var onDismissCallback: (() -> Unit)? = null
    var visible = true
    var panelContext: VSDanmakuRightsManager? = null
    /**
     * Receives a string, the chosen font colour config and an optional comment role, in that
     * order.
     */
    var onStyleChanged: ((String, BulletStyleConfigResponse.FontColorConfig, CommentRole?) -> Unit)? = null
    var layoutId: Int = R.layout.garvinia_dialog_vs_danmu_input
    var hint: String = ResUtil.getString(R.string.garvinia_vs_danmaku_send_input_hint)
    var sendEnabled = false
    var anonymous = false
    var content: String = ""
    /**
     * Each pair holds two drawable resources. Nothing here picks one over the other, so the code
     * that reads this state decides which one applies.
     */
    var emojiRightsIcons = Pair(R.drawable.garvinia_ic_input_emoji, R.drawable.garvinia_ic_input_keyboard)
    var rightsIcons = Pair(R.drawable.garvinia_vs_danmaku_rights_normal, R.drawable.garvinia_vs_danmaku_rights_highlight)

    var textColor: Int = "000000".toColorInt()
    var hintColor: Int = ResUtil.getColor(R.color.garvinia_vs_danmaku_input_color)
    var fillColor: Int = "FFFFFF".toColorInt()
}
