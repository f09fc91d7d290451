/*
 * Layer event carrying one immutable visible flag, readable as a field.
 */
package app.live.events

import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent

class ToggleEvent2(@JvmField val visible: Boolean) : LayerEvent()
