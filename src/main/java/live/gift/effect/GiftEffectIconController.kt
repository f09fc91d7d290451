/*
 * Drives a toolbar button that turns gift effects on or off, and keeps the on/off flag in the
 * DataCenter under "cmd_gift_effect_is_open". onLoad reads the flag to pick the open or closed
 * icon and notes whether the red dot is showing. onClick flips the flag, writes it back and logs a
 * click event whose request page depends on that noted red-dot state. shouldShow reads the pending
 * red-dot flag only once, because it clears the flag each time.
 */
package live.gift.effect

import app.live.broadcast.toolbar.ToolbarManager3
import android.view.View
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import app.live.stats.EventTracker
import app.reddot.DotInfo
import app.room.menu.MenuItems
import live.search.params.EventParams

class GiftEffectIconController(private val dataCenter: DataCenter) : ToolbarManager3.ToolbarListener {
    /**
     * 当前是否有新的信息还没看
     */
    override fun shouldShow(): Boolean {
        val shouldShow = dataCenter.get<Boolean>("cmd_show_gift_effect_red_dot", false)
        dataCenter.put("cmd_show_gift_effect_red_dot", false)
        return shouldShow
    }

    override fun getDotInfo(): DotInfo? {
        return MenuItems.giftEffect
    }

    private var effectOpen: Boolean = true
    private var redDotVisible = false

    override fun onLoad(actionBtn: View, dataCenter: DataCenter) {
        val iconView = actionBtn.findViewById<View>(R.id.icon)
        effectOpen = dataCenter.get<Boolean>("cmd_gift_effect_is_open", true)
        iconView?.setBackgroundResource(
            if (effectOpen) R.drawable.garvinia_ic_gift_effect_open else R.drawable.garvinia_ic_gift_effect_close
        )
        // This is captured only at load, so onClick reports "popup" when the dot was visible at
        // load time, not when it is visible at the moment of the click.
        redDotVisible = actionBtn.findViewById<View>(R.id.red_dot).visibility == View.VISIBLE
    }

    override fun onClick(view: View) {
        effectOpen = !effectOpen
        dataCenter.put("cmd_gift_effect_is_open", effectOpen)
        val requestPage = if (redDotVisible) "popup" else "panel"
        EventTracker.getInstance().sendLog(
            "livesdk_gift_effect_button_click", hashMapOf("button_type" to if (effectOpen) "open" else "close", "request_page" to requestPage), Room::class.java, EventParams::class.java
        )
    }
}
