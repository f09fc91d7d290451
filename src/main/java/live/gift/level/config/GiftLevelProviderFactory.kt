package live.gift.level.config

/** The gift level strategy: GiftLevelConfig, the one the gift config registry binds. */
object GiftLevelProviderFactory {
    @JvmStatic
    fun create(): GiftLevelProvider = GiftLevelConfig()
}
