package app.live.broadcast.toolbar

import app.prefs.LivePluginProperties

object ToolbarSettings {

    /**
     * Read once when the object is first used; later changes to the property are not seen.
     */
    private val localSettings = LivePluginProperties.LIVE_TOOLBAR_RED_DOT_LOCAL_SETTING.get()

    @JvmStatic
    fun isLocalSetting(name: String): Boolean {

        return localSettings.contains(name)
    }

    /**
     * Whether the audience toolbar layer stays retained and takes touches. Nothing in the tree
     * says what switches it, so it answers off: the layers' default.
     */
    @JvmStatic
    fun isEnabled(): Boolean = false
}
