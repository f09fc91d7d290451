/*
 * Subclass of LayerEvent that adds no members of its own.
 */
package app.live.events

import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent

class LiveEvent: LayerEvent() {

}
