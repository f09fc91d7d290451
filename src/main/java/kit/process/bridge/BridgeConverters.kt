/*
 * Static two-level table of converters, keyed first by input class and then by output class, which
 * findConverter reads.
 */
package kit.process.bridge

import org.json.JSONObject

object BridgeConverters {
    @JvmField
    val converters = mutableMapOf<Class<*>, MutableMap<Class<*>, (Any?, Class<*>) -> Any?>>()

    init {
        mutableMapOf<String, (Any) -> Any?>().apply {
            put("WEB") {
                if (it is JSONObject) {
                    it
                } else {
                    null
                }
            }
        }
    }

    @JvmStatic
    fun findConverter(inputClass: Class<*>, outputClass: Class<*>): ((Any?, Class<*>) -> Any?)? {
        // Returns null when the input class has no entry or its inner map lacks the output class.
        return converters[inputClass]?.get(outputClass)
    }
}
