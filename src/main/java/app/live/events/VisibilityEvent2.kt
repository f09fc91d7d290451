/*
 * Layer event holding one immutable visible flag, exposed as a Java field.
 */
package app.live.events

import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent

class VisibilityEvent2(@JvmField val visible: Boolean) : LayerEvent()
