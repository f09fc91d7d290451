package app.params.typed

/**
 * Reads a [ChallengeStatus] from a map entry holding its text; other entries give null.
 * Registered in ColorParser.
 */
class MapChallengeStatusReader : (Map<String, *>, String) -> Any? {
    override fun invoke(map: Map<String, *>, key: String): Any? =
        (map[key] as? String)?.let { ChallengeStatus.fromString(it) }
}
