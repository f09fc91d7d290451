/*
 * Subclasses name message types and handle those messages; startObserve fetches the shared message
 * manager from the data center and subscribes this trigger to each type. When the manager is
 * absent, it instead observes the data center key and subscribes once onChanged delivers the
 * manager. Incoming messages pass from onMessage to handleMessage, and reset unsubscribes from
 * both sources.
 */
package g.a.a.a.v1.feedback.trigger

import androidx.lifecycle.Observer
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

abstract class MessageFeedbackTrigger(protected val dataCenter: DataCenter?) : TypedFeedbackTrigger(), OnMessageListener, Observer<KVData> {
    private var messageManager: IMessageManager? = null


    /**
     * Read again at each subscription, both in startObserve and in onChanged.
     */
    abstract fun getMessageTypes(): List<Int>

    override fun startObserve() {
        super.startObserve()
        messageManager = dataCenter?.get("data_message_manager", null)
        messageManager?.let {
            getMessageTypes().forEach { MessageType -> messageManager?.addMessageListener(MessageType, this) }
        } ?: run {
            // The message manager is not ready yet, register once it is published
            dataCenter?.observe("data_message_manager", this)
        }
    }

    override fun onChanged(kv: KVData?) {
        // Other keys are ignored, and a null payload leaves the stored manager unchanged.
        if (kv?.key == "data_message_manager") {
            (kv.getData() as IMessageManager?)?.let { manager ->
                messageManager = manager
                getMessageTypes().forEach { MessageType -> messageManager?.addMessageListener(MessageType, this) }
            }
        }
    }

    override fun onMessage(message: IMessage?) {
        handleMessage(message)
    }

    abstract fun handleMessage(message: IMessage?)

    /**
     * Removal uses only the manager stored last; the data center observer registered in
     * startObserve is also removed here.
     */
    override fun reset() {
        super.reset()
        messageManager?.removeMessageListener(this)
        dataCenter?.removeObserver(this)
    }
}
