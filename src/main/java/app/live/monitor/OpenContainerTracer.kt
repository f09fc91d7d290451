/*
 * Turns recorded timestamps for the stages of opening a live-room container into stage durations
 * and a total for one monitor event. It also labels the event with a container type taken from the
 * host of uri. buildJson pairs neighbouring stages in a fixed order: start, data preparation,
 * component preparation, URL load, page finish. getExtraJson reads uri, so uri must be set before
 * it runs for a type to be reported.
 */
package app.live.monitor

import android.net.Uri

import org.json.JSONObject

/**
 * 直播间容器开容监控
 * 覆盖通用直播间容器开启的各个阶段
 */
class OpenContainerTracer : ActivityBaseTimeMonitor() {

    // 容器 Uri，用于判断容器类型
    var uri: Uri? = null

    override fun getEventName(): String {
        return "garvinia_activity_open_container_duration"
    }

    /**
     * Each interval is written only when both of its timestamps are present, both are positive and
     * the later one is not earlier. Otherwise that key is left out, so a partly recorded open
     * yields a partial object. Example: OPEN_CONTAINER_START 1000 and PREPARE_DATA 1040 give
     * prepare_data_start_cost_time 40.
     */
    override fun buildJson(timeEventMap: MutableMap<String, Long>): JSONObject {
        val json = JSONObject()
        val start = timeEventMap["OPEN_CONTAINER_START"]
        val prepareData = timeEventMap["PREPARE_DATA"]
        val prepareComponent = timeEventMap["PREPARE_COMPONENT"]
        val loadUrl = timeEventMap["LOAD_URL"]
        val pageFinish = timeEventMap["ON_PAGE_FINISH"]
        start?.let { startTs ->
            prepareData?.let { prepareDataTs ->
                if (startTs > 0 && prepareDataTs > 0 && prepareDataTs >= startTs) {
                    safePut(json, "prepare_data_start_cost_time", prepareDataTs - startTs)
                }
            }
        }
        prepareData?.let { prepareDataTs ->
            prepareComponent?.let { prepareComponentTs ->
                if (prepareDataTs > 0 && prepareComponentTs > 0 && prepareComponentTs >= prepareDataTs) {
                    safePut(json, "prepare_data_cost_time", prepareComponentTs - prepareDataTs)
                }
            }
        }
        prepareComponent?.let { prepareComponentTs ->
            loadUrl?.let { urlTs ->
                if (prepareComponentTs > 0 && urlTs > 0 && urlTs >= prepareComponentTs) {
                    // Despite its key name, this interval runs from PREPARE_COMPONENT up to
                    // LOAD_URL.
                    safePut(json, "prepare_component_cost_time", urlTs - prepareComponentTs)
                }
            }
        }
        loadUrl?.let { urlTs ->
            pageFinish?.let { finishTs ->
                if (urlTs > 0 && finishTs > 0 && finishTs >= urlTs) {
                    safePut(json, "load_url_finish_cost_time", finishTs - urlTs)
                }
            }
        }
        start?.let { startTs ->
            pageFinish?.let { finishTs ->
                if (startTs > 0 && finishTs > 0 && finishTs >= startTs) {
                    // The total needs only the first and last stamps, so it is reported even when
                    // intermediate stages are missing.
                    safePut(json, "open_container_cost_time", finishTs - startTs)
                }
            }
        }
        return json
    }

    override fun getExtraJson(): JSONObject {
        val json = JSONObject()
        // 容器类型
        val containerType = when (uri?.host) {
            "webcast_lynxview" -> "LYNX"
            "webcast_webview" -> "H5"
            else -> null
        }
        // A null uri or a host other than the two listed gives a null containerType.
        safePut(json, "containerType", containerType)
        return json
    }

}
