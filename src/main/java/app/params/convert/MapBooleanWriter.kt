/*
 * Stores a Boolean as the string "1" or "0". The map passed in must be mutable, because it is
 * written in place and returned.
 */
package app.params.convert

class MapBooleanWriter : Function3<Map<String, Any?>, String, Any?, Map<String, Any?>> {
    override fun invoke(builder: Map<String, Any?>, key: String, value: Any?): Map<String, Any?> {
        return (builder as MutableMap<String, Any?>).apply {
            val booleanValue = if (value as Boolean) "1" else "0"
            put(key, booleanValue)
        }
    }
}
