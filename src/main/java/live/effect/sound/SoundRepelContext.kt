package live.effect.sound

import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.createMutableNonNull

/**
 * The room's sound-effect state, shared under the name "SoundRepelContext": sound stickers repel
 * the voice effects while any of them is on.
 */
class SoundRepelContext : DataContext() {
    enum class SoundState {
        ENABLE,
        DISABLE_CAUSE_SOUNDSTICKER
    }

    /** Whether sound stickers may play. */
    val soundStickerEnabled by createMutableNonNull(true)

    /** Whether the voice effects are on, or off because a sound sticker plays. */
    val repelState by createMutableNonNull(SoundState.ENABLE)

    companion object {
        const val NAME = "SoundRepelContext"
    }
}
