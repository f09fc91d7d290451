/*
 * Holds one boolean setting key. isEnabled reads its value and counts a null value as false.
 */
package app.live.android.client.setting

import com.bytedance.android.live.core.setting.SettingKey

object MoveDownStyleSetting {
    @JvmField
    val FOLLOW_MOVE_DOWN_STYLE: SettingKey<Boolean> = SettingKey("live_follow_move_down_style", "", false, false)

    @JvmStatic
    fun isEnabled(): Boolean = FOLLOW_MOVE_DOWN_STYLE.value ?: false
}
