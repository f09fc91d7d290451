/*
 * Holds the channel names listed under high_priority_channels, which is null when the key is
 * absent.
 */
package bullet.settings

import com.google.gson.annotations.SerializedName

data class RifleGeckoSettings(
    @SerializedName("high_priority_channels")
    val highPriorityChannels: List<String>? = null
)
