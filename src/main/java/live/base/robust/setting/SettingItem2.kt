package live.base.robust.setting

/**
 * showRedDot shows the row's red dot (see SettingItemViewHolder.bind).
 */
open class SettingItem2(
    val title: String,
    val description: String = "",
    open val checked: Boolean = false,
    val showRedDot: Boolean = false,
    val enabled: Boolean = true
) {
}
