package app.params.typed

/**
 * Reads a [BarStyle] from a map entry holding its number as text; other entries give null.
 * Registered in ColorParser.
 */
class MapBarStyleReader : (Map<String, *>, String) -> Any? {
    override fun invoke(map: Map<String, *>, key: String): Any? =
        (map[key] as? String)?.let { BarStyle.fromString(it) }
}
