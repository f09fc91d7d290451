/*
 * Sends open-platform monitoring events for an interactive game panel. reportEvent is the one
 * sink: for error reports it first stamps placeholder app and game fields. It then fills in room,
 * failure, status and current game identifier on the caller's JSON objects and hands them to
 * EventReporter on the OPEN_PLATFORM channel. The report* helpers build small category, metric or
 * extra objects under fixed event names and pass them through reportEvent. On failure,
 * reportPageLoad also chains an error event and a launch track. Most methods first ask PatchProxy
 * whether a patch takes the call and run their own body only if not.
 */
package app.fenrazo.monitor

import app.common.util.LocalTestUtils
import app.core.ServiceLocator
import app.logging.LogUtils
import app.monitor.EventReporter
import app.monitor.EventReporter.EventType
import app.monitor.JsonPutUtils
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameMonitorService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object FenraZoMonitor {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Looked up through ServiceLocator on every read and not cached, so each event carries the
     * identifier current at that moment. When the patch check is supported, the patch result
     * replaces the lookup.
     */
    private val currentGameIdentifier: String?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 3920
            )
            return if (result.isSupported) {
                result.result as String?
            } else ServiceLocator.getService(IInteractGameMonitorService::class.java).getCurrentGameIdentifier()
        }

    /**
     * category, metric and extra default to fresh objects on each call. Objects the caller passes
     * in are changed in place, so reusing one object across calls also sends the fields that
     * earlier calls wrote.
     */
    fun reportEvent(
        eventName: String?,
        statusCode: Int,
        eventType: EventType?,
        category: JSONObject = JSONObject(),
        metric: JSONObject = JSONObject(),
        extra: JSONObject = JSONObject(),
        throwable: Throwable? = null,
        isError: Boolean = true
    ) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    eventName,
                    Integer.valueOf(statusCode),
                    eventType,
                    category,
                    metric,
                    extra,
                    throwable,
                    java.lang.Boolean.valueOf(isError)
                ), this, changeQuickRedirect, false, 3904
            ).isSupported
        ) {
            // Only when isError is true are these placeholder values written into category. For
            // example, reportLaunchTrack(state, false) sends a category without app_id, app_name,
            // game_type, game_id or mode.
            if (isError) {
                JsonPutUtils.putString(category, "app_id", "")
                JsonPutUtils.putString(category, "app_name", "")
                JsonPutUtils.putInt(category, "game_type", 0)
                JsonPutUtils.putString(category, "game_id", 0.toLong().toString())
                JsonPutUtils.putString(category, "mode", 0.toString())
            }
            // A second PatchProxy check, with eventType and statusCode in the opposite order from
            // the first, guards the fill-and-send step separately from the placeholder step.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(
                        eventName,
                        eventType,
                        Integer.valueOf(statusCode),
                        category,
                        metric,
                        extra,
                        throwable
                    ), this, changeQuickRedirect,
                    false,
                    3909
                ).isSupported
            ) {
                // All fields are in place before the debug log and the send, so the log prints the
                // same objects that are handed to EventReporter.
                FenraZoLogger.fillBaseInfo(extra, category)
                FenraZoLogger.fillThrowableInfo(extra, throwable)
                JsonPutUtils.putInt(category, "status", statusCode)
                // current_game_identifer 添加当前游戏id
                JsonPutUtils.putString(extra, "current_game_identifer", currentGameIdentifier)
                // The payload is logged only when LocalTestUtils.isLocalTest2() is true.
                if (LocalTestUtils.isLocalTest2()) {
                    LogUtils.debug(
                        "OpenPlatformMonitor",
                        "\n Service: " + eventName + " statusCode: " + statusCode + " \n Category: " + category + " \n Metric: " + metric + "  \n Extra: " + extra
                    )
                }
                EventReporter.reportEvent(
                    eventName,
                    EventReporter.EventChannel.OPEN_PLATFORM,
                    eventType,
                    category,
                    metric,
                    extra
                )
            }
        }
    }

    /**
     * Reports JS SDK loading under a fixed event name, with source in category. Because isError
     * keeps its default of true, this report also gets the placeholder fields.
     */
    fun reportLoadJssdk(statusCode: Int, source: String) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(statusCode, source), this,
                changeQuickRedirect, false, 3926
            ).isSupported
        ) {
            val category = JSONObject()
            JsonPutUtils.putString(category, "source", source)
            reportEvent(
                "garvinia_interactive_game_panel_load_jssdk_all",
                statusCode,
                EventType.SERVER_API_CALL,
                category
            )
        }
    }

    fun reportPageLoad(
        statusCode: Int,
        url: String,
        duration: Long,
        throwable: Throwable?
    ) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(statusCode, url, duration, throwable),
                this, changeQuickRedirect, false, 3943
            ).isSupported
        ) {
            // The same extra and metric objects feed both reportEvent calls below. The error event
            // therefore also carries the fields the first call filled in, plus error_msg and
            // error_code taken from throwable.
            val extra = JSONObject()
            JsonPutUtils.putString(extra, "url", url)
            val metric = JSONObject()
            JsonPutUtils.putLong(metric, "duration", duration)
            reportEvent(
                "garvinia_interactive_game_panel_page_load_all",
                statusCode,
                EventType.SDK_CALLBACK,
                metric = metric,
                extra = extra
            )
            // A statusCode of 1 adds two more events. For example, reportPageLoad(1, url, 350, e)
            // sends page_load_all, then page_load_error with e's details, then a launch track
            // whose launch_state is panel_load_error and whose status is 0.
            if (statusCode == 1) {
                reportEvent(
                    "garvinia_interactive_game_panel_page_load_error",
                    statusCode,
                    EventType.SDK_CALLBACK,
                    metric = metric,
                    extra = extra, throwable = throwable
                )
                reportLaunchTrack("panel_load_error")
            }
        }
    }

    /**
     * Unlike the patched methods, this one and reportPageError have no PatchProxy check and always
     * call reportEvent.
     */
    fun reportPageStart(statusCode: Int, url: String) {
        val extra = JSONObject()
        JsonPutUtils.putString(extra, "url", url)
        reportEvent(
            "garvinia_interactive_game_panel_page_start_all",
            statusCode,
            EventType.SDK_CALLBACK,
            extra = extra
        )
    }

    /**
     * Sends only the error event, with no duration metric and no launch track, unlike the failure
     * path of reportPageLoad.
     */
    fun reportPageError(statusCode: Int, url: String, throwable: Throwable?) {
        val extra = JSONObject()
        JsonPutUtils.putString(extra, "url", url)
        reportEvent(
            "garvinia_interactive_game_panel_page_load_error",
            statusCode,
            EventType.SDK_CALLBACK,
            extra = extra,
            throwable = throwable
        )
    }

    /**
     * Always reports status 0. isError is passed straight through, so false skips the placeholder
     * fields in reportEvent.
     */
    fun reportLaunchTrack(launchState: String?, isError: Boolean = true) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(launchState, isError),
                this, changeQuickRedirect, false, 3939
            ).isSupported
        ) {
            val category = JSONObject()
            JsonPutUtils.putString(
                category,
                "launch_state", launchState
            )
            reportEvent(
                "garvinia_interactive_openplatform_launch_track",
                0,
                EventType.BUSSINESS_API_CALL,
                category,
                isError = isError
            )
        }
    }
}
