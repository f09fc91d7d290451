/*
 * Carries a KTV challenge's switch status, target score and target duration in seconds, and sets
 * the challenge-config type when created. Each field starts at -1, so a value that Gson does not
 * fill stays -1. toString asks PatchProxy first and builds its own text only when no patch result
 * is supported.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.ui.api.ProtoMessage
import live.util2.LiveUtils
import message.type.MessageType

class KtvChallengeConfigMessage : BaseMessage() , ProtoMessage {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * -1 is the unset marker shared by all three fields; Gson leaves it in place when the key is
     * absent.
     */
    @SerializedName("switch_status")
    var switchStatus = -1L

    @SerializedName("target_score")
    var targetScore = -1L

    @SerializedName("target_duration_second")
    var targetDurationSecond = -1L

    init {
        type = MessageType.KTV_CHALLENGE_CONFIG_MESSAGE
    }

    /**
     * The printed labels use the serialized names, such as target_duration_second, rather than the
     * Kotlin property names.
     */
    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 80656)
        if (result.isSupported) {
            return result.result as String
        }
        return LiveUtils.startBuilder("switch_status=")
            .append(switchStatus)
            .append(", target_score=")
            .append(targetScore)
            .append(", target_duration_second=")
            .append(targetDurationSecond)
            .append('}')
            .toString()
    }
}
