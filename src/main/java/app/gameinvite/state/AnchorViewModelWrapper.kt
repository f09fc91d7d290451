/*
 * Hands the wrapped anchor GameInviteViewModel to GameConfigProvider callers, returning it from
 * getSettings as f0.
 */
package app.gameinvite.state

import app.live.game.config.GameConfigProvider
import k.o.f0

/**
 * 提供主播端 ViewModel
 */
class AnchorViewModelWrapper(private val _anchorViewModel: GameInviteViewModel) : GameConfigProvider {
    override fun getSettings(): f0 {
        return _anchorViewModel
    }
}
