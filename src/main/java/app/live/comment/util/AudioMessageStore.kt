/*
 * Inserts a message into the message manager stored in the data center under
 * "data_message_manager". If either is null, the message is dropped.
 */
package app.live.comment.util

import app.live.message.BaseMessage
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager

object AudioMessageStore {

    @JvmStatic
    fun save(message: BaseMessage, dataCenter: DataCenter?) {
        val messageManager = dataCenter?.get<IMessageManager>("data_message_manager", null)
        messageManager?.insertMessage(message, true)
    }
}
