package app.live.events.input

import live.base.robust.layer.chain.ChainHandler

/**
 * Chain handler for key events raised from a dialog.
 */
class KeyEventObserver : ChainHandler<ProcessKeyEvent>()
