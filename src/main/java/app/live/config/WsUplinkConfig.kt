/*
 * Gson-mapped WebSocket uplink options: off by default, strategy 1, and a Long wait timeout of
 * 15000.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class WsUplinkConfig {
    @SerializedName("enable")
    var enable: Boolean = false
    @SerializedName("uplink_strategy")
    var uplinkStrategy: Int = 1
    @SerializedName("ws_uplink_wait_timeout")
    var wsUplinkWaitTimeout: Long = 15000
}
