package app.live.events.flags

import live.base.robust.layer.LayerEvent

/**
 * Layer event carrying two independent flags.
 */
class DualFlagEvent(
    @JvmField val primary: Boolean,
    @JvmField val secondary: Boolean
) : LayerEvent()
