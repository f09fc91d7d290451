package app.common.util

import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The common state of a live room that widgets read from its data center (see common(center)):
 * the room, whether the room is shown in portrait, and whether the user is its anchor.
 */
class IndicatorNotifier(
    @JvmField val room: Room?,
    @JvmField val isPortrait: Boolean,
    @JvmField val isAnchor: Boolean
) {
    /** The room, under the name the room widgets use. */
    val roomContext: Room?
        get() = room
}
