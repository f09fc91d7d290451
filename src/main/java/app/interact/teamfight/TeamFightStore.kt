/*
 * FightState wraps an optional fight info. isActive is true only for statuses 1 to 3, the same
 * range FeatureSwitch.isTeamFightActive uses. A null info counts as status 0, which is inactive.
 */
package app.interact.teamfight

import app.interact.model.TeamFightInfo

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
        /**
         * Example: status 4 (finished) gives false, and so does status 2 with a null info.
         */
        fun isActive(): Boolean = (teamFightInfo?.status ?: 0) in 1..3

        class FightingState(teamFightInfo: TeamFightInfo?) : FightState(teamFightInfo)
        class PunishingState(teamFightInfo: TeamFightInfo?) : FightState(teamFightInfo)
    }
}
