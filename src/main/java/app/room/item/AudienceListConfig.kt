package app.room.item

import app.live.config.TorlaRexUpdateHotOptConfig

/**
 * Buffer sizes and hot-update options that subclasses supply for the audience list.
 */
abstract class AudienceListConfig {

    companion object {
        /** The config that live settings size (SettingAudienceListConfig). */
        fun getSettingConfig(): AudienceListConfig = SettingAudienceListConfig()

        /** The config of fixed sizes that consults no setting (DefaultAudienceListConfig). */
        fun getDefaultConfig(): AudienceListConfig = DefaultAudienceListConfig()
    }

    abstract val listBufferSize: Int

    abstract val foldBufferSize: Int

    abstract val hotOptConfig: TorlaRexUpdateHotOptConfig
}
