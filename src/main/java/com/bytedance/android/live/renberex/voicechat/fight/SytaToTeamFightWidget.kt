package com.bytedance.android.live.renberex.voicechat.fight

import androidx.lifecycle.Observer
import app.common.util.StateMachine
import app.common.util.room
import app.interact.model.TeamFightInfo
import app.interact.teamfight.FeatureSwitch
import app.interact.teamfight.FightCountdownConsumer
import app.interact.teamfight.PunishTimeoutConsumer
import app.interact.teamfight.TeamFightContext
import app.interact.teamfight.TeamFightStore.FightAction
import app.interact.teamfight.TeamFightStore.FightEffect
import app.interact.teamfight.TeamFightStore.FightState
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import live.teamfight.createFinishContent
import java.util.concurrent.TimeUnit

/**
 * The room's team fight, shared by the voice and video rooms: follows the fight info the room
 * publishes (FeatureSwitch) through a state machine, times the fighting and punish stages
 * (FightCountdownConsumer, PunishTimeoutConsumer, the anchor's FightFallbackConsumer) and closes
 * the fight when the room's scene no longer allows it. Subclasses say what their room allows.
 */
abstract class SytaToTeamFightWidget : Widget(), Observer<KVData?> {

    /** The fight's state machine; every transition reaches onLinkStateChanged. */
    inner class FightStore {
        private val machine = StateMachine.create<FightState, FightAction, FightEffect> {
            initialState(FightState.IdleState(null))
            state<FightState> {
                on<FightAction.UpdateAction> { action ->
                    val info = action.teamFightInfo
                    val old = teamFightInfo?.status ?: 0
                    val status = info?.status ?: 0
                    transitionTo(stateOf(info), when {
                        status == old -> FightEffect.UpdateFightEffect
                        status == 1 -> FightEffect.CreateFightEffect
                        status == 2 -> FightEffect.StartFightEffect
                        status == 3 -> FightEffect.ShowPunishEffect
                        else -> FightEffect.ResetEffect
                    })
                }
                on<FightAction.ForceCloseAction> { action ->
                    transitionTo(FightState.IdleState(action.teamFightInfo), FightEffect.ResetEffect)
                }
            }
            onTransition { onLinkStateChanged(it) }
        }

        val state: FightState
            get() = machine.state

        fun dispatch(action: FightAction) {
            machine.transition(action)
        }
    }

    val store = FightStore()

    /** The room's shared team fight data (its finish config). */
    val teamFightContext = TeamFightContext()

    /** Seconds the anchor waits past a stage's end before finishing the fight itself. */
    var fallbackSeconds = 5L

    var fallbackDisposable: Disposable? = null
    private var stageDisposable: Disposable? = null
    private val disposables = CompositeDisposable()

    /** The scene id last seen; 0 until the first scene arrives. */
    var currentScene = 0

    val fightState: FightState
        get() = store.state

    val holder: LiveRoomViewModel?
        get() = LiveRoomViewModel.getOrCreate(dataCenter)

    val roomLinkInfo: Room
        get() = dataCenter.room()

    open fun isSceneSupported(): Boolean = true

    open fun isVoiceChatAllowed(): Boolean = false

    open fun observeSceneChanges() {}

    open fun isSendGiftToLinkerEnabled(): Boolean = false

    open fun isOnePlusEightMode(): Boolean = false

    open fun isTeamFightAllowed(): Boolean = !fightState.isActive()

    override fun onChanged(kvData: KVData?) {}

    override fun onCreate() {
        super.onCreate()
        if (!isSceneSupported()) return
        observeSceneChanges()
        addDisposable(FeatureSwitch.instance.teamFightInfoState().asObservable()
            .subscribe { store.dispatch(FightAction.UpdateAction(it)) })
    }

    override fun onDestroy() {
        fallbackDisposable?.dispose()
        stageDisposable?.dispose()
        disposables.dispose()
        dataCenter?.removeObserver(this)
        super.onDestroy()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun log(msg: String) {
        LogUtils.info("TeamFightWidget", msg)
    }

    /** The room's play modes stand in its link-init result when it has one, else in its linker detail. */
    fun usesLinkInitResult(): Boolean = roomLinkInfo.linkInitResult != null

    fun currentState(): FightState = store.state

    fun currentInfo(): TeamFightInfo? = store.state.teamFightInfo

    fun isAnchor(): Boolean = dataCenter?.get("data_is_anchor", false) ?: false

    fun isGuest(): Boolean = !isAnchor() && KtvLinkHelper.isUserLinked(KtvLinkHelper.getCurrentUserId())

    /** The anchor ends the fight; reason 3 is a fallback timeout. */
    fun finishFight(reason: Int) {
        log("finishFight reason=$reason info=${currentInfo()}")
        store.dispatch(FightAction.ForceCloseAction(currentInfo(), createFinishContent(reason)))
    }

    /** Times the fight's stages; a closed fight is taken back from the room. */
    open fun onLinkStateChanged(it: StateMachine.StateEvent<out FightState, out FightAction, out FightEffect>) {
        val change = it as? StateMachine.StateEvent.PlayerStateChange ?: return
        log("onLinkStateChanged ${change.fromState} -> ${change.toState} by ${change.event}")
        val state = change.toState
        val info = state.teamFightInfo
        when (state) {
            is FightState.FightingState -> {
                stageDisposable?.dispose()
                stageDisposable = Observable.timer((info?.remainingTime ?: 0L).coerceAtLeast(0L), TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FightCountdownConsumer(this))
            }
            is FightState.PunishingState -> {
                fallbackDisposable?.dispose()
                stageDisposable?.dispose()
                stageDisposable = Observable.timer((info?.punishRemainingTime ?: 0L).coerceAtLeast(0L) + fallbackSeconds, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PunishTimeoutConsumer(this))
            }
            is FightState.IdleState -> {
                fallbackDisposable?.dispose()
                stageDisposable?.dispose()
                if (change.event is FightAction.ForceCloseAction && change.fromState.isActive()) {
                    FeatureSwitch.instance.updateFightInfo(null)
                }
            }
            else -> {}
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Status of a fight info: 1 preparing, 2 fighting, 3 punishing, else none. */
        private fun stateOf(info: TeamFightInfo?): FightState = when (info?.status ?: 0) {
            1 -> FightState.PreparingState(info)
            2 -> FightState.FightingState(info)
            3 -> FightState.PunishingState(info)
            else -> FightState.IdleState(info)
        }

        /** A guest's fight ends on its side: the fight is closed locally. */
        @JvmStatic
        fun finishAsGuest(widget: SytaToTeamFightWidget, reason: String) {
            LogUtils.error("TeamFightWidget", "finishAsGuest $reason")
            widget.store.dispatch(FightAction.ForceCloseAction(widget.currentInfo(), null))
        }
    }
}
