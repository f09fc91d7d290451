/*
 * Parameter block for EventReporter.reportEvent that writes the same id and show-type keys as
 * MessageDurationParams, but without a duration.
 */
package chat.message.content

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MessageShowParams(private val mMsgId: Long, private val mMsgShowType: String) :
    Function1<HashMap<String, String>, Unit> {

    override fun invoke(params: HashMap<String, String>) {
        if (PatchProxy.proxy(
                arrayOf(params),
                this,
                changeQuickRedirect,
                false,
                72074
            ).isSupported
        ) return

        // 填充参数
        params["msg_id"] = mMsgId.toString()
        // Values already stored under these keys in the map are overwritten.
        params["msg_show_type"] = mMsgShowType
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
