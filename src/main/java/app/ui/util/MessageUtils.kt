/*
 * Helpers around the live message channel. They read push and uplink switches from the live
 * settings, read compression headers from payloads and frames, and rewrite a payload's foreground
 * header. They also keep per-manager custom params, receive flags and room configs in weak maps
 * that only synchronized setters write.
 */
package app.ui.util

import app.cache.handler.compressType
import app.live.room3.channel.MessageFrame
import app.logging.LogUtils
import app.websocket.Header
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.ss.ugc.live.sdk.message.data.PayloadItem
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import java.util.WeakHashMap

object MessageUtils {
    /**
     * The maps are weakly keyed by manager, so an entry lapses once its manager is otherwise
     * unreachable.
     */
    private val customParams = WeakHashMap<IMessageManager, MutableMap<String, String>>()
    private val receiveFlags = WeakHashMap<IMessageManager, Boolean>()
    private val messageConfigs = WeakHashMap<IMessageManager, MessageConfig>()

    class MessageConfig(val roomId: Long, val channelName: String?, val widgetLoadPriority: Boolean)

    @JvmStatic
    fun isUplinkStrategyEnabled(): Boolean = LiveConfigSettingKeys.LIVE_UPLINK_STRATEGY.value?.enable == true

    @JvmStatic
    fun canReceivePush(): Boolean =
        LiveConfigSettingKeys.LIVE_WS_MESSAGE_PUSH_ENABLE.value && !LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_FORCE_HTTP.value

    @JvmStatic
    fun isElbeRiaMessageEnabled(): Boolean = true

    @JvmStatic
    fun isMessageLoginStatusEnabled(): Boolean = true

    @JvmStatic
    fun supportZstd(): Boolean = false

    @JvmStatic
    fun getCompressType(item: PayloadItem): String? = item.compressType

    @JvmStatic
    fun getCompressType(frame: MessageFrame): String? = frame.headers?.get("compress_type")

    @JvmStatic
    fun getZstdDictVersion(frame: MessageFrame): String? = frame.headers?.get("zstd_dict_version")

    @JvmStatic
    fun reportIllegalPayloadItem() {
        LogUtils.error("garvinia_msg", "illegal payload item: msg sent upstream")
    }

    @JvmStatic
    fun updatePayloadItem(item: PayloadItem, foreground: Boolean) {
        // Returns without change when the headers are null or not a MutableList.
        val headers = item.headers as? MutableList<Header> ?: return
        // Removing first leaves exactly one is_foreground header, for example "1" when foreground
        // is true.
        headers.removeAll { it.key == "is_foreground" }
        headers.add(Header("is_foreground", if (foreground) "1" else "0"))
    }

    @JvmStatic
    @Synchronized
    fun setCustomParams(manager: IMessageManager, params: Map<String, String>) {
        // The first call creates the map; later calls merge into it, and repeated keys take the
        // newer value.
        customParams.getOrPut(manager) { HashMap() }.putAll(params)
    }

    @JvmStatic
    @Synchronized
    fun setCanReceiveMessage(manager: IMessageManager, enable: Boolean) {
        receiveFlags[manager] = enable
    }

    @JvmStatic
    @Synchronized
    fun updateMessageConfig(manager: IMessageManager, roomId: Long, channelName: String?, widgetLoadPriority: Boolean) {
        // Replaces any config stored earlier for this manager.
        messageConfigs[manager] = MessageConfig(roomId, channelName, widgetLoadPriority)
    }

}
