/*
 * Link-mic review message typed LINK_MIC_REVIEW, with a message type and an optional paid
 * description made of a status and a toast.
 */
package app.live.message

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.api.ProtoMessage
import message.type.MessageType

class SytaToReviewMessage : BaseMessage(), ProtoMessage {

    init {
        type = MessageType.LINK_MIC_REVIEW
    }

    @SerializedName("normal_paid_desc_content")
    @JvmField
    var normalPaidDesc: PaidDescContent? = null

    // 上麦审核进度消息类型
    @SerializedName("msg_type")
    @JvmField
    var msgType: Long = 0

    /**
     * Status and optional toast text for a paid review.
     */
    class PaidDescContent : ProtoMessage {
        @SerializedName("status")
        @JvmField
        var status: Long = 0

        @SerializedName("toast")
        @JvmField
        var toast: String? = null

        /**
         * Runs after the status initializer, so status ends as 0 unless PatchProxy, given the
         * outer class's changeQuickRedirect, returns a Long to use instead.
         */
        init {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), Companion,
                changeQuickRedirect, false, 80694)
            this.status = if (proxy.isSupported) proxy.result as Long else 0
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** msgType of a review message for a paid link, which carries normalPaidDesc. */
        const val NORMAL_PAID = 1L
    }
}
