package app.live.events.input

import live.base.robust.layer.chain.ChainHandler

/**
 * Chain handler for touch down events.
 */
class TouchDownObserver : ChainHandler<TouchEvent>()
