package com.bytedance.android.live.liveinteract.videotalk.battle

import app.battle.flow.BattleFlow
import app.battle.flow.BattleManager
import app.battle.flow.GuestBattleDialog
import app.battle.flow.GuestBattleView
import app.battle.flow.GuestBattleView2
import app.battle.flow.FallbackTimeoutConsumer
import app.battle.flow.GuestBattleContext
import app.battle.flow.ResultTimeoutConsumer
import app.common.util.StateMachine
import app.interact.model.GuestBattleInfo
import app.logging.LogUtils
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The room's guest battle: runs the battle flow (roomContext), keeps the battle context that the
 * battle panels read, shows a finished battle's result for its showDuration and, for the anchor,
 * finishes a battle whose end never arrived (FallbackTimeoutConsumer). It is the room's
 * GuestBattleView2 (BattleManager.getGuestBattleView): the play-mode bridge methods and
 * GuestBattleDialog start, pause, resume and end battles and open the battle panel through it, and
 * the GuestBattleView on screen binds to it to be driven by the flow.
 */
class GuestBattleWidget : Widget(), GuestBattleView2 {

    /** The battle's config and data for the panels (GuestBattleConfigConsumer fills the config). */
    val battleContext = GuestBattleContext()

    /** The battle flow; each of its transitions reaches onBattleStateChanged. */
    val roomContext = BattleFlow { onBattleStateChanged(it) }

    /** Seconds the anchor waits after the battle's finish time before finishing it itself. */
    var fallbackSeconds = 10L

    private var fallbackDisposable: Disposable? = null
    private var resultDisposable: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        GuestBattleContext.current = battleContext
        BattleManager.instance.setGuestBattleView(this)
    }

    override fun onDestroy() {
        fallbackDisposable?.dispose()
        resultDisposable?.dispose()
        if (BattleManager.getGuestBattleView() === this) BattleManager.instance.setGuestBattleView(null)
        BattleManager.instance.updateGuestBattle(null, null)
        if (GuestBattleContext.current === battleContext) GuestBattleContext.current = null
        super.onDestroy()
    }

    fun isAnchor(): Boolean = dataCenter?.get("data_is_anchor", false) ?: false

    fun isBattleOngoing(): Boolean = roomContext.state is BattleFlow.BattleState.OnGoingState

    fun currentBattleInfo(): GuestBattleInfo = roomContext.state.battleInfo

    /** Ends the battle under way with the given finish status (3: forced by the anchor fallback). */
    override fun finishGame(status: Int) {
        val info = currentBattleInfo()
        info.status = status
        LogUtils.info("GuestBattleWidget", "finishGame status=$status battle=${info.battleId}")
        roomContext.dispatch(BattleFlow.BattleAction.FinishApiAction(info))
    }

    /** The battle view on screen (it binds itself when made and unbinds on detach). */
    private var battleView: GuestBattleView? = null

    /** The link users taking part, as last given. */
    var userList: List<LinkPlayerInfo> = emptyList()
        private set

    override fun bindBattleInfo(battleInfo: GuestBattleView?) {
        battleView = battleInfo
    }

    override fun setUserList(users: List<LinkPlayerInfo>) {
        userList = users
    }

    /** Opens the guest battle panel (the play-mode panel's "guest battle" entry). */
    override fun hideResult() {
        val center = dataCenter ?: return
        GuestBattleDialog(context, center).show()
    }

    /** Pauses the battle under way ("pauseGuestBattle"). */
    override fun showWaiting() {
        if (roomContext.state !is BattleFlow.BattleState.OnGoingState) return
        val info = currentBattleInfo()
        info.status = 4
        roomContext.dispatch(BattleFlow.BattleAction.PauseMsgAction(info))
    }

    /** Resumes the paused battle ("resumeGuestBattle"). */
    override fun showCountdown() {
        if (roomContext.state !is BattleFlow.BattleState.OnPausingState) return
        val info = currentBattleInfo()
        info.status = 1
        roomContext.dispatch(BattleFlow.BattleAction.ResumeMsgAction(info))
    }

    /** Closes the battle shown, whatever its state. */
    override fun resetBattleView() {
        if (!roomContext.state.isActive) return
        roomContext.dispatch(BattleFlow.BattleAction.ForceCloseAction(currentBattleInfo()))
    }

    /**
     * Starts a battle of [type] seconds from now ("startGuestBattle", GuestBattleDialog), unless
     * one is under way (then "" and nothing starts). Answers the launch reason that the panel
     * reports.
     */
    override fun getPanelTitle(type: Int): String {
        val duration = type
        if (isBattleOngoing()) return ""
        val now = System.currentTimeMillis() / 1000
        val info = GuestBattleInfo()
        info.battleId = System.currentTimeMillis()
        info.status = 1
        info.currentTime = now
        info.finishTime = now + duration
        roomContext.dispatch(BattleFlow.BattleAction.StartApiAction(info))
        return "success"
    }

    private fun onBattleStateChanged(event: StateMachine.StateEvent<BattleFlow.BattleState, BattleFlow.BattleAction, BattleFlow.BattleEvent>) {
        val change = event as? StateMachine.StateEvent.PlayerStateChange ?: return
        val info = change.toState.battleInfo
        battleContext.statusState().value = info.status
        BattleManager.instance.updateGuestBattle(if (change.toState.isActive) info else null, info.status)
        when (change.sideEffect) {
            is BattleFlow.BattleEvent.ShowBattleEvent, is BattleFlow.BattleEvent.RestartBattleEvent,
            is BattleFlow.BattleEvent.ShowBattleFromPauseEvent -> battleView?.showStart(info)
            is BattleFlow.BattleEvent.UpdateBattleEvent, is BattleFlow.BattleEvent.ShowResultEvent ->
                battleView?.updateBattleInfo(info)
            is BattleFlow.BattleEvent.ResetEvent -> battleView?.resetToNormal("reset")
            else -> Unit
        }
        when (change.sideEffect) {
            is BattleFlow.BattleEvent.ShowResultEvent -> {
                fallbackDisposable?.dispose()
                resultDisposable?.dispose()
                resultDisposable = Observable.timer(info.showDuration, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResultTimeoutConsumer(this))
            }
            is BattleFlow.BattleEvent.ResetEvent -> {
                fallbackDisposable?.dispose()
                resultDisposable?.dispose()
            }
            else -> if (change.toState is BattleFlow.BattleState.OnGoingState && isAnchor()) {
                fallbackDisposable?.dispose()
                val left = (info.finishTime - info.currentTime).coerceAtLeast(0L)
                fallbackDisposable = Observable.timer(left + fallbackSeconds, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FallbackTimeoutConsumer<Long>(this))
            }
        }
    }
}
