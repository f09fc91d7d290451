package app.prefs

/**
 * The live plugin's locally kept switches and records, each under its preference key.
 */
object LivePluginProperties {
    /** Whether the KTV song list may be shown on a cold start; on unless the user turned it off. */
    @JvmField
    val LIVE_KTV_ENABLE_COLD_START_SONG_LIST = PluginProperty("live_ktv_enable_cold_start_song_list", true)
}
