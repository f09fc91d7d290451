/*
 * Measures how long a live-room banner takes from launch to a finished page load. The constructor
 * pulls cached jsb and schema timestamps for this activity type and room from TimeStepCache and
 * writes their costs into a shared JSON object. The on* methods then stamp each banner step
 * through recordEvent. onPageFinished triggers report(), and buildJson turns consecutive pairs of
 * timestamps into *_cost_time fields on that same object. startStep and startTime remember the
 * earliest stage that gave a valid interval, and the total cost is measured from startTime to page
 * finish.
 */
package app.live.monitor

import app.live.room.LiveRoomViewModel
import app.spm.TimeStepCache
import org.json.JSONObject

class BannerTimeMonitor(
    private val roomId: Long,
    private val activityType: String
) : ActivityBaseTimeMonitor() {
    private var containerType: String? = null
    /**
     * Shared by init and buildJson and not cleared by report, so a later report overwrites keys of
     * the same name and keeps any others.
     */
    private val json = JSONObject()

    /**
     * startStep names the earliest valid stage (jsb, schema, startRoom or onLoad) and startTime is
     * that stage's start. Both are assigned only while startStep is still null.
     */
    private var startStep: String? = null
    private var startTime: Long? = null

    init {
        // 初始化缓存的时间点 对应TimeStepCache
        val cachedSteps = TimeStepCache.getTimeSteps(activityType, roomId)

        if (cachedSteps != null) {
            val jsbStart = cachedSteps["OPEN_LIVE_JSB_START"]
            val jsbEnd = cachedSteps["OPEN_LIVE_JSB_END"]
            // An interval counts only if both ends exist, are positive and are in order. For
            // example, start 1000 and end 1250 store 250, while an end of 900 skips the field.
            if (jsbStart != null && jsbEnd != null && jsbStart > 0 && jsbEnd > 0 && jsbEnd >= jsbStart) {
                safePut(json, "activity_jsb_process_cost_time", jsbEnd - jsbStart)
                startStep = "jsb"
                startTime = cachedSteps["OPEN_LIVE_JSB_START"]
            }

            val schemaStart = cachedSteps["OPEN_LIVE_SCHEMA_START"]
            val schemaEnd = cachedSteps["OPEN_LIVE_SCHEMA_END"]
            if (schemaStart != null && schemaEnd != null && schemaStart > 0 && schemaEnd > 0 && schemaEnd >= schemaStart) {
                safePut(json, "activity_schema_process_cost_time", schemaEnd - schemaStart)
                // jsb takes priority as the start step, so schema is chosen only when the jsb pair
                // was invalid.
                if (startStep == null) {
                    startStep = "schema"
                    startTime = cachedSteps["OPEN_LIVE_SCHEMA_START"]
                }
            }

            // Room-entry cost is measured from the end of the schema step, not from the jsb step.
            val startLive = cachedSteps["OPEN_LIVE_SCHEMA_END"]
            val enterRoomTime =
                LiveRoomViewModel.getOrCreate()?.enterRoomTime?.value
            if (startLive != null && enterRoomTime != null && enterRoomTime > 0 && startLive > 0 && enterRoomTime >= startLive) {
                safePut(json, "activity_enter_room_cost_time", enterRoomTime - startLive)
            }
        }
    }

    /**
     * Carries only containerType, which is left out until setContainerType has been called,
     * because safePut skips null.
     */
    override fun getExtraJson(): JSONObject {
        val jsonObj = JSONObject()
        safePut(jsonObj, "containerType", containerType)
        return jsonObj
    }

    override fun getEventName(): String {
        // Only these two exact strings get their own event names. Any other activityType reports
        // under the unknown name.
        return if (activityType == "top_right_banner") {
            "garvinia_banner_top_full_link_duration"
        } else if (activityType == "bottom_banner") {
            "garvinia_banner_bottom_full_link_duration"
        } else {
            "garvinia_banner_type_unknown_duration"
        }
    }

    /**
     * Read after buildJson during reporting, so startStep already reflects any fallback that
     * buildJson chose.
     */
    override fun getOptionalJson(): JSONObject? {
        val jsonObj = JSONObject()
        safePut(jsonObj, "roomId", roomId)
        safePut(jsonObj, "startStep", startStep)
        return jsonObj
    }

    override fun buildJson(timeEventMap: MutableMap<String, Long>): JSONObject?  {
        // result is always null. Each "?: return result" below drops the report, though fields
        // already written into json stay there.
        val result: JSONObject? = null
        val finalJson = json
        val enterRoomTime =
            LiveRoomViewModel.getOrCreate()?.enterRoomTime?.value
        val onloadTime = timeEventMap["BANNER_WIDGET_ONLOAD"]
        // Unlike the later steps, this interval is not a gate. If the room entry time is missing,
        // the chain still continues as long as onloadTime exists for the next step.
        if (enterRoomTime != null && onloadTime != null && enterRoomTime > 0 && onloadTime > 0 && onloadTime >= enterRoomTime) {
            safePut(finalJson, "onLoad_cost_time", onloadTime - enterRoomTime)
            if (startStep == null) {
                startStep = "startRoom"
                startTime = LiveRoomViewModel.getOrCreate()?.enterRoomTime?.value
            }
        }

        // from here on, a missing or out-of-order step ends the report with null
        val startRequestTime = timeEventMap["FETCH_BANNER_DATA_START"]
        // Example: onload at 5000 and fetch start at 5040 store 40 and set startStep to onLoad if
        // none was set yet. Because this step passes only with a valid onload time, startTime is
        // never null past this point.
        val startRequestCost = if (onloadTime != null && startRequestTime != null && onloadTime > 0 && startRequestTime > 0 && startRequestTime >= onloadTime) {
            safePut(finalJson, "start_request_cost_time", startRequestTime - onloadTime)
            if (startStep == null) {
                startStep = "onLoad"
                startTime = timeEventMap["BANNER_WIDGET_ONLOAD"]
            }
            startRequestTime - onloadTime
        } else {
            null
        } ?: return result

        val requestStartTime = timeEventMap["FETCH_BANNER_DATA_START"]
        val requestEndTime = timeEventMap["FETCH_BANNER_DATA_END"]
        // Duration of the banner data request itself.
        val requestCostTime = if (requestStartTime != null && requestEndTime != null && requestStartTime > 0 && requestEndTime > 0 && requestEndTime >= requestStartTime) {
            safePut(finalJson, "request_cost_time", requestEndTime - requestStartTime)
            requestEndTime - requestStartTime
        } else {
            null
        } ?: return result

        val requestToProcessTime = timeEventMap["FETCH_BANNER_DATA_END"]
        val processStartTime = timeEventMap["PROCESS_BANNER_DATA_START"]
        // Gap from the end of the fetch to the start of processing. Each such gap reuses the
        // previous step's end as its start.
        val processCostTime = if (requestToProcessTime != null && processStartTime != null && requestToProcessTime > 0 && processStartTime > 0 && processStartTime >= requestToProcessTime) {
            safePut(finalJson, "start_process_cost_time", processStartTime - requestToProcessTime)
            processStartTime - requestToProcessTime
        } else {
            null
        } ?: return result
        val processStart = timeEventMap["PROCESS_BANNER_DATA_START"]
        val processEnd = timeEventMap["PROCESS_BANNER_DATA_END"]
        val activityProcessCostTime = if (processStart != null && processEnd != null && processStart > 0 && processEnd > 0 && processEnd >= processStart) {
            safePut(finalJson, "activity_banner_process_cost_time", processEnd - processStart)
            processEnd - processStart
        } else {
            null
        } ?: return result


        val createHybridStart = timeEventMap["CREATE_HYBRID_VIEW_START"]
        val createHybridEnd = timeEventMap["CREATE_HYBRID_VIEW_END"]
        // Duration of creating the hybrid view.
        val createHybridCostTime = if( createHybridStart != null && createHybridEnd != null && createHybridStart > 0 && createHybridEnd > 0 && createHybridEnd >= createHybridStart) {
            safePut(finalJson, "hybrid_create_cost_time", createHybridEnd - createHybridStart)
            createHybridEnd - createHybridStart
        } else {
            null
        } ?: return result

        val hybridCreateEndTime = timeEventMap["CREATE_HYBRID_VIEW_END"]
        val loadUrlStart = timeEventMap["LOAD_URL_START"]
        val loadUrlStartCostTime = if (hybridCreateEndTime != null && loadUrlStart != null && hybridCreateEndTime > 0 && loadUrlStart > 0 && loadUrlStart >= hybridCreateEndTime) {
            safePut(finalJson, "start_load_url_cost_time", loadUrlStart - hybridCreateEndTime)
            loadUrlStart - hybridCreateEndTime
        } else {
            null
        } ?: return result

        val loadUrlStartTime = timeEventMap["LOAD_URL_START"]
        val loadUrlEndTime = timeEventMap["LOAD_URL_END"]
        val loadUrlCostTime = if (loadUrlStartTime != null && loadUrlEndTime != null && loadUrlStartTime > 0 && loadUrlEndTime > 0 && loadUrlEndTime >= loadUrlStartTime) {
            safePut(finalJson, "load_url_cost_time", loadUrlEndTime - loadUrlStartTime)
            loadUrlEndTime - loadUrlStartTime
        } else {
            null
        } ?: return result

        val loadUrlStartPointTime = timeEventMap["LOAD_URL_END"]
        val pageFinishedTime = timeEventMap["ON_PAGE_FINISHED"]
        // Gap from the end of the URL load to the page-finished callback.
        val pageFinishCostTime = if (loadUrlStartPointTime != null && pageFinishedTime != null && loadUrlStartPointTime > 0 && pageFinishedTime > 0 && pageFinishedTime >= loadUrlStartPointTime) {
            safePut(finalJson, "onPageFinish_cost_time", pageFinishedTime - loadUrlStartPointTime)
            pageFinishedTime - loadUrlStartPointTime
        } else {
            null
        } ?: return result

        // Total measured from room entry. The entry time is read from the view model again here
        // rather than reused from earlier.
        val roomStartTime = LiveRoomViewModel.getOrCreate()?.enterRoomTime?.value
        val totalFromStartTime = timeEventMap["ON_PAGE_FINISHED"]
        val totalFromStart = if (roomStartTime != null && totalFromStartTime != null && roomStartTime > 0 && totalFromStartTime > 0 && totalFromStartTime >= roomStartTime) {
            safePut(finalJson, "total_cost_time_from_start_live", totalFromStartTime - roomStartTime)
            totalFromStartTime - roomStartTime
        } else {
            null
        } ?: return result

        val totalStartPoint = startTime
        val totalEndPoint = timeEventMap["ON_PAGE_FINISHED"]
        // Total measured from the chosen start step. For example, jsb starting at 1000 and the
        // page finishing at 9000 gives 8000.
        val totalCostTime = if (totalStartPoint != null && totalEndPoint != null && totalStartPoint > 0 && totalEndPoint > 0 && totalEndPoint >= totalStartPoint) {
            safePut(finalJson, "total_cost_time", totalEndPoint - totalStartPoint)
            totalEndPoint - totalStartPoint
        } else {
            null
        } ?: return result

        // Returns the shared object itself, holding the constructor's fields plus every step field
        // written above.
        return finalJson
    }

    fun setContainerType(containerType: String) {
        this.containerType = containerType
    }

    fun onBannerWidgetOnload() {
        recordEvent("BANNER_WIDGET_ONLOAD")
    }

    fun onFetchBannerDataStart() {
        recordEvent("FETCH_BANNER_DATA_START")
    }

    fun onFetchBannerDataEnd() {
        recordEvent("FETCH_BANNER_DATA_END")
    }

    fun onProcessBannerDataStart() {
        recordEvent("PROCESS_BANNER_DATA_START")
    }

    fun onProcessBannerDataEnd() {
        recordEvent("PROCESS_BANNER_DATA_END")
    }

    fun onCreateHybridViewStart() {
        recordEvent("CREATE_HYBRID_VIEW_START")
    }

    fun onCreateHybridViewEnd() {
        recordEvent("CREATE_HYBRID_VIEW_END")
    }

    fun onLoadUrlStart() {
        recordEvent("LOAD_URL_START")
    }

    fun onLoadUrlEnd() {
        recordEvent("LOAD_URL_END")
    }

    /**
     * Records the final step and reports in one call. report clears the timestamps afterwards, so
     * every step must be stamped again before another report.
     */
    fun onPageFinished() {
        recordEvent("ON_PAGE_FINISHED")
        report()
    }
}
