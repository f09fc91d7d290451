/*
 * Shares one boolean setting and a map of PreviewCacheEntry by string key.
 */
package base.player.core

import com.bytedance.android.live.core.setting.SettingKey
import java.util.concurrent.ConcurrentHashMap

object PreviewUrlCache {
    @JvmField
    val enabled = SettingKey<Boolean>("live_preview_stream_url_cache_enable", "", false, false)

    /**
     * A ConcurrentHashMap, so threads can use it without outside locks.
     */
    @JvmField
    val entries: MutableMap<String, PreviewCacheEntry> = ConcurrentHashMap()
}
