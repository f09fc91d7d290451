package app.interact.teamfight

import app.interact.model.TeamFightCheckResult
import app.interact.model.TeamFightInfo
import app.interact.state.InteractController
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The room's team fight: its switches, the fight now under way (if any) and its stage.
 * Status of the fight info: 0 none, 1 preparing, 2 fighting, 3 punishing, 4 finished.
 */
class FeatureSwitch {

    /** A switch that the room turns on; off until then. */
    class Switch {
        var enabled = false
        fun isEnabled(): Boolean = enabled
    }

    /** Holds the latest value; observers get it first, then each change. */
    class State<T : Any>(initial: T) {
        private val subject = BehaviorSubject.createDefault(initial)
        var value: T
            get() = subject.value!!
            set(v) = subject.onNext(v)
        fun asObservable(): Observable<T> = subject
        override fun toString(): String = value.toString()
    }

    /** Events sent once, to those who listen now. */
    class Events<T : Any> {
        private val subject = PublishSubject.create<T>()
        fun send(event: T) = subject.onNext(event)
        fun onEvent(): Observable<T> = subject
    }

    private val sideEffects = Events<TeamFightStore.FightEffect>()
    private val infoState = State(TeamFightInfo())
    private val closePanel = Events<Unit>()
    private val featureState = State(0)
    private var fightInfo: TeamFightInfo? = null
    private var controller: InteractController? = null

    fun isEnabled(): Boolean = teamFightSwitch.isEnabled()
    fun isSeatAdjustDisabled(): Boolean = isTeamFightActive()
    fun isTeamFightActive(): Boolean = fightStatus() in 1..3
    fun isTeamFightGameRunning(): Boolean = fightStatus() == 2
    fun getInteractController(): InteractController? = controller
    fun setInteractController(c: InteractController?) { controller = c }
    fun sideEffectChannel(): Events<TeamFightStore.FightEffect> = sideEffects
    fun teamFightInfoState(): State<TeamFightInfo> = infoState
    fun fightStatus(): Int = fightInfo?.status ?: 0
    fun closePanelEvent(): Events<Unit> = closePanel
    fun getState(): State<Int> = featureState
    fun getTeamFightInfo(): TeamFightInfo? = fightInfo

    /** Takes a new fight info and tells the listeners which effect it has. */
    fun updateFightInfo(info: TeamFightInfo?) {
        val old = fightStatus()
        fightInfo = info
        featureState.value = info?.status ?: 0
        if (info == null) {
            sideEffects.send(TeamFightStore.FightEffect.ResetEffect)
            return
        }
        infoState.value = info
        sideEffects.send(when {
            info.status == old -> TeamFightStore.FightEffect.UpdateFightEffect
            info.status == 1 -> TeamFightStore.FightEffect.CreateFightEffect
            info.status == 2 -> TeamFightStore.FightEffect.StartFightEffect
            info.status == 3 -> TeamFightStore.FightEffect.ShowPunishEffect
            info.status == 4 -> { closePanel.send(Unit); TeamFightStore.FightEffect.ResetEffect }
            else -> TeamFightStore.FightEffect.NoneEffect
        })
    }

    /** A guest moved to a team at a seat: the fight info's teams are updated by the next message. */
    fun updateTeamfight(teamId: Long, position: Int) {
        lastTeamId = teamId
        lastPosition = position
    }

    var lastTeamId = 0L
        private set
    var lastPosition = -1
        private set

    /** The fight's service side: whether a fight can be created, and the requests for it. */
    inner class Service {
        var mode = 0
            private set
        fun canTryCreateTeamFight(): TeamFightCheckResult =
            if (isEnabled() && !isTeamFightActive()) TeamFightCheckResult.FACTORY.createSuccess()
            else TeamFightCheckResult.FACTORY.createFailure()
        fun setMode(mode: Int) { this.mode = mode; controller?.setMode(mode) }
        fun tryCreateTeamFight(requestSource: String = ""): TeamFightCheckResult {
            val check = canTryCreateTeamFight()
            return if (check.isSuccess()) controller?.requestJoin() ?: check else check
        }
        fun requestPayment(type: Int, duration: Long, reason: String): TeamFightCheckResult? =
            controller?.requestPayment(type, duration, reason)
    }

    private val service = Service()

    companion object {
        @JvmField val teamFightSwitch = Switch()
        @JvmField val GROUP_PK = Switch()

        /** The room's one team fight. */
        @JvmField val instance = FeatureSwitch()

        /** Team-battle id and link type of the last apply, for the fight's reports. */
        var lastApply: Pair<Long, Int>? = null
            private set

        @JvmStatic fun recordApplyResult(teamBattleId: Long, linkType: Int) {
            lastApply = teamBattleId to linkType
        }

        fun isEnabled(): Boolean = instance.isEnabled()
        fun isTeamFightOn(): Boolean = instance.isTeamFightActive()
        fun isPreparing(): Boolean = instance.fightStatus() == 1
        fun isFighting(): Boolean = instance.fightStatus() == 2
        fun isPunishing(): Boolean = instance.fightStatus() == 3
        fun isFinished(): Boolean = instance.fightStatus() == 4
        fun getTeamFightInfo(): TeamFightInfo? = instance.getTeamFightInfo()
        fun getInteractController(): InteractController? = instance.getInteractController()
        fun teamFightService(): Service? = instance.service
    }
}
