package app.params.typed

/**
 * Writes a [UIColor] into the map in place, as RRGGBBAA hex text (like BundleColorWriter).
 * Registered in ColorParser.
 */
class MapColorWriter : (Map<String, *>, String, Any?) -> Map<String, *> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(map: Map<String, *>, key: String, value: Any?): Map<String, *> =
        (map as MutableMap<String, Any?>).apply { put(key, "%08x".format(Integer.rotateLeft((value as UIColor).color, 8))) }
}
