/*
 * Reads the key's string value as an Int. Non-strings, missing keys and non-numeric text give
 * null.
 */
package app.params.convert

class MapIntReader : Function2<Map<String, Any?>, String, Any?> {
    override fun invoke(p1: Map<String, Any?>, p2: String): Any? {
        return (p1[p2] as? String)?.toIntOrNull()
    }
}
