/*
 * Gift-queue settings filled by Gson from JSON. isEnabled reads the enabled flag from the current
 * value of the live setting key, so callers need no instance of their own.
 */
package app.live.config

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class GiftQueueConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Whether the gift queue is on: live_gift_queue_enable of the live_gift_queue_config setting. */
        @JvmStatic
        fun isEnabled(): Boolean = LiveConfigSettingKeys.LIVE_GIFT_QUEUE_CONFIG.value.enabled
    }
    @SerializedName("live_gift_queue_enable")
    var enabled: Boolean = false

    /**
     * Five nullable entries that default to 0, 0, 0, 1, 2; a JSON array of any other length
     * replaces the whole array as it is.
     */
    @SerializedName("live_gift_queue_level_map")
    var levelMap: Array<Int?> = arrayOf(0, 0, 0, 1, 2)
}
