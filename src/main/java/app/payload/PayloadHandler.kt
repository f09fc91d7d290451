/*
 * Parses a UTF-8 JSON payload and forwards its liveBannerInfo object, when present, as live banner
 * sync data.
 */
package app.payload

import app.elberia.ElbeRiaManager
import org.json.JSONObject
import sdk.bytesync.ByteSyncType

object PayloadHandler {
    @JvmStatic
    fun handle(payload: ByteArray) {
        val json = JSONObject(String(payload, Charsets.UTF_8))
        json.optJSONObject("liveBannerInfo")?.let {
            ElbeRiaManager.onSyncData(ByteSyncType.LIVE_BANNER, it.toString())
        }
    }
}
