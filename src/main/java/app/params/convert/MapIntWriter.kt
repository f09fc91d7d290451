/*
 * Stores a Number as its Int text in the mutable map passed in, so 7.9 becomes "7".
 */
package app.params.convert

class MapIntWriter : Function3<Map<String, Any?>, String, Any?, Map<String, Any?>> {
    override fun invoke(builder: Map<String, Any?>, key: String, value: Any?): Map<String, Any?> {
        return (builder as MutableMap<String, Any?>).apply {
            val stringValue = (value as Number).toInt().toString()
            stringValue?.let { put(key, it) }
        }
    }
}
