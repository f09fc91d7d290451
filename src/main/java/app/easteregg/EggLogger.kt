/*
 * Sends easter-egg diagnostics: info logs under one fixed tag, and asset-load events on the live
 * gift channel.
 */
package app.easteregg

import app.logging.LogUtils
import app.monitor.EventReporter
import org.json.JSONObject

object EggLogger {

    fun log(info: String) {
        LogUtils.info("LiveEasterEgg", info)
    }

    @JvmStatic
    fun reportAssetLoadError(assetId: Long) {
        // The failure event sends status 1 with duration -1, while the success event sends status
        // 0 with the given duration.
        EventReporter.report("live_easter_egg_asset_load", EventReporter.EventChannel.LIVE_GIFT, 1, -1L,
            JSONObject().put("asset_id", assetId))
    }

    @JvmStatic
    fun reportAssetLoadStatus(assetId: Long, duration: Long) {
        EventReporter.report("live_easter_egg_asset_load", EventReporter.EventChannel.LIVE_GIFT, 0, duration,
            JSONObject().put("asset_id", assetId))
    }

}
