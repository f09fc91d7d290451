/*
 * Carries an invitation to join a game together; Gson fills the schema field and the init block
 * stamps the message type. toString first offers the call to PatchProxy and builds its own text
 * only when no patch answers.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.api.ProtoMessage
import message.type.MessageType

class GamePlayInviteJoinMessage : BaseMessage(), ProtoMessage {
    /**
     * 跳转链接
     */
    @JvmField
    @SerializedName("schema")
    val schema: String = ""

    override fun toString(): String {
        // A loaded hotfix patch may supply the result instead.
        val result =
            PatchProxy.proxy(
                arrayOf<Any>(
                ),
                this,
                changeQuickRedirect,
                false,
                80638,
            )
        // isSupported is false when no patch handles the call, so control falls through to the
        // default string.
        if (result.isSupported) {
            return result.result as String
        }
        return "GamePlayInviteJoinGameMessage(schema='$schema')"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        type = MessageType.PLAY_TOGETHER_INVITED_JOIN_MESSAGE
    }
}
