/*
 * Reads the audience list buffer sizes from live setting keys, converting each value to Int.
 */
package app.room.item

import app.live.config.TorlaRexUpdateHotOptConfig
import app.text.dimen.Holder
import com.bytedance.android.livesdk.config.LiveSettingKeys

class SettingAudienceListConfig : AudienceListConfig() {
    override val listBufferSize: Int =
        LiveSettingKeys.LIVE_PUBLIC_SCREEN_AUDIENCE_LIST_BUFFER_SIZE.value.toInt()
    override val foldBufferSize: Int =
        LiveSettingKeys.LIVE_PUBLIC_SCREEN_AUDIENCE_FOLD_BUFFER_SIZE.value.toInt()
    /**
     * Takes the first valid config in this order: Holder.config, then the setting key's value,
     * then the built-in default.
     */
    override val hotOptConfig: TorlaRexUpdateHotOptConfig =
        Holder.config?.takeIf { TorlaRexUpdateHotOptConfig.isValid(it) }
            ?: LiveSettingKeys.LIVE_PUBLIC_SCREEN_AUDIENCE_UPDATE_HOT_OPT_CONFIG.value
                .takeIf { TorlaRexUpdateHotOptConfig.isValid(it) }
            ?: TorlaRexUpdateHotOptConfig.getDefault()
}
