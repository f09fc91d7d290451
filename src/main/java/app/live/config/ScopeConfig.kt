/*
 * Holds a JSON on/off switch and a numeric scope, which default to enabled and 8.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class ScopeConfig {
    @SerializedName("enable")
    var enabled: Boolean = true

    @SerializedName("scope")
    var scope: Int = 8
}
