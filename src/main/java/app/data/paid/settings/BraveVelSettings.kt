/*
 * Declares three setting keys. Each holds a Config whose fields Gson maps from the JSON names
 * enabled, money and time, and each getter returns a non-null Config.
 */
package app.data.paid.settings

import com.bytedance.android.live.core.setting.SettingKey
import com.google.gson.annotations.SerializedName

object BraveVelSettings {

    class Config {
        @SerializedName("enabled")
        var enabled: Boolean = false

        @SerializedName("money")
        var money: Int = 0

        @SerializedName("time")
        var time: Int = 0
    }

    @JvmField
    val PRIMARY_CONFIG = SettingKey("brave_vel_primary_config", "", Config(), Config())

    @JvmField
    val SECONDARY_CONFIG = SettingKey("brave_vel_secondary_config", "", Config(), Config())

    @JvmField
    val FALLBACK_CONFIG = SettingKey("brave_vel_fallback_config", "", Config(), Config())

    /**
     * A missing value falls back to a fresh Config: disabled, with money and time both 0.
     */
    @JvmStatic
    fun primaryConfig(): Config = PRIMARY_CONFIG.value ?: Config()

    @JvmStatic
    fun secondaryConfig(): Config = SECONDARY_CONFIG.value ?: Config()

    @JvmStatic
    fun fallbackConfig(): Config = FALLBACK_CONFIG.value ?: Config()
}
