/*
 * Stream-sync message typed STREAM_SYNC_MESSAGE that holds a list of StreamSyncInfo entries. Both
 * the message and each entry implement StreamMessage, so each one reports whether it is delayed
 * and in which delay mode. The container decides delay from its base message's delayTime, while
 * each entry decides from its own ready flag and syncType.
 */
package app.live.message

import app.live.stream.StreamMessage
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.api.ProtoMessage
import message.type.MessageType

class StreamSyncMessage : BaseMessage(), StreamMessage, ProtoMessage {
    init {
        type = MessageType.STREAM_SYNC_MESSAGE
    }

    @SerializedName("info_list")
    @JvmField
    var infoList: List<StreamSyncInfo?>? = null

    override fun isDelay(): Boolean {
        // A null baseMessage or delayTime counts as 0, so the message is delayed only for a delay
        // strictly above 0.
        return (this.baseMessage?.delayTime ?: 0L) > 0L
    }

    override fun getDelayMode(): StreamMessage.DelayMode {
        return StreamMessage.DelayMode.DEFAULT
    }

    class StreamSyncInfo : DefaultMessage(), ProtoMessage {
        @JvmField
        @SerializedName("timestamp")
        var timestamp: Long = 0

        @JvmField
        @SerializedName("key")
        var key: String = ""

        @JvmField
        @SerializedName("info")
        var info: String = ""

        /**
         * The delay mode returned by getDelayMode; it stays DEFAULT unless changed.
         */
        @JvmField
        var syncType: StreamMessage.DelayMode = StreamMessage.DelayMode.DEFAULT

        /**
         * An entry is delayed only once ready has been set to true; it starts false.
         */
        override fun isDelay(): Boolean {
            return ready
        }

        override fun getDelayMode(): StreamMessage.DelayMode {
            return syncType
        }

        /**
         * Each entry reports the same method and int type as STREAM_SYNC_MESSAGE, unless
         * PatchProxy supplies the value.
         */
        override fun getMessageMethod(): String {
            val proxy = PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                80794)
            if (proxy.isSupported) {
                return proxy.result as String
            }
            return MessageType.STREAM_SYNC_MESSAGE.wsMethod
        }

        override fun getIntType(): Int {
            val proxy = PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                80795)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            return MessageType.STREAM_SYNC_MESSAGE.intType
        }

        @JvmField
        var ready: Boolean = false

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
