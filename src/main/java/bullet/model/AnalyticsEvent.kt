/*
 * Holds one analytics event as a mutable record: a required name, optional page, label and JSON
 * payloads, and category, params and value set after construction.
 */
package bullet.model

import live.search.params.EventParams
import org.json.JSONObject

/**
 * fuction：事件类
 */
class AnalyticsEvent constructor(
        var eventName: String,
        var page: String? = null,
        var label: String? = null,
        var extras: JSONObject? = null,
        var metadata: JSONObject? = null,
        var sendImmediately: Boolean? = false,
        var jsonExtra: JSONObject? = null,
        var jsonParams: JSONObject? = null
) {

    /**
     * Starts as an empty string rather than null, so readers need no null check.
     */
    var category: String = ""
    var params: EventParams? = null
    var value: String? = null
}
