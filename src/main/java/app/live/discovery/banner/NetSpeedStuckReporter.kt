package app.live.discovery.banner

import app.live.stats.EventTracker
import com.bytedance.android.live.room.discovery.NetSpeedMonitorWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Runs after NetSpeedMonitorWidget toasts the anchor that the stream has been stuck for 9 s:
 * logs that the stuck remind was shown.
 */
class NetSpeedStuckReporter(private val widget: NetSpeedMonitorWidget) : () -> Unit {
    override fun invoke() {
        EventTracker.getInstance().sendLog("livesdk_netspeed_stuck_remind", mapOf("net_speed" to "stuck"), Room::class.java)
    }
}
