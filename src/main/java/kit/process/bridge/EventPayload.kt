package kit.process.bridge

/**
 * An event that a container hands to its page: the event's name and its parameters.
 */
interface EventPayload {
    val name: String

    val params: Any?
}
