/*
 * A Runnable that puts "@label " for mentionUser into the send widget, either as the existing
 * input dialog's title or as stored input for a newly opened dialog.
 */
package app.danmaku.vs.ui

import app.live.events.MessageInfo
import app.common.util.TextFormatUtils
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.VSVideoDanmakuSendWidget

class SendMentionTask(
    private val sendWidget: VSVideoDanmakuSendWidget,
    private val mentionUser: MessageInfo
) : Runnable {

    override fun run() {
        if (!sendWidget.isViewValid) {
            return
        }
        val mentionStr = TextFormatUtils.format("@%s ", mentionUser.label)
        // The ?: block runs whenever the safe call yields null, which includes a null inputDialog.
        sendWidget.inputDialog?.setTitle(mentionStr) ?: let {
            sendWidget.inputAttrs.input = mentionStr
            sendWidget.showInputDialog(0)
        }
    }
}
