/*
 * Closed set of scenes for a switch; each object fixes four flags, which default to allowed and
 * not silent. toString maps each scene to a short label.
 */
package app.link.camera.reply

/**
 * 切换场景.
 */
sealed class SwitchScene(
    val allowSelf: Boolean = true,
    val allowAdmin: Boolean = true,
    val allowBackground: Boolean = true,
    val silent: Boolean = false
) {

    object SelfScene : SwitchScene()
    object AdminScene : SwitchScene()
    object SongEndScene : SwitchScene()
    object SettingOffScene : SwitchScene()
    /**
     * This scene differs from the defaults only by being silent.
     */
    object BackgroundScene : SwitchScene(silent = true)
    /**
     * Self and background are disallowed, while admin stays allowed and the scene is not silent.
     */
    object LeaveChannelScene : SwitchScene(
        allowSelf = false,
        allowBackground = false
    )

    /**
     * Only background is allowed, and the scene is silent.
     */
    object AnchorSwitchScene : SwitchScene(
        allowSelf = false,
        allowAdmin = false,
        silent = true
    )

    object CommonSwitchScene : SwitchScene(silent = true)
    object SingModeChangeScene : SwitchScene()
    /**
     * allowBackground is the only flag turned off.
     */
    object VideoSingModeChangeScene : SwitchScene(
        allowBackground = false
    ) {

    }

    /**
     * Because this when covers every sealed subtype, adding a scene without a label fails to
     * compile.
     */
    override fun toString(): String {
        return when (this) {
            SelfScene -> "Self"
            AdminScene -> "Admin"
            SongEndScene -> "SongEnd"
            SettingOffScene -> "SettingOff"
            BackgroundScene -> "Background"
            LeaveChannelScene -> "LeaveChannel"
            // These two labels keep the Scene suffix, unlike the others.
            AnchorSwitchScene -> "AnchorSwitchScene"
            CommonSwitchScene -> "CommonSwitchScene"
            SingModeChangeScene -> "SingModeChange"
            VideoSingModeChangeScene -> "VideoSingModeChange"
        }
    }
}
