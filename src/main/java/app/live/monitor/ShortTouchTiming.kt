/*
 * Measures the short-touch opening path of a live room in two stages and builds the timing payload
 * for the inherited monitor's report. Stage 1 starts at construction: it reads cached step
 * timestamps for the room to record how the room was opened and to choose a start step and time.
 * buildJson then adds widget, request and plugin-load intervals from the recorded event map. Stage
 * 2 uses only events from the mark methods and related keys, and markPageFinished triggers its
 * report. buildJson answers once; every later call returns null.
 */
package app.live.monitor

import app.live.room.LiveRoomViewModel
import app.spm.TimeStepCache
import live.util2.LiveUtils
import org.json.JSONObject

/**
 * stage selects which interval chain buildJson computes and which event name is reported; values
 * other than 1 or 2 give the unknown event name and a null payload.
 */
class ShortTouchTiming(
    private val roomId: Long,
    val stage: Int
): ActivityBaseTimeMonitor() {
    /**
     * Set on the first buildJson call before any interval is checked, so a call that fails
     * validation still blocks every later attempt.
     */
    private var finished = false

    /**
     * Stage 1 payload, filled partly in init and partly in buildJson and returned as-is by
     * buildJson; stage 2 never writes to it.
     */
    private val timeCosts = JSONObject()

    /**
     * Label and timestamp of the earliest known entry point; the first valid source wins, in the
     * order jsb, schema, then the connected-server time in buildJson.
     */
    private var startStep: String? = null
    private var startTime: Long? = null

    private var containerType: String? = null

    init {
        // Only stage 1 reads the cached steps, so in stage 2 startStep and startTime stay null.
        if (stage == 1) {
            TimeStepCache.getTimeSteps("short_touch", roomId)?.let { map ->
                // 计时jsb 通知打开直播间 jsb->page open
                map["OPEN_LIVE_JSB_START"]?.let { jsbStart ->
                    map["OPEN_LIVE_JSB_END"]?.let { jsbEnd ->
                        if (jsbStart > 0 && jsbEnd > 0 && jsbEnd >= jsbStart) {
                            // Each interval needs both ends positive and the end not before the
                            // start; a zero-length interval is kept. Example: start 1000 and end
                            // 1250 store 250 and make startTime 1000.
                            safePut(timeCosts, "activity_jsb_process_cost_time", jsbEnd - jsbStart)
                            startStep = "jsb"
                            startTime = map["OPEN_LIVE_JSB_START"]
                        }
                    }
                }
                // 计时通过deepLink服务打开直播间
                map["OPEN_LIVE_SCHEMA_START"]?.let { deeplinkStart ->
                    map["OPEN_LIVE_SCHEMA_END"]?.let { deeplinkEnd ->
                        if (deeplinkStart > 0 && deeplinkEnd > 0 && deeplinkEnd >= deeplinkStart) {
                            safePut(
                                timeCosts,
                                "activity_schema_process_cost_time",
                                deeplinkEnd - deeplinkStart
                            )
                            // Schema becomes the start step only when no valid jsb interval was
                            // found above; with both valid, startStep stays "jsb" while both costs
                            // are stored.
                            if (startStep == null) {
                                startStep = "schema"
                                startTime = map["OPEN_LIVE_SCHEMA_START"]
                            }
                        }
                    }
                }
                // 计时直播间内部处理
                map["OPEN_LIVE_SCHEMA_END"]?.let { s1end ->
                    LiveRoomViewModel.getOrCreate()?.afterConnectedServerTime?.value?.let { e1end ->
                        if (s1end > 0 && e1end > 0 && e1end >= s1end) {
                            // Measures from the end of the schema step to the view model's
                            // connected-server time, as read at construction.
                            safePut(
                                timeCosts,
                                "activity_enter_room_cost_time",
                                e1end - s1end
                            )
                        }
                    }
                }
            }

        }
    }

    /**
     * Read only by getExtraJson.
     */
    fun setContainerType(containerType: String) {
        this.containerType = containerType
    }

    /**
     * Each mark stores its key through the inherited recordEvent; stage 2 buildJson looks up these
     * same keys, so a missing call makes that chain return null.
     */
    fun markLoadUrlStart() {
        recordEvent("LOAD_URL_START")
    }

    fun markLoadUrlEnd() {
        recordEvent("LOAD_URL_END")
    }

    fun markCreateHybridViewStart() {
        recordEvent("CREATE_HYBRID_VIEW_START")
    }

    fun markCreateHybridViewEnd() {
        recordEvent("CREATE_HYBRID_VIEW_END")
    }

    fun markPageFinished() {
        recordEvent("ON_PAGE_FINISHED")
        // Stage 2 reports as soon as the page finishes; stage 1 makes no report call here.
        if (stage == 2) {
            report()
        }
    }


    override fun getEventName(): String {
        // Picks the reported event name from stage; any other value uses the unknown-stage name.
        return when(stage) {
            1 -> "garvinia_short_touch_full_link_stage1_duration"
            2 -> "garvinia_short_touch_full_link_stage2_duration"
            else -> "garvinia_short_touch_unknown_stage_duration"
        }
    }

    override fun getOptionalJson(): JSONObject {
        return JSONObject().also { json ->
            safePut(json, "roomId", roomId)
            // startStep holds whatever init and buildJson have set when this is called; in stage 2
            // it is always null.
            safePut(json, "startStep", startStep)
        }
    }

    override fun getExtraJson(): JSONObject {
        return JSONObject().also {
            safePut(it, "containerType", containerType)
        }
    }


    // 只生成一次；任何一步缺失或时间顺序不对则返回 null
    override fun buildJson(timeEventMap: MutableMap<String, Long>): JSONObject? {
        if (finished) return null
        finished = true

        when(stage) {
            1 -> {
                // From the connected-server time to ST_WIDGET_ONCREATE. When no earlier start step
                // exists, this connected time becomes startTime, so stage1_cost_time then equals
                // stage1_cost_time_from_start_live.
                LiveRoomViewModel.getOrCreate()?.afterConnectedServerTime?.value?.let { s1end ->
                    timeEventMap["ST_WIDGET_ONCREATE"]?.let { e1start ->
                        if (s1end > 0 && e1start > 0 && e1start >= s1end) {
                            safePut(
                                timeCosts,
                                "widget_oncreate_cost_time",
                                e1start - s1end
                            )
                            if (startStep == null) {
                                startStep = "startRoom"
                                startTime = LiveRoomViewModel.getOrCreate()?.afterConnectedServerTime?.value
                            }
                            // The difference is the block's value so the elvis below sees
                            // non-null; the false branch yields null and ends the method.
                            e1start - s1end
                        } else null
                    }

                } ?: return null

                timeEventMap["ST_WIDGET_ONCREATE"]?.let {  onCreate ->
                    timeEventMap["FETCH_ST_DATA_START"]?.let { reqStart ->
                        if (onCreate>0 && reqStart>0 && reqStart >= onCreate) {
                            safePut(
                                timeCosts,
                                "start_request_cost_time",
                                reqStart - onCreate
                            )
                            if (startStep == null) {
                                startStep = "onCreate"
                                startTime = timeEventMap["ST_WIDGET_ONCREATE"]
                            }
                            reqStart - onCreate
                        } else null
                    }
                } ?: return null

                // 计时-初始化插件之前的（请求和配置）
                timeEventMap["FETCH_ST_DATA_START"]?.let { s5 ->
                    timeEventMap["FETCH_ST_DATA_END"]?.let { e5 ->
                        if (s5>0 && e5>0 && e5 >= s5) {
                            // The same duration is passed twice, together with this monitor and
                            // the target JSON; how it is stored is left to LiveUtils.
                            LiveUtils.putCostTime(e5-s5,this,timeCosts,"request_cost_time",e5-s5)
                        } else null
                    }
                } ?: return null


                // 计时 stage1 sti 插件加载
                timeEventMap["FETCH_ST_DATA_END"]?.let { s2 ->
                    timeEventMap["STI_FRAMEWORK_LOAD"]?.let { e2 ->
                        if (s2>0 && e2>0 && e2 >= s2) {
                            LiveUtils.putCostTime(e2-s2,this,timeCosts,"sti_load_cost_time",e2-s2)
                        } else null
                    }
                } ?: return null

                // 计时 总的stage1的耗时 - 通知打开直播间之后
                LiveRoomViewModel.getOrCreate()?.afterConnectedServerTime?.value?.let { start->
                    timeEventMap["STI_FRAMEWORK_LOAD"]?.let { end->
                        if (start>0 && end>0 && end >= start) {
                            // Covers the stage from the connected-server time to the plugin load.
                            // Example: connected at 2000 and STI_FRAMEWORK_LOAD at 5000 give 3000.
                            LiveUtils.putCostTime(end!!-start!!,this,timeCosts,"stage1_cost_time_from_start_live",end-start)
                        } else null
                    }
                } ?: return null

                // 计时 总的stage1的耗时
                startTime?.let { start->
                    timeEventMap["STI_FRAMEWORK_LOAD"]?.let { end->
                        if (start>0 && end>0 && end >= start) {
                            // Covers the stage from the chosen startTime, which can precede the
                            // connected time. Example: jsb start 1000 and plugin load 5000 give
                            // 4000.
                            LiveUtils.putCostTime(end!!-start!!,this,timeCosts,"stage1_cost_time",end-start)
                        } else null
                    }
                } ?: return null
                // Returns the shared timeCosts, so the entries made in init travel with those
                // added here.
                return timeCosts
            }

            2 -> {
                // Stage 2 builds a fresh object instead of timeCosts, so no init entries appear;
                // each return null inside aborts the whole method.
                return JSONObject().also { stage2Json ->
                    // 计时点击短触到短触icon显示
                    timeEventMap["ST_ICONMODEL_ONCREATE"]?.let { s6 ->
                        timeEventMap["GET_ICON_VIEW"]?.let { e6 ->
                            if (s6>0 && e6>0 && e6 >= s6) {
                                LiveUtils.putCostTime(e6-s6,this,stage2Json,"get_iconview_cost_time",e6-s6)
                            } else null
                        }
                    } ?: return null

                    // 计时-开始创建webview
                    timeEventMap["GET_ICON_VIEW"]?.let { s6 ->
                        timeEventMap["CREATE_HYBRID_VIEW_START"]?.let { e6 ->
                            if (s6>0 && e6>0 && e6 >= s6) {
                                LiveUtils.putCostTime(e6-s6,this,stage2Json,"start_create_hybrid_view_cost_time",e6-s6)
                            } else null
                        }
                    } ?: return null

                    // 计时-创建webview
                    timeEventMap["CREATE_HYBRID_VIEW_START"]?.let { s6 ->
                        timeEventMap["CREATE_HYBRID_VIEW_END"]?.let { e6 ->
                            if (s6>0 && e6>0 && e6 >= s6) {
                                LiveUtils.putCostTime(e6-s6,this,stage2Json,"create_hybrid_view_cost_time",e6-s6)
                            } else null
                        }
                    } ?: return null

                    // loadUrl 等到开始 loadUrl时长
                    timeEventMap["CREATE_HYBRID_VIEW_END"]?.let { s5 ->
                        timeEventMap["LOAD_URL_START"]?.let { e5 ->
                            if (s5>0 && e5>0 && e5 >= s5) {
                                LiveUtils.putCostTime(e5-s5,this,stage2Json,"start_load_url_cost_time",e5-s5)
                            } else null
                        }
                    } ?: return null

                    // loadUrl 接口时长
                    timeEventMap["LOAD_URL_START"]?.let { s5 ->
                        timeEventMap["LOAD_URL_END"]?.let { e5 ->
                            if (s5>0 && e5>0 && e5 >= s5) {
                                LiveUtils.putCostTime(e5-s5,this,stage2Json,"load_url_cost_time",e5-s5)
                            } else null
                        }
                    } ?: return null


                    // loadUrl 接口到回调时长
                    timeEventMap["LOAD_URL_END"]?.let { s5 ->
                        timeEventMap["ON_PAGE_FINISHED"]?.let { e5 ->
                            if (s5>0 && e5>0 && e5 >= s5) {
                                LiveUtils.putCostTime(e5-s5,this,stage2Json,"onPageFinish_cost_time",e5-s5)
                            } else null
                        }
                    } ?: return null


                    // 总的stage2的耗时
                    timeEventMap["ST_ICONMODEL_ONCREATE"]?.let { start ->
                        timeEventMap["ON_PAGE_FINISHED"]?.let { end ->
                            if (start>0 && end>0 && end >= start) {
                                // Example: icon model created at 100 and page finished at 900 give
                                // 800, which equals the sum of the six intervals above when all
                                // are valid.
                                LiveUtils.putCostTime(end-start,this,stage2Json,"stage2_cost_time",end-start)
                            } else null
                        }
                    } ?: return null
                }
            }

        }

        // Reached only for stage values other than 1 and 2, after finished has already been set.
        return null
    }
}
