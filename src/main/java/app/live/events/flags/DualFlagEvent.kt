/*
 * Layer event carrying two independent flags, primary and secondary, as fields.
 */
package app.live.events.flags

import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent

class DualFlagEvent(
    @JvmField val primary: Boolean,
    @JvmField val secondary: Boolean
) : LayerEvent()
