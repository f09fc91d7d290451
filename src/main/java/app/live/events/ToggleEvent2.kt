package app.live.events

import live.base.robust.layer.LayerEvent

/**
 * Layer event carrying a visible flag.
 */
class ToggleEvent2(@JvmField val visible: Boolean) : LayerEvent()
