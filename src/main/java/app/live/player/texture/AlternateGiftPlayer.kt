package app.live.player.texture

import android.content.Context
import gift.player.engine.GiftVideoPlayer

/** The gift video player picked by player type 4 (a stand-in, see GiftVideoPlayer). */
class AlternateGiftPlayer(val context: Context) : GiftVideoPlayer<AlternateGiftPlayer>() {
    override val playerName: String
        get() = "AlternateGiftPlayer"
}
