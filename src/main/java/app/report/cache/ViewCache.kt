package app.report.cache

import com.lynx.tasm.LynxView
import org.json.JSONObject
import java.util.UUID
import java.util.WeakHashMap

/**
 * One entry per Lynx view (held weakly): the source id its custom reports carry and the template
 * url it had when first seen.
 */
class ViewCache {
    class Entry(val sourceId: String, val templateUrl: String?) {
        fun toJson(): JSONObject = JSONObject().put("source_id", sourceId).put("template_url", templateUrl ?: "")
    }

    private val entries = WeakHashMap<LynxView, Entry>()

    @Synchronized
    fun find(view: LynxView): Entry? = entries[view]

    /** The view's entry, made (with a new source id) when it has none. */
    @Synchronized
    fun cache(view: LynxView): Entry? = entries.getOrPut(view) { Entry(UUID.randomUUID().toString(), view.templateUrl) }

    fun register(view: LynxView) {
        cache(view)
    }
}
