/*
 * Supplies the current player config setting, the lazy initializer behind
 * PlayerManager.playerConfig.
 */
package app.player.api

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.model.PlayerConfig

class PlayerConfigSupplier : () -> PlayerConfig {
    override fun invoke(): PlayerConfig {
        return LiveConfigSettingKeys.PLAYER_CONFIG.value
    }
}
