/*
 * Runs when the anchor's fallback timer ends. Only if the widget is still in FightingState does it
 * log the current info and call finishFight(3). In any other state it does nothing.
 */
package app.interact.teamfight

import app.interact.teamfight.TeamFightStore.FightState
import com.bytedance.android.live.renberex.voicechat.fight.SytaToTeamFightWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import io.reactivex.functions.Consumer

class FightFallbackConsumer(private val widget: SytaToTeamFightWidget) : Consumer<Any> {
    override fun accept(any: Any) {
        // The emitted value is cast only to feed PatchProxy, and a value that is not a Long
        // throws.
        if (!PatchProxy.proxy(arrayOf<Any?>(any as Long?), this, changeQuickRedirect, false, 24993).isSupported) {
            if (this.widget.currentState() is FightState.FightingState) {
                LogUtils.error("TeamFightWidget", "anchor fighting fallback time is up, current=" + this.widget.currentInfo())
                this.widget.finishFight(3)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
