/*
 * Enum of three click-action kinds, each a ClickAction, for chat content and invitor or invitee
 * names.
 */
package app.message.render

import app.text.piece.ClickAction
import com.meituan.robust.ChangeQuickRedirect

enum class MessageTextType : ClickAction {
    CHAT_CONTENT,
    INVITOR_NAME,
    INVITEE_NAME;


    companion object  {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
