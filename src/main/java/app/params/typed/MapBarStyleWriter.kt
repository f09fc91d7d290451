package app.params.typed

/**
 * Writes a [BarStyle] into the map in place, as its number's text (like UriBarStyleWriter).
 * Registered in ColorParser.
 */
class MapBarStyleWriter : (Map<String, *>, String, Any?) -> Map<String, *> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(map: Map<String, *>, key: String, value: Any?): Map<String, *> =
        (map as MutableMap<String, Any?>).apply { put(key, (value as BarStyle).getVALUE().toString()) }
}
