package com.ss.android.ugc.aweme.live.alphaplayer.controller

import app.alphaplayer.PlayerConfig
import app.alphaplayer.player.IPlayerController
import gift.player.engine.GiftVideoPlayer

/**
 * The alpha player's controller: the config it was created with and the gift video player it
 * drives (PlayerProvider hands in an AlternateGiftPlayer).
 */
class PlayerController private constructor(
    val config: PlayerConfig,
    val mediaPlayer: GiftVideoPlayer<*>
) : IPlayerController {

    companion object {
        @JvmStatic
        fun create(config: PlayerConfig, mediaPlayer: GiftVideoPlayer<*>): PlayerController =
            PlayerController(config, mediaPlayer)
    }
}
