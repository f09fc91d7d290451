package live.search.params

import app.live.analytics2.DataFilter
import org.json.JSONObject

/**
 * The parameters of one logged event: where it happened (page, module, ...) and what it was,
 * plus free [extras]. Null fields are left out of the log.
 */
open class EventParams {
    @JvmField
    var eventPage: String? = null
    @JvmField
    var eventType: String? = null
    @JvmField
    var eventBelong: String? = null
    @JvmField
    var eventModule: String? = null
    @JvmField
    var category: String? = null
    @JvmField
    var page: String? = null
    @JvmField
    var section: String? = null
    @JvmField
    var source: String? = null
    @JvmField
    var action: String? = null
    @JvmField
    var actionType: String? = null
    @JvmField
    var tag: String? = null
    @JvmField
    var label: String? = null

    @JvmField
    val extras: MutableMap<String, String> = HashMap()

    /** Adds a free parameter; a null value removes it. */
    fun put(key: String, value: String?): EventParams {
        if (value == null) {
            extras.remove(key)
        } else {
            extras[key] = value
        }
        return this
    }

    /** Copies the named keys that [filter] holds; keys it lacks are skipped. */
    fun putFrom(filter: DataFilter<*>?, vararg keys: String): EventParams {
        val held = filter?.getParams() ?: return this
        for (key in keys) {
            held[key]?.let { extras[key] = it }
        }
        return this
    }

    /** Adds every key of [json] as a string parameter; a null object adds nothing. */
    fun putJson(json: JSONObject?): EventParams {
        json?.keys()?.forEach { key -> extras[key] = json.optString(key) }
        return this
    }

    /** Adds all of [map], such as an ad log extra; a null map adds nothing. */
    fun putAll(map: Map<String, String>?): EventParams {
        map?.let { extras.putAll(it) }
        return this
    }

    /** Writes the set fields under their log keys, then the extras. */
    fun fill(map: MutableMap<String, String>) {
        eventPage?.let { map["event_page"] = it }
        eventType?.let { map["event_type"] = it }
        eventBelong?.let { map["event_belong"] = it }
        eventModule?.let { map["event_module"] = it }
        category?.let { map["category"] = it }
        page?.let { map["page"] = it }
        section?.let { map["section"] = it }
        source?.let { map["source"] = it }
        action?.let { map["action"] = it }
        actionType?.let { map["action_type"] = it }
        tag?.let { map["tag"] = it }
        label?.let { map["label"] = it }
        map.putAll(extras)
    }

    fun toMap(): Map<String, String> = HashMap<String, String>().also { fill(it) }

    companion object {
        @JvmStatic
        fun create(): EventParams = EventParams()
    }
}
