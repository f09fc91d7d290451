/*
 * Supplies one alpha player controller, built with an AlternateGiftPlayer, through a single shared
 * provider instance.
 */
package app.live.player

import android.content.Context
import app.alphaplayer.PlayerConfig
import app.alphaplayer.player.IPlayerController
import app.live.player.texture.AlternateGiftPlayer
import app.live.widget.ViewProviderFactory
import com.ss.android.ugc.aweme.live.alphaplayer.controller.PlayerController

class PlayerProvider : ViewProviderFactory {
    var player: IPlayerController? = null

    override fun createProvider(context: Context): IPlayerController {
        // The first controller is cached and returned on every later call, and the context passed
        // in those calls is ignored.
        if (this.player != null) {
            return this.player!!
        }
        val config: PlayerConfig =  PlayerConfig()
        config.context = context
        config.playerType = 1
        val player = PlayerController.create(config, AlternateGiftPlayer(context))
        this.player = player
        return player
    }

    companion object InstanceHolder {
        /**
         * The provider is built on first access to instance under a lock, so concurrent first
         * access still yields one provider.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PlayerProvider() }
        val instance: PlayerProvider by instanceLazy
    }
}
