/*
 * Drives a lottery toolbar button. shouldShow decides whether the first red dot appears. onClick
 * records that the dot was shown, sends a HideCommand to the INTERACT_GAME button, logs the click
 * and pushes a signal into context.retryEvents. Both paths consult redirects on Defaults as well
 * as on this class, and the remaining listener callbacks only forward to the interface defaults.
 */
package app.lottery.state

import app.prefs.LiveSettingKeys2
import android.view.View
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.model.state.HideCommand
import app.live.stats.EventTracker
import app.prefs.LivePluginProperties
import app.reddot.DotInfo
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.search.params.EventParams

internal class LotteryToolbarAction(private val context: LotteryContext2) :
    ToolbarManager3.ToolbarListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun shouldShow(): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 29486)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A redirect on Defaults can decide the whole answer here, or further down supply only the
        // has-shown flag.
        val defaults = Defaults
        val defaultsResult = PatchProxy.proxy(arrayOfNulls<Any>(0), defaults, Defaults.changeQuickRedirect, false, 29424)
        if (defaultsResult.isSupported) {
            return defaultsResult.result as Boolean
        }
        // Shown only while lottery and its red dot are enabled and the dot was not shown before
        if (LiveConfigSettingKeys.LOTTERY_CONFIG.value.liveLotteryEnable == 1
            && LiveConfigSettingKeys.LOTTERY_CONFIG.value.showFirstReddot == 1
        ) {
            // Example: both config values equal to 1 with the flag false gives true; once onClick
            // has stored true, the same config gives false.
            val shownResult = PatchProxy.proxy(arrayOfNulls<Any>(0), defaults, Defaults.changeQuickRedirect, false, 29423)
            val hasShown = if (shownResult.isSupported) {
                shownResult.result as Boolean
            } else {
                LiveSettingKeys2.HAS_SHOWN_LOTTERY_RED_DOT.value
            }
            return !hasShown
        }
        // Reached when either config value is not 1, which hides the dot whatever the flag says.
        return false
    }

    override fun onClick(view: View) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 29487).isSupported) {
            return
        }
        val defaults = Defaults
        // A redirect on Defaults can take over marking the dot as shown and hiding the button; the
        // click log and retry signal below still run in that case.
        if (!PatchProxy.proxy(arrayOf<Any?>(1.toByte()), defaults, Defaults.changeQuickRedirect, false, 29422).isSupported) {
            LiveSettingKeys2.HAS_SHOWN_LOTTERY_RED_DOT.setValue(true)
            ToolbarManager2.getInstance().dispatch(ToolbarButton.INTERACT_GAME, HideCommand())
        }
        EventTracker.getInstance().sendLog(
            "livesdk_anchor_lottery_click",
            null,
            Room::class.java,
            EventParams().apply { source = "live_take_detail" }
        )
        // Pushes one Unit into retryEvents on each click that the class redirect did not take
        // over.
        context.retryEvents.send(Unit)
    }

    /**
     * This override and the three after it add nothing beyond the interface's own behaviour.
     */
    override fun getDotInfo(): DotInfo? {
        return super.getDotInfo()
    }

    override fun onCommand(toolbarEvent: ToolbarEvent) {
        super.onCommand(toolbarEvent)
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        super.onLoad(view, dataCenter)
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        super.onUnload(view, dataCenter)
    }
}
