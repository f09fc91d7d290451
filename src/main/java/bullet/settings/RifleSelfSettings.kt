/*
 * Holds four on/off switches read from JSON.
 */
package bullet.settings

import com.google.gson.annotations.SerializedName

/**
 * When the keys are missing, enableRifleMonitor and disableStorageManager stay false and both
 * GeckoX flags stay true.
 */
data class RifleSelfSettings(
    @SerializedName("enable_rifle_monitor")
    val enableRifleMonitor: Boolean = false,
    @SerializedName("enable_geckox_v4")
    val enableGeckoXV4: Boolean = true,
    @SerializedName("enable_geckox_init_update")
    val enableGeckoXInitUpdate: Boolean = true,
    @SerializedName("disable_storage_manager")
    val disableStorageManager: Boolean = false
)
