package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * How the room's likes degrade under load: the like widget registers its degrade task only for
 * degradeType 1, and each degrade level sets the like tick interval (ms) from its field.
 */
class DiggDegradeConfig {
    @JvmField
    @SerializedName("degrade_type")
    val degradeType: Int = 0

    @JvmField
    @SerializedName("degrade_one_interval")
    val degradeOneInterval: Long = 200L

    @JvmField
    @SerializedName("degrade_two_interval")
    val degradeTwoInterval: Long = 200L

    @JvmField
    @SerializedName("low_power_mode_interval")
    val lowPowerModeInterval: Long = 200L
}
