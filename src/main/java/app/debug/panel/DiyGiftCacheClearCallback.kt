package app.debug.panel

import app.debug.panel.item.DebugItem
import app.prefs.LiveSettingKeys2

/**
 * Any entered text clears the toolbar cache; the text itself is ignored.
 */
internal class DiyGiftCacheClearCallback : DebugItem.Callback {
    override fun onText(text: String) {
        // 清空
        LiveSettingKeys2.DIY_GIFT_TOOLBAR_CACHE.set(HashMap())
    }
}
