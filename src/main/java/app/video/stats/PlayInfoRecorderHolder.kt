/*
 * Holds one listener that turns player lifecycle callbacks into monitoring events. Each callback
 * first asks the hot-patch proxy, using the holder's redirect field, whether a patch takes the
 * call. If no patch does, it builds a JSON of dimensions such as player type name, codec flags and
 * page. Timing callbacks also build a second JSON whose single time entry is the measured value.
 * Both go to EventLogger.monitorEvent. A JSONException is caught inside each callback, so a
 * failing field drops only that event and never reaches the caller.
 */
package app.video.stats

import app.event.EventLogger
import app.player.flow.PageName
import app.player.flow.PlayerTypeNames
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject

object PlayInfoRecorderHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Exposed as a plain field so PlayerEventDispatcher can register this instance as its first
     * listener.
     */
    @JvmField
    val reporter = object : PlayerEventListener {
        override fun onPlayFailed(playerType: Int) {
            if (PatchProxy.proxy(
                    arrayOf(playerType), this, changeQuickRedirect, false, 137927
                ).isSupported
            ) {
                // When a patch handled the call, control returns here and no event is built.
                return
            }
            try {
                val paramsJson = JSONObject()
                // The player type number is turned into its name through PlayerTypeNames, so the
                // raw number never reaches the event.
                paramsJson.put("player_type", PlayerTypeNames.playerTypeName(playerType))
                // This shares the video_play_result event with onPlaySucceeded. The two differ
                // only in is_success, which is sent as the string "false" or "true" rather than as
                // a boolean.
                paramsJson.put("is_success", "false")
                EventLogger.monitorEvent("video_play_result", paramsJson, null, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder", "error in recordPlayFail: " + e.stackTrace)
            }
        }

        override fun onH265Enabled(playerType: Int, useH265: Boolean) {
            // Booleans are packed into the proxy's argument array as a byte, 1 for true and 0 for
            // false, in every callback here that takes a flag.
            if (PatchProxy.proxy(
                    arrayOf(
                        playerType, (if (useH265) 1 else 0).toByte()
                    ), this, changeQuickRedirect, false, 137919
                ).isSupported
            ) {
                return
            }
            try {
                val paramsJson = JSONObject()
                paramsJson.put("player_type", PlayerTypeNames.playerTypeName(playerType))
                // Unlike is_success in the play result events, is_h265 is put as a JSON boolean.
                paramsJson.put("is_h265", useH265)
                EventLogger.monitorEvent("h265_enable_real_play_addr", paramsJson, null, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder", "error in recordH265EnableRealPlayAddrType: " + e.stackTrace)
            }
        }

        override fun onBadCodec(name: String) {
            if (PatchProxy.proxy(
                    arrayOf(name), this, changeQuickRedirect, false, 137925
                ).isSupported
            ) {
                return
            }
            try {
                val paramsJson = JSONObject()
                // Only the codec name is sent, with no player type attached.
                paramsJson.put("codec_name", name)
                EventLogger.monitorEvent("report_bad_codec", paramsJson, null, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder", "error in recordBadCodec", e)
            }
        }

        override fun onStopCost(playerType: Int, time: Int) {
            if (PatchProxy.proxy(
                    arrayOf(
                        playerType, time
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    137929
                ).isSupported
            ) {
                return
            }
            try {
                val paramsJson = JSONObject()
                paramsJson.put("player_type", PlayerTypeNames.playerTypeName(playerType))
                // Dimensions and measurements go in separate objects: the player type goes in the
                // params, and the duration goes in the values object passed as the third argument.
                val valuesJson = JSONObject()
                valuesJson.put("time", time)
                EventLogger.monitorEvent("player_stop_cost", paramsJson, valuesJson, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder", "error in recordStopCost: " + e.stackTrace)
            }
        }

        override fun onReleaseCost(playerType: Int, time: Int) {
            if (PatchProxy.proxy(
                    arrayOf(
                        playerType, time
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    137922
                ).isSupported
            ) {
                return
            }
            try {
                val paramsJson = JSONObject()
                paramsJson.put("player_type", PlayerTypeNames.playerTypeName(playerType))
                val valuesJson = JSONObject()
                valuesJson.put("time", time)
                // Same shape as onStopCost, reported under player_release_cost.
                EventLogger.monitorEvent("player_release_cost", paramsJson, valuesJson, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder", "error in recordReleaseTime: " + e.stackTrace)
            }
        }

        override fun onPrepareCost(playerType: Int, time: Int, useH265: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf(
                        playerType, time, (if (useH265) 1 else 0).toByte()
                    ), this, changeQuickRedirect, false, 137928
                ).isSupported
            ) {
                return
            }
            try {
                val paramsJson = JSONObject()
                paramsJson.put("player_type", PlayerTypeNames.playerTypeName(playerType))
                // Prepare timing carries the H.265 flag as a dimension, so times can be split by
                // codec.
                paramsJson.put("is_h265", useH265)
                val valuesJson = JSONObject()
                valuesJson.put("time", time)
                EventLogger.monitorEvent("player_prepare_time_cost", paramsJson, valuesJson, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder", "error in recordPrepareTime: " + e.stackTrace)
            }
        }

        override fun onPlaySucceeded(playerType: Int) {
            if (PatchProxy.proxy(
                    arrayOf(playerType), this, changeQuickRedirect, false, 137921
                ).isSupported
            ) {
                return
            }
            try {
                val paramsJson = JSONObject()
                paramsJson.put("player_type", PlayerTypeNames.playerTypeName(playerType))
                paramsJson.put("is_success", "true")
                EventLogger.monitorEvent("video_play_result", paramsJson, null, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder", "error in recordPlaySuccess: " + e.stackTrace)
            }
        }

        override fun onVideoInfo(width: Int, height: Int) {
            if (PatchProxy.proxy(
                    arrayOf(
                        width, height
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    137920
                ).isSupported
            ) {
                return
            }
            try {
                val paramsJson = JSONObject()
                // Width and height are joined into one string dimension, so 720 by 1280 is sent as
                // "720-1280" and each resolution forms its own bucket.
                paramsJson.put("video_info_w_h", "$width-$height")
                EventLogger.monitorEvent("video_info_distribution_graph", paramsJson, null, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder", "error in recordVideoInfo", e)
            }
        }

        override fun onFirstFrame(
            playerType: Int, time: Int, useH265: Boolean, hasReadCache: Boolean
        ) {
            if (PatchProxy.proxy(
                    arrayOf(
                        playerType, time, (if (useH265) 1 else 0).toByte(), (if (hasReadCache) 1 else 0).toByte()
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    137923
                ).isSupported
            ) {
                return
            }
            try {
                // The richest event: player type, codec flag, whether data came from cache and the
                // current page name are all dimensions for the first-frame time.
                val paramsJson = JSONObject()
                paramsJson.put("player_type", PlayerTypeNames.playerTypeName(playerType))
                paramsJson.put("is_h265", useH265)
                paramsJson.put("has_read_cache", hasReadCache)
                // PageName.page is read at call time, so it reflects the page that is active when
                // the first frame is reported.
                paramsJson.put("page", PageName.page)
                val valuesJson = JSONObject()
                valuesJson.put("time", time)
                EventLogger.monitorEvent("feed_first_frame_time_cost", paramsJson, valuesJson, null)
                // This debug line repeats the values under the VideoPlayFlow tag. It runs only if
                // the calls above did not throw.
                Logger.d("VideoPlayFlow", "first frame useH265 $useH265, hasReadCache $hasReadCache, cost $time")
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder", "error in recordFirstFrameTime: " + e.stackTrace)
            }
        }

        override fun onPreloadSuccess() {
            if (PatchProxy.proxy(
                    arrayOf<Any>(), this, changeQuickRedirect, false, 137924
                ).isSupported
            ) {
                return
            }
            try {
                val paramsJson = JSONObject()
                // This method only ever sends success. The event carries a boolean true and no
                // player type.
                paramsJson.put("is_success", true)
                EventLogger.monitorEvent("preload_success_ratio", paramsJson, null, null)
            } catch (e: JSONException) {
                Logger.e("PlayInfoRecorder", "error in recordPreloadSuccessRatio", e)
            }
        }
    }
}
