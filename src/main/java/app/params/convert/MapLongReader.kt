/*
 * Reads the key's string value as a Long. Anything else, including non-numeric text, gives null.
 */
package app.params.convert

class MapLongReader : Function2<Map<String, Any?>, String, Any?> {
    override fun invoke(p1: Map<String, Any?>, p2: String): Any? {
        return (p1[p2] as? String)?.toLongOrNull()
    }
}
