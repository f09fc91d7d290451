/*
 * Carries an open game's app id and a recall id, and sets the screenshot message type when
 * created. equals, hashCode and toString each let a Robust patch answer first through PatchProxy.
 * Without a patch, equality and hashing use only appId and recallId, so any two messages that
 * match on both count as equal.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.ui.api.ProtoMessage
import live.util2.LiveUtils
import message.type.MessageType

class OpenGameScreenshotMessage : BaseMessage(), ProtoMessage {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("app_id")
    var appId: String? = ""

    @SerializedName("recall_id")
    var recallId: Long = 1L

    init {
        this.type = MessageType.OPEN_GAME_SCREENSHOT_MESSAGE
    }

    /**
     * Equal when both are the same object, or when the other is also an OpenGameScreenshotMessage
     * with the same appId (two nulls match) and recallId; fields from BaseMessage are not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 80750)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this !== other) {
            if (other is OpenGameScreenshotMessage) {
                if (appId == other.appId && recallId == other.recallId) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80749)
        if (result.isSupported) {
            return result.result as Int
        }
        // Example: appId null and recallId 1 give 0 * 31 + 1 = 1; equal appId and recallId always
        // give equal hashes, in line with equals.
        return (appId?.hashCode() ?: 0) * 31 + recallId.hashCode()
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80751)
        if (result.isSupported) {
            return result.result as String
        }
        return LiveUtils.startBuilder("OpenGameScreenshotMessage(appId=")
            .append(appId)
            .append(", recallId=")
            .append(recallId)
            .append(")")
            .toString()
    }
}
