/*
 * Base for session-based monitor events; it copies a RifleSession's state into the JSON at
 * construction, before any subclass initializer adds its own fields. String fields are put only
 * when non-empty, then settings JSON from the session's two event buses is merged in, and host
 * AppLog parameters are put last.
 */
package rifle.monitor

import rifle.bundle.settings.JsonSupplier
import app.rifle.util.JsonMerger
import rifle.base.runtime.HostContextHolder

abstract class SessionEvent constructor(val session: RifleSession) : MonitorEvent() {
    var state = ""

    var loaderStrategy = ""

    var sessionId = ""

    var originUrl = ""

    var scene = ""

    var kitType = ""

    init {
        var eventCreateParams = session.getCurrentState()
        if (eventCreateParams.isNotEmpty()) {
            put("curr_state", eventCreateParams)
        }

        eventCreateParams = session.loaderStrategy
        if (eventCreateParams.isNotEmpty()) {
            put("loader_strategy", eventCreateParams)
        }

        eventCreateParams = session.sessionId
        if (eventCreateParams.isNotEmpty()) {
            put("session_id", eventCreateParams)
        }

        eventCreateParams = session.originUrl
        if (eventCreateParams.isNotEmpty()) {
            put("origin_url", eventCreateParams)
        }

        eventCreateParams = session.scene ?: ""
        if (eventCreateParams.isNotEmpty()) {
            put("scene", eventCreateParams)
        }

        // all_states joins every status with a trailing underscore, so [init, success] gives
        // "init_success_"; an empty list gives an empty string, and the key is left out.
        eventCreateParams = session.loadStatusList.fold(StringBuilder()) { acc, status ->
            acc.append("${status}_")
        }.toString()
        if (eventCreateParams.isNotEmpty()) {
            put("all_states", eventCreateParams)
        }

        // kit_type is "lynx" when the origin URL contains "://lynxview" or "://lynx_page" and
        // "web" otherwise, so it is always present.
        eventCreateParams = if (session.originUrl.contains("://lynxview") || session.originUrl.contains("://lynx_page")) "lynx" else "web"
        if (eventCreateParams.isNotEmpty()) {
            put("kit_type", eventCreateParams)
        }

        // A bus that is null or is not a JsonSupplier contributes nothing.
        val eventBusSetting = (session.eventBus as? JsonSupplier)?.getSettingsJson()
        eventBusSetting?.let {
            JsonMerger.mergeJson(it, this)
        }

        val sessionSetting = (session.sessionEventBus as? JsonSupplier)?.getSettingsJson()
        sessionSetting?.let {
            JsonMerger.mergeJson(it, this)
        }

        // 由宿主的AppLog填充公共参数
        val appLogParams = HashMap<String, Any>()
        HostContextHolder.appLogDepend?.a(appLogParams)
        val extraParams : HashMap<String, Any>? = appLogParams.takeIf { it.isNotEmpty() }
        extraParams?.let {
            for (entry in it.entries) {
                put(entry.key, entry.value)
            }
        }
    }
}
