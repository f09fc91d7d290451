/*
 * Writes monitor events for gift resources as single info lines in the log. Each public method
 * names its event and passes labelled values. log joins these into a line of the form "event
 * key=value, key=value" under one tag, so each event's label set stays fixed in the output.
 */
package app.gift.effect

import app.logging.LogUtils

/**
 * Monitor events of the gift resources (assets, icons, effects and gift messages): each is written
 * to the log under one tag with its values.
 */
object AssetsReporter {
    private const val TAG = "AssetsReporter"

    /**
     * Output is the event name followed by key=value pairs. For example, ("asset_download_source",
     * id 5, priority 2, ready true) gives "asset_download_source id=5, priority=2, ready=true". A
     * null value prints as null.
     */
    private fun log(event: String, vararg values: Pair<String, Any?>) {
        // The space prefix is added even when there are no values; every caller here passes at
        // least one.
        LogUtils.info(TAG, event + values.joinToString(", ", " ") { "${it.first}=${it.second}" })
    }

    /** A gift message that expired in the queue before it could be shown. */
    @JvmStatic
    fun report(roomId: Any?, messageId: Any?, logId: Any?, sortTime: Any?, expireMillis: Any?, waited: Long) =
        log("gift_message_expired", "room_id" to roomId, "message_id" to messageId, "log_id" to logId,
            "sort_time" to sortTime, "expire" to expireMillis, "waited" to waited)

    /**
     * Logged under gift_effect_expired, with the effect's own priority next to the current
     * priority and the time waited.
     */
    @JvmStatic
    fun reportExpiredMessage(roomId: Any?, messageId: Any?, effectId: Any?, priority: Any?, currentPriority: Any?, waited: Long) =
        log("gift_effect_expired", "room_id" to roomId, "message_id" to messageId, "effect_id" to effectId,
            "priority" to priority, "current_priority" to currentPriority, "waited" to waited)

    /**
     * isEnd is logged under the key end, and duration under the key duration, alongside the device
     * readings passed in.
     */
    @JvmStatic
    fun reportPlayPerformance(roomId: Any?, effectOpen: Any?, giftId: Any?, effectId: Any?, duration: Int,
                              temperature: Any?, fps: Any?, gpu: Any?, cpu: Any?, isEnd: Boolean) =
        log("gift_play_performance", "room_id" to roomId, "effect_open" to effectOpen, "gift_id" to giftId,
            "effect_id" to effectId, "duration" to duration, "temperature" to temperature, "fps" to fps,
            "gpu" to gpu, "cpu" to cpu, "end" to isEnd)

    /**
     * The duration given in seconds is logged under the key duration, with no unit in the output.
     */
    @JvmStatic
    fun reportError(assetId: Long, resourceType: Int, sourceId: Int, errorCode: Int, error: String?, durationSeconds: Int) =
        log("asset_download_error", "id" to assetId, "type" to resourceType, "source" to sourceId,
            "code" to errorCode, "error" to error, "duration" to durationSeconds)

    @JvmStatic
    fun reportDownloadSource(assetId: Long, priority: Int, assetsReady: Boolean) =
        log("asset_download_source", "id" to assetId, "priority" to priority, "ready" to assetsReady)

    /**
     * The seconds argument is also logged under duration, in the same form as in reportError.
     */
    @JvmStatic
    fun reportFirstDownload(assetId: Long, resourceType: Int, sourceType: Int, seconds: Int) =
        log("asset_first_download", "id" to assetId, "type" to resourceType, "source" to sourceType, "duration" to seconds)

    @JvmStatic
    fun reportPropListLoaded(duration: Long) = log("prop_list_loaded", "duration" to duration)

    @JvmStatic
    fun reportPropListErrors(message: String?) = log("prop_list_error", "error" to message)

    @JvmStatic
    fun reportGroupUserListSyncFailed(message: String) = log("group_user_list_sync_failed", "error" to message)

    /**
     * Icon loads log the gift id under the key id. A failed load adds the error text, which may be
     * null.
     */
    @JvmStatic
    fun onIconLoadSuccess(giftId: Long, uri: String?) = log("gift_icon_loaded", "id" to giftId, "uri" to uri)

    @JvmStatic
    fun onIconLoadFailed(giftId: Long, uri: String?, error: String?) =
        log("gift_icon_failed", "id" to giftId, "uri" to uri, "error" to error)

    /**
     * Logs the page type on which the gift tab's red dot was shown.
     */
    @JvmStatic
    fun monitorRedDotShown(pageType: Int) = log("gift_tab_red_dot", "page_type" to pageType)
}
