package app.live.sdk.feature.interact.seat.duration.config

import android.text.TextUtils
import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * Timed link seats: a seat's remaining time and the add-time entry are offered only while the
 * settings give an add-time page.
 */
object LinkTimeConfig {
    @JvmStatic
    fun isEnabled(): Boolean = !TextUtils.isEmpty(LiveSettingKeys.LINK_PAYMENT_CONFIG.value?.addTimeSchema)
}
