package app.update.report

import com.ss.android.common.lib.AppLogNewUtils
import org.json.JSONObject

/**
 * Reports each read of an offline (gecko) resource: MetaDataStore.reportHit sends which channel
 * and version was read, from where, and whether the channel was blocked from updating until then.
 */
object ReportLogger {
    private const val EVENT = "gecko_resource_access"

    @JvmStatic
    fun report(accessKey: String, channel: String, version: String, type: String, hitLocal: String, blocked: String) {
        val params = JSONObject()
        params.put("access_key", accessKey)
        params.put("channel", channel)
        params.put("version", version)
        params.put("type", type)
        params.put("hit_local", hitLocal)
        params.put("update_blocked", blocked)
        AppLogNewUtils.onEventV3(EVENT, params)
    }
}
