/*
 * Save callback that ignores the entered text and resets the DIY gift toolbar cache to a new empty
 * map.
 */
package app.debug.panel

import live.debug.setting.DebugItem
import app.prefs.LiveSettingKeys2

internal class DiyGiftCacheClearCallback : DebugItem.TextSaveListener {
    override fun onSave(text: String) {
        // 清空
        LiveSettingKeys2.DIY_GIFT_TOOLBAR_CACHE.set(HashMap())
    }
}
