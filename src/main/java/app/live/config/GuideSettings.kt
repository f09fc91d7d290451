/*
 * Gson-bound guide settings stored as integers rather than Booleans: an auto-hide duration and two
 * switch-like values, all defaulting to 0 when their keys are absent.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class GuideSettings {
    /**
     * 教学指引自动隐藏时长
     */
    @SerializedName("guide_auto_hide_duration")
    var guideAutoHideDuration = 0

    /**
     * 是否记忆静音状态
     */
    @SerializedName("enable_silence_status_memory")
    var enableSilenceStatusMemory = 0

    /**
     * 摇一摇设置入口
     */
    @SerializedName("enable_shake_settings_entrance")
    var enableShakeSettingsEntrance = 0
}
