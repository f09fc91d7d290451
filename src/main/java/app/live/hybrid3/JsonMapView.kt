/*
 * Presents a JSONObject as a read-only Kotlin map: size is the object's length, and each lookup
 * reads the object afresh and passes non-null values through LynxMaps.convertValue.
 */
package app.live.hybrid3

import app.common.util.CoroutineUtils
import org.json.JSONObject

/** Read-only map view of a [JSONObject]; values are converted when they are read. */
internal open class JsonMapView(private val delegate: JSONObject) : AbstractMap<String, Any?>() {

    private val entriesLazy = CoroutineUtils.createLazy {
        CoroutineUtils.toSet(
            CoroutineUtils.map(
                CoroutineUtils.asSequence(delegate.keys())
            ) { name ->
                object : Map.Entry<String, Any?> {
                    override val key: String
                        get() = name

                    // Read on each access, so the entry follows later changes to that key in the
                    // JSONObject.
                    override val value: Any?
                        get() = delegate.opt(name)?.let(LynxMaps::convertValue)
                }
            }
        )
    }

    override val size: Int
        get() = delegate.length()

    override fun get(key: String): Any? {
        return delegate.opt(key)?.let(LynxMaps::convertValue)
    }

    override val entries: Set<Map.Entry<String, Any?>>
        get() = entriesLazy.value
}
