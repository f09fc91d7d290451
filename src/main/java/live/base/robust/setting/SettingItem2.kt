package live.base.robust.setting

/**
 * extraState is accepted but not stored.
 */
open class SettingItem2(
    val title: String,
    val description: String = "",
    open val checked: Boolean = false,
    extraState: Boolean = false,
    val enabled: Boolean = true
) {
}
