package app.live.player.texture

import android.content.Context
import gift.player.engine.GiftVideoPlayer

/** The default gift video player (a stand-in, see GiftVideoPlayer). */
class DefaultGiftPlayer(val context: Context) : GiftVideoPlayer<DefaultGiftPlayer>() {
    override val playerName: String
        get() = "DefaultGiftPlayer"
}
