/*
 * Reports whether a gift asset was shown. A success goes to the debug map report, and a failure
 * goes to the error map report with its code and message, both under the same tag.
 */
package streaming.android.live.sdk.core.gift.common.assets

import app.live.stats.RoomParamsReporter

object GiftAssetMonitor {

    @JvmStatic
    fun reportShowStatus(success: Boolean, giftId: Long?, assetId: Long, isRetry: Boolean, errorCode: Int, errorMsg: String?,
                         extra: Map<String, Any?>?, scene: String?, logId: String?) {
        val map = HashMap<String, Any?>()
        map["desc"] = "gift asset show status"
        map["success"] = success
        map["gift_id"] = giftId
        map["asset_id"] = assetId
        map["is_retry"] = isRetry
        map["scene"] = scene
        map["log_id"] = logId
        // Extra entries are put in after the fixed keys, so they can replace them; error_code and
        // error_msg are set later, so they win over extra.
        extra?.let { map.putAll(it) }
        if (success) {
            RoomParamsReporter.getInstance().reportDebugMap("garvinia_gift", map)
        } else {
            map["error_code"] = errorCode
            map["error_msg"] = errorMsg
            RoomParamsReporter.getInstance().reportErrorMap("garvinia_gift", map)
        }
    }
}
