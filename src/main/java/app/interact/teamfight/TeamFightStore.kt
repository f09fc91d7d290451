package app.interact.teamfight

import app.interact.model.TeamFightInfo
import app.live.message.TeamFightMessage

/**
 * The team fight's side effects, sent on FeatureSwitch's side-effect channel when the fight changes.
 */
object TeamFightStore {
    sealed class FightEffect {
        object CreateFightEffect : FightEffect()
        object StartFightEffect : FightEffect()
        object UpdateFightEffect : FightEffect()
        object ShowPunishEffect : FightEffect()
        object RecreateFightEffect : FightEffect()
        object RestartFightEffect : FightEffect()
        object ResetEffect : FightEffect()
        object NoneEffect : FightEffect()
    }

    sealed class FightState(val teamFightInfo: TeamFightInfo?) {
        fun isActive(): Boolean = this !is IdleState && (teamFightInfo?.status ?: 0) in 1..3

        class IdleState(teamFightInfo: TeamFightInfo?) : FightState(teamFightInfo)
        class PreparingState(teamFightInfo: TeamFightInfo?) : FightState(teamFightInfo)
        class FightingState(teamFightInfo: TeamFightInfo?) : FightState(teamFightInfo)
        class PunishingState(teamFightInfo: TeamFightInfo?) : FightState(teamFightInfo)
    }

    /** What moves the fight: a new fight info, or closing the fight at once with a finish message. */
    sealed class FightAction {
        class UpdateAction(val teamFightInfo: TeamFightInfo?) : FightAction()
        class ForceCloseAction(val teamFightInfo: TeamFightInfo?, val finishMessage: TeamFightMessage.FinishContent?) : FightAction()
    }
}
