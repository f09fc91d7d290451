package live.landscape.mode

/**
 * The feed's video mode for event parameters: "landscape" while landscape mode is on, else "all".
 */
object VideoModeHelper {
    @JvmStatic
    fun getModeName(): String = LandscapeModeManager.modeName

    @JvmStatic
    fun getVideoMode(): String = LandscapeModeManager.modeName
}
