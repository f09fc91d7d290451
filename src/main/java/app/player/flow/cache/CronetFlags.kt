package app.player.flow.cache

import app.settings.core.SettingsHolder

/**
 * Switches of the player's network path. [useCronet]: play-address redirects are resolved
 * through Cronet (when an engine is cached in CacheFactories) when the
 * "exo_player_force_use_cronet" setting is on; read once.
 */
object CronetFlags {

    class Flag(private val read: () -> Boolean) {
        val enabled: Boolean by lazy { read() }
    }

    @JvmField
    val useCronet = Flag { SettingsHolder.awemeSettings.isExoPlayerForceUseCronet() }
}
