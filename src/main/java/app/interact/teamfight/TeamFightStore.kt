package app.interact.teamfight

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
}
