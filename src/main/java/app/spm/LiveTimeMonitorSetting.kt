package app.spm

import com.bytedance.android.livesdk.config.LiveSettingKeys

/**
 * Обёртка над флагом LiveSettingKeys.LIVE_ACTIVIY_TIME_MONITOR_SWITCH.
 *
 * Если флаг выключен, TimeStepCache ничего не записывает и не отдаёт.
 */
object LiveTimeMonitorSetting {

    /**
     * true, если тайм-мониторинг активностей включён в настройках.
     */
    fun isEnabled() =
        LiveSettingKeys.LIVE_ACTIVIY_TIME_MONITOR_SWITCH.value
}
