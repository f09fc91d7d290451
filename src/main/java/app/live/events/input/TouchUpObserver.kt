package app.live.events.input

import live.base.robust.layer.chain.ChainHandler

/**
 * Chain handler for touch up events.
 */
class TouchUpObserver : ChainHandler<TouchEvent>()
