/*
 * Runs when the fighting countdown timer emits. If the widget has already left FightingState, it
 * only logs the state. Otherwise it logs a timeout and acts by role. For the anchor, it restarts
 * the fallback timer so that FightFallbackConsumer gets a last chance to finish the fight. For a
 * guest, it finishes through finishAsGuest. A widget that is neither anchor nor guest gets only
 * the log.
 */
package app.interact.teamfight

import app.interact.teamfight.TeamFightStore.FightState
import com.bytedance.android.live.renberex.voicechat.fight.SytaToTeamFightWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.logging.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class FightCountdownConsumer(private val widget: SytaToTeamFightWidget) : Consumer<Any> {

    override fun accept(any: Any) {
        // The emitted value is used only as the PatchProxy argument. A value that is not a Long
        // throws on the cast.
        if (!PatchProxy.proxy(arrayOf<Any?>(any as Long?), this, changeQuickRedirect, false, 24994).isSupported) {
            if (this.widget.currentState() !is FightState.FightingState) {
                LogUtils.error(
                    "TeamFightWidget",
                    "fighting countdown time is up, team fight is now " + this.widget.currentState()
                )
            } else {
                LogUtils.error("TeamFightWidget", "fighting countdown time is up, timeout retry")
                if (this.widget.isAnchor()) {
                    val flowThing: SytaToTeamFightWidget = this.widget
                    // Restart the anchor's fallback timer
                    if (!PatchProxy.proxy(arrayOf<Any?>(flowThing), null, SytaToTeamFightWidget.changeQuickRedirect, true, 25017).isSupported) {
                        if (!PatchProxy.proxy(arrayOf<Any?>(), flowThing, SytaToTeamFightWidget.changeQuickRedirect, false, 25002).isSupported) {
                            val disposable = flowThing.fallbackDisposable
                            // The earlier fallback timer is disposed first so that it cannot fire
                            // alongside the new one.
                            disposable?.dispose()
                            // The timer result is observed on the Android main thread. For
                            // example, with fallbackSeconds 10, FightFallbackConsumer checks the
                            // state ten seconds after this line.
                            flowThing.fallbackDisposable = Observable.timer(
                                flowThing.fallbackSeconds,
                                TimeUnit.SECONDS
                            ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                FightFallbackConsumer(
                                    flowThing
                                )
                            )
                        }
                    }
                } else if (this.widget.isGuest()) {
                    SytaToTeamFightWidget.finishAsGuest(this.widget, "guest fighting time up")
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
