package app.live.events

import live.base.robust.layer.LayerEvent

/**
 * Carries no fields of its own; everything comes from LayerEvent.
 */
class LiveEvent: LayerEvent() {

}
