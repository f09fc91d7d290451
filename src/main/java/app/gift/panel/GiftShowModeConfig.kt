package app.gift.panel

import app.gift.config.ConfigStrategy
import com.bytedance.android.livesdk.config.LiveInitSettingKeys

/**
 * How the gift panel shows its pages: 0 slides page by page, any other value scrolls (the
 * live_gift_panel_style setting). Resolved from the gift config registry.
 */
open class GiftShowModeConfig : ConfigStrategy {
    open fun getShowMode(): Int = LiveInitSettingKeys.get_LIVE_GIFT_PANEL_STYLE()
}
