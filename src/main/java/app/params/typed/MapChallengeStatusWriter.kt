package app.params.typed

/**
 * Writes a [ChallengeStatus] into the map in place, as its text.
 * Registered in ColorParser.
 */
class MapChallengeStatusWriter : (Map<String, *>, String, Any?) -> Map<String, *> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(map: Map<String, *>, key: String, value: Any?): Map<String, *> =
        (map as MutableMap<String, Any?>).apply { (value as ChallengeStatus).getVALUE()?.let { put(key, it) } }
}
