/*
 * Times schema handling in one of two modes, chosen by whichever start method was called last: a
 * core schema timed by a start/end pair, or an ordinary schema timed through handler lookup and
 * handling. The isCoreSchema flag picks the event name, which intervals buildJson computes, and
 * whether getExtraJson reports the schema name or the host. Each start method clears the other
 * mode's identifying field and returns early when isEnabled is false. The later mark methods are
 * expected to follow their start method in call order.
 */
package app.live.monitor

import org.json.JSONObject

/**
 * garvinia_core_schema_handle_duration 核心Schema
 * garvinia_schema_process_duration 普通schema
 */
class SchemaTracer : ActivityBaseTimeMonitor() {

    // 核心Schema名称
    var schemaName: String? = null

    // schema host
    var schemaHost: String? = null

    // 是否为核心Schema
    var isCoreSchema: Boolean = false

    // schema uri
    var schemaUri: String? = null

    override fun getEventName(): String {
        return if (isCoreSchema) "garvinia_core_schema_handle_duration" else "garvinia_schema_process_duration"
    }

    /**
     * Core mode yields one interval and ordinary mode yields up to five, each written only for
     * present, positive, non-decreasing stamps. Example: HANDLE_SCHEMA_START 100,
     * GET_HANDLER_START 110, GET_HANDLER_END 130, START_HANDLE 135 and END_HANDLE_METHOD 180 give
     * 10, 20, 5, 45 and a total of 80.
     */
    override fun buildJson(timeEventMap: MutableMap<String, Long>): JSONObject {
        val json = JSONObject()
        if (isCoreSchema) {
            // 处理核心Schema
            val coreSchemaStart = timeEventMap["CORE_SCHEMA_START"]
            val coreSchemaEnd = timeEventMap["CORE_SCHEMA_END"]
            coreSchemaStart?.let { startTs ->
                coreSchemaEnd?.let { endTs ->
                    if (startTs > 0 && endTs > 0 && endTs >= startTs) {
                        safePut(json, "core_schema_cost_time", endTs - startTs)
                    }
                }
            }
        } else {
            // 处理其他schema
            val schemaStart = timeEventMap["HANDLE_SCHEMA_START"]
            val getHandlerStart = timeEventMap["GET_HANDLER_START"]
            schemaStart?.let { schemaStartTs ->
                getHandlerStart?.let { getHandlerTs ->
                    if (schemaStartTs > 0 && getHandlerTs > 0 && getHandlerTs >= schemaStartTs) {
                        safePut(json, "get_handler_start_cost_time", getHandlerTs - schemaStartTs)
                    }
                }
            }
            getHandlerStart?.let { startTs ->
                val getHandlerEnd = timeEventMap["GET_HANDLER_END"]
                getHandlerEnd?.let { endTs ->
                    if (startTs > 0 && endTs > 0 && endTs >= startTs) {
                        safePut(json, "get_handler_cost_time", endTs - startTs)
                    }
                }
            }
            val getHandlerEnd = timeEventMap["GET_HANDLER_END"]
            val handleStart = timeEventMap["START_HANDLE"]
            getHandlerEnd?.let { endTs ->
                handleStart?.let { startTs ->
                    if (endTs > 0 && startTs > 0 && startTs >= endTs) {
                        // Here the order is reversed: handling must not start before handler
                        // lookup ends, and the gap between the two is the value.
                        safePut(json, "start_handle_cost_time", startTs - endTs)
                    }
                }
            }
            val handleStart2 = timeEventMap["START_HANDLE"]
            val methodEnd = timeEventMap["END_HANDLE_METHOD"]
            handleStart2?.let { startTs ->
                methodEnd?.let { endTs ->
                    if (startTs > 0 && endTs > 0 && endTs >= startTs) {
                        safePut(json, "handle_method_cost_time", endTs - startTs)
                    }
                }
            }
            schemaStart?.let { startTs ->
                methodEnd?.let { endTs ->
                    if (startTs > 0 && endTs > 0 && endTs >= startTs) {
                        // The total spans schema start to method end, so it appears even if the
                        // handler stamps were never recorded.
                        safePut(json, "total_cost_time", endTs - startTs)
                    }
                }
            }
        }
        return json
    }

    override fun getExtraJson(): JSONObject {
        val json = JSONObject()
        if (isCoreSchema) {
            schemaName?.let {
                safePut(json, "core_schema_name", it)
            }
        } else {
            schemaHost?.let {
                safePut(json, "schema_host", it)
            }
        }
        return json
    }

    /**
     * schemaUri is set only by startHandleSchema; startCoreSchema leaves it as it was.
     */
    override fun getOptionalJson(): JSONObject {
        return JSONObject().apply {
            schemaUri?.let {
                safePut(this, "schema_uri", it)
            }
        }
    }

    /**
     * 开始记录核心Schema
     * @param schemaName 核心Schema名称
     */
    fun startCoreSchema(schemaName: String) {
        // When disabled, nothing changes, so the mode and names from the previous run remain.
        if (!isEnabled) return
        this.schemaName = schemaName
        // Setting the flag switches both the event name and the buildJson branch for this run.
        isCoreSchema = true
        schemaHost = null
        recordEvent("CORE_SCHEMA_START")
    }

    /**
     * 结束记录核心Schema
     */
    fun markCoreSchemaEnd() {
        recordEvent("CORE_SCHEMA_END")
    }

    /**
     * 开始记录Schema
     */
    fun startHandleSchema(schemaHost: String?, schemaUri: String?) {
        if (!isEnabled) return
        // Clearing schemaName keeps getExtraJson from mixing in the name from an earlier core run.
        schemaName = null
        isCoreSchema = false
        this.schemaHost = schemaHost
        this.schemaUri = schemaUri
        recordEvent("HANDLE_SCHEMA_START")
    }

    /**
     * 开始get handler
     */
    fun startGetHandler() {
        // Both the get-handler-start and total intervals depend on HANDLE_SCHEMA_START recorded
        // before this one.
        recordEvent("GET_HANDLER_START")
    }

    /**
     * 结束get handler
     */
    fun endGetHandler() {
        recordEvent("GET_HANDLER_END")
    }

    /**
     * 开始handle
     */
    fun startHandle() {
        recordEvent("START_HANDLE")
    }

    /**
     * 结束handle method
     */
    fun endHandleMethod() {
        recordEvent("END_HANDLE_METHOD")
    }

}
