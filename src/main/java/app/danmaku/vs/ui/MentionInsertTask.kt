/*
 * A Runnable that fills the danmaku input with "@label " for mentionUser, then opens the input
 * dialog.
 */
package app.danmaku.vs.ui

import app.live.events.MessageInfo
import app.common.util.TextFormatUtils
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSDanmakuInputWidget

class MentionInsertTask(
    private val widget: VSDanmakuInputWidget,
    private val mentionUser: MessageInfo
) : Runnable {

    override fun run() {
        // When the view is not valid, nothing is written or shown.
        if (!widget.isViewValid) {
            return
        }
        val mentionStr = TextFormatUtils.format("@%s ", mentionUser.label)
        widget.inputAttrs.input = mentionStr
        widget.showInputDialog(0)
    }
}
