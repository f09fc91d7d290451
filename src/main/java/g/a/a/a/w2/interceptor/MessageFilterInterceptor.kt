package g.a.a.a.w2.interceptor

import app.settings.util.SettingsStore
import app.live.message.BaseMessage
import app.live.message.RoomNotifyMessage
import app.live.message.ToolbarItemMessage
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor

/**
 * Message interceptor that decides from a message's base key/value pair and a settings lookup
 * whether the message is intercepted.
 */
object MessageFilterInterceptor : IInterceptor {

    val cache: MutableMap<String, String> = mutableMapOf()

    /**
     * Lookups are listed in priority order: the in-memory cache first, then the SDK settings
     * store.
     */
    val lookups: List<SettingLookup> = listOf(
        MapSettingLookup(settings = cache),
        DefaultSettingLookup
    )

    interface SettingLookup {
        fun lookup(key: String): String?
    }

    /**
     * Reads the key from the "key_garvinia_sdk_setting" category and falls back to an empty string
     * when the setting is absent.
     */
    object DefaultSettingLookup : SettingLookup {
        override fun lookup(key: String): String? =
            SettingsStore.getValue("key_garvinia_sdk_setting", key, String::class.java, "")
    }

    /**
     * Only RoomNotifyMessage and ToolbarItemMessage are considered, and only when they are also
     * BaseMessage instances. Every other message returns false.
     */
    override fun onMessage(message: IMessage): Boolean {
        if (message is RoomNotifyMessage || message is ToolbarItemMessage) {
            val baseMessage = when (message) {
                is BaseMessage -> message.baseMessage
                else -> null
            } ?: return false

            val filterKey = baseMessage.filterKey.orEmpty()
            val filterValue = baseMessage.filterValue.orEmpty()

            // An empty key or value, including a null one turned empty by orEmpty, disables
            // filtering, so the message returns false.
            if (filterKey.isNotEmpty() && filterValue.isNotEmpty()) {
                val filter = lookups.asSequence().map { it.lookup(filterKey) }
                    .firstOrNull { it != null }

                // Returns true when the message value differs from the looked-up setting. For
                // example, value "b" against setting "a" gives true.
                return filterValue != filter
            }
        }
        return false
    }
}
