/*
 * Feeds stream sync messages into the inherited dispatch path of StreamInfoDispatcher, but only
 * while the play state does not mark a link as active. A PlayStateHolder observer keeps linkActive
 * current, and onStreamMessage checks it before filtering for StreamSyncInfo and wrapping the
 * message's info string as JSON. Both registrations happen in init, so listening starts as soon as
 * the catcher is built.
 */
package app.link.event

import app.link.state.ChangeListener
import app.live.stream.MessageStreamManager
import app.live.stream.StreamMessage
import app.live.stream.StreamMessageListener
import app.live.player.state2.PlayStateHolder
import app.logging.LogUtils
import message.type.MessageType
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.message.StreamSyncMessage.StreamSyncInfo
import org.json.JSONObject

class StreamInfoCatcher(
    private val dataCenter: DataCenter,
    processor: StreamInfoProcessor,
) : StreamInfoDispatcher(processor), StreamMessageListener {

    /**
     * Written by the play-state observer and read on each stream message; false until the first
     * state change arrives.
     */
    private var linkActive = false

    // 连麦状态为 2 时视为连麦中
    private val linkStateListener = object : ChangeListener<Int>{
        override fun onChanged(newValue: Int?) {
            LogUtils.info("IMStreamInfoCatcher", "update link state: " + newValue)
            // Any value other than 2, null included, clears the flag.
            linkActive = newValue == 2
        }
    }

    /**
     * Registers for stream sync messages and play state at construction; destroy removes the play
     * state listener (the message manager has no removal).
     */
    init {
        // If the data center holds no manager under this key, no stream messages are ever
        // received.
        val messageManager: MessageStreamManager? = dataCenter.get("data_stream_message_manager")
        messageManager?.addListener(MessageType.STREAM_SYNC_MESSAGE.intType, this)
        PlayStateHolder.getInstance().addObserver(linkStateListener)
    }

    override fun onStreamMessage(message: StreamMessage?) {
        if (linkActive) {
            //连麦中不处理
            return
        }
        if(message !is StreamSyncInfo) {
            return
        } else {
            message.info?.let {
                try {
                    // Wraps the parsed info under message.key, so key k and info {"a":1} give
                    // {"k":{"a":1}}; dispatch also gets the raw string and 1.
                    val streamExtraJson = JSONObject().apply {
                        put(message.key, JSONObject(it))
                    }
                    dispatch(streamExtraJson, 1, it)
                } catch (e: Exception) {
                    LogUtils.error("IMStreamInfoCatcher", "to jsonObject fail")
                }
            }
        }
    }

    fun destroy() {
        PlayStateHolder.getInstance().removeObserver(linkStateListener)
    }
}
