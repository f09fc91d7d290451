/*
 * Runs when the punishment fallback timer emits: it logs the widget's current state and info, then
 * ends the fight only if the widget is still in PunishingState. The anchor finishes with code 3, a
 * guest goes through finishAsGuest, and anyone else dispatches ForceCloseAction. In any other
 * state the emission only logs. A supported PatchProxy patch replaces the whole body.
 */
package app.interact.teamfight

import app.interact.teamfight.TeamFightStore.FightAction.ForceCloseAction
import app.interact.teamfight.TeamFightStore.FightState
import com.bytedance.android.live.renberex.voicechat.fight.SytaToTeamFightWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import io.reactivex.functions.Consumer

class PunishTimeoutConsumer(private val widget: SytaToTeamFightWidget) : Consumer<Any> {

    override fun accept(any: Any) {
        // The emitted value must be a Long or null; anything else throws ClassCastException.
        if (!PatchProxy.proxy(arrayOf<Any?>(any as Long?), this, changeQuickRedirect, false, 24992).isSupported) {
            LogUtils.error(
                "TeamFightWidget",
                "punish fallback time is up, current=" + this.widget.currentState() + ' ' + this.widget.currentInfo()
            )
            // A timer that fires after punishment has ended does nothing beyond the log.
            if (this.widget.currentState() is FightState.PunishingState) {
                // The anchor check comes first, so the anchor path wins if both role checks hold.
                if (this.widget.isAnchor()) {
                    this.widget.finishFight(3)
                } else if (this.widget.isGuest()) {
                    SytaToTeamFightWidget.finishAsGuest(widget, "guest punish time out")
                } else {
                    this.widget.store.dispatch(
                        ForceCloseAction(
                            this.widget.currentState()
                                .teamFightInfo, null
                        )
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
