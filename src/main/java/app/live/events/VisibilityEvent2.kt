package app.live.events

import live.base.robust.layer.LayerEvent

/**
 * Layer event carrying a visibility flag.
 */
class VisibilityEvent2(@JvmField val visible: Boolean) : LayerEvent()
