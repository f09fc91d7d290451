/*
 * Watches a DataCenter key stream for one room and lowers per-path request counts when matching
 * commands arrive. Each command key maps to a list of request paths in commandPaths. On a
 * cmd_show_user_profile event, every mapped path that already has a count is decremented by one.
 */
package live.interact.scene

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import java.util.concurrent.ConcurrentHashMap

class LinkRequestMonitor(private val room: Room,
                         private val dataCenter: DataCenter?): Observer<Any?> {
    private val logTag = "LinkRequestMonitorLog"
    private var lastCheckTime = System.currentTimeMillis()
    private val requestCounts = ConcurrentHashMap<String, Int>()
    private val tooMuchRequestKey = "garvinia_request_too_much_all"
    val monitorConfig = LiveConfigSettingKeys.INTERACT_REQUEST_MONITOR_CONFIG.value
    // request paths whose counts are decremented when the command key arrives
    private val commandPaths: HashMap<String, List<String>> = run {
        val commandPaths = HashMap<String, List<String>>()
        commandPaths["cmd_show_user_profile"] = listOf("/webcast/user/", "/webcast/gift/exhibition/home/")
        commandPaths
    }

    override fun onChanged(value: Any?) {
        // The cast accepts null, but any non-null value that is not KVData throws
        // ClassCastException.
        val nParam = value as KVData?
        if (nParam?.key != null) {
            if (nParam.key == "cmd_show_user_profile") {
                val paths = commandPaths[nParam.key]
                if (paths != null) {
                    for (path in paths) {
                        // Only paths that already have an entry are changed; a missing path gets
                        // no entry, and a count of 0 becomes -1, since nothing stops it at zero.
                        if (requestCounts.containsKey(path)) {
                            val count = requestCounts[path]
                            if (count != null) {
                                requestCounts.put(path, count - 1)
                            }
                        }
                    }
                }
            }
        }
    }
}
