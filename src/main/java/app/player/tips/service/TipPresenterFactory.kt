/*
 * Returns a new PlayerTipViewModel on each call, serving as the lazy initializer for the tip
 * service.
 */
package app.player.tips.service

import app.toolbar.registry.PlayerTipViewModel

object TipPresenterFactory : () -> PlayerTipViewModel {
    override fun invoke(): PlayerTipViewModel = PlayerTipViewModel()
}
