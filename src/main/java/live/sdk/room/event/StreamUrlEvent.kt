package live.sdk.room.event

import com.bytedance.android.livesdkapi.depend.model.live.StreamUrl

/**
 * A new stream for the VS player widget to pull, with the playing state it belongs to and whether
 * the render view is to move there with an animation (the arguments of applyStreamUrl).
 */
class StreamUrlEvent(
    @JvmField val streamUrl: StreamUrl,
    @JvmField val playing: Boolean,
    @JvmField val showAnim: Boolean
)
