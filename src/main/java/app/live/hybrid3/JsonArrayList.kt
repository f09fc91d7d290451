/*
 * Read-only List over a JSONArray, size fixed at construction, each non-null element passed
 * through LynxMaps.convert on get.
 */
package app.live.hybrid3

import org.json.JSONArray

/**
 * 轻量 List 视图
 */
class JsonArrayList(private val delegate: JSONArray) : AbstractList<Any?>() {

    private val len = delegate.length()

    override val size: Int get() = len

    override fun get(index: Int): Any? {
        val v = delegate.opt(index) ?: return null
        return LynxMaps.convert(v)
    }
}
