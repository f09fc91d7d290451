package liveplayer.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Stand-in for the player SDK's network monitor (outside code, liveplayer.net): the DNS optimizer
 * creates it and the player builder hands it to the stream engine stand-in, which resolves nothing.
 * It keeps its context, the setting provider the optimizer gives it, whether it is monitoring, and
 * the connectivity receiver that the optimizer registers; the receiver only counts the changes.
 */
class PlayerNetworkMonitor(val context: Context) {
    @JvmField
    var settingProvider: SettingProvider? = null

    @JvmField
    var isMonitoring: Boolean = false

    /** Connectivity changes seen while monitoring. */
    @JvmField
    var changeCount: Int = 0

    @JvmField
    val connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (isMonitoring) {
                changeCount++
            }
        }
    }
}
