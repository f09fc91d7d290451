package app.live.core.sdk.feature.gift.data.settings

import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * The gift tray's settings, read once (GiftTrayAnimationViewNew loads
 * them before building its tray rows). The queue length is the one GiftTrayMessageManager uses.
 */
object GiftTraySettings {
    @JvmStatic
    var loaded: Boolean = false
        private set

    /** Tray queue length; 500 when the setting is unset, as in GiftTrayMessageManager. */
    @JvmStatic
    var queueLength: Int = 500
        private set

    @JvmStatic
    fun load() {
        if (loaded) {
            return
        }
        queueLength = LiveSettingKeys.LIVE_GIFT_TRAY_QUEUE_LENGTH.value ?: 500
        loaded = true
    }
}
