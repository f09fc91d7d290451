package app.settings.model

/** Default of "show_light_mode_switch": the app stays dark and shows no light-mode switch. */
class LightModeSwitchProvider {
    fun getDefault(): Boolean = false
}
