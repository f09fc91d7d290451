/*
 * Supplies the toolbar with a single clear-screen button, choosing its on or off variant from the
 * data center's hide-screen flag, and reports itself ready only when the clear-screen optimize
 * setting is enabled.
 */
package app.live.toolbar.items

import app.live.broadcast.toolbar.DebugNamed
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

class ClearScreenLoader(env: LoaderEnv) : ToolbarItemBase(env) {
    override fun prepare() {
    }

    override val isReady: Boolean get() {
        return LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value
    }

    override fun loadData(): List<DebugNamed> {
        val result = HashSet<DebugNamed>()
        result.run {
            // A missing flag reads as false and gives the off variant.
            val enable = dataCenter.get("data_hide_screen", false) ?: false
            add(if (enable) ToolbarButton.CLEAR_SCREEN_OPTIMIZE_ON else ToolbarButton.CLEAR_SCREEN_OPTIMIZE_OFF)
        }
        return result.toList()
    }
}
