package app.params.typed

/**
 * Reads an [InviteErrorConsumer] from a map entry holding its text; other entries give null.
 * Registered in ColorParser.
 */
class MapInviteErrorConsumerReader : (Map<String, *>, String) -> Any? {
    override fun invoke(map: Map<String, *>, key: String): Any? =
        (map[key] as? String)?.let { InviteErrorConsumer.fromString(it) }
}
