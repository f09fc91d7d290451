package app.params.typed

/**
 * Reads a [UIColor] from a map entry holding its text; other entries give null.
 * Registered in ColorParser.
 */
class MapColorReader : (Map<String, *>, String) -> Any? {
    override fun invoke(map: Map<String, *>, key: String): Any? =
        (map[key] as? String)?.let { ColorParser.parseColor(ColorParser, it) }
}
