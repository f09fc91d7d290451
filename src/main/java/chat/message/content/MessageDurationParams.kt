/*
 * Parameter block for EventReporter.reportEvent that writes a message id, a show type and a
 * display duration into the event map as strings.
 */
package chat.message.content

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MessageDurationParams(
    private val msgId: Long,
    private val msgShowType: String,
    private val duration: Long
) : Function1<HashMap<String, String>, Unit> {

    override fun invoke(params: HashMap<String, String>) {
        if (PatchProxy.proxy(
                arrayOf(params),
                this,
                changeQuickRedirect,
                false,
                72073
            ).isSupported
        ) return
        params["msg_id"] = msgId.toString()
        params["msg_show_type"] = msgShowType
        // The duration is written as its plain Long value, so 1500 becomes "1500".
        params["duration"] = duration.toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
