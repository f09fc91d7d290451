package app.prefs

/**
 * The episode (VS) player's locally kept switches, each under its preference key.
 */
object VSPluginProperties {
    /** Debug switch: show interactive-layer messages as toasts and in the debug panel (off by default). */
    @JvmField
    val VS_INTERACTIVE_DEBUG_ENABLE = PluginProperty("vs_interactive_debug_enable", false)

    /** Debug switch: show realtime message debugging (off by default). */
    @JvmField
    val VS_SUPPORT_REALTIME_MSG_DEBUG = PluginProperty("vs_support_realtime_msg_debug", false)

    /** Whether the "more" dot was clicked once in landscape. */
    @JvmField
    val VS_MORE_DOT_CLICKED_ONCE_LANDSCAPE = PluginProperty("vs_more_dot_clicked_once_landscape", false)

    /** Whether the "more" dot was clicked once in portrait. */
    @JvmField
    val VS_MORE_DOT_CLICKED_ONCE_PORTRAIT = PluginProperty("vs_more_dot_clicked_once_portrait", false)

    /** Whether the danmaku rights hint was already shown. */
    @JvmField
    val VS_SHOW_DANMAKU_RIGHTS_HINT = PluginProperty("vs_show_danmaku_rights_hint", false)
}
