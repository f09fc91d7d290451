/*
 * On each create call, takes the registry the parent builds and binds a new GiftLevelConfig for
 * GiftLevelProvider.
 */
package live.gift.registry.impl

import app.gift.config.ConfigRegistry
import app.gift.config.GiftDialogConfigProvider
import live.gift.level.config.GiftLevelProvider
import live.gift.level.config.GiftLevelConfig

class RegistryFactory : GiftDialogConfigProvider() {
    override fun create(): ConfigRegistry =
        super.create().bindStrategy(GiftLevelProvider::class.java, GiftLevelConfig())
}
