package app.live.bridge.interact

/**
 * The answer of an interact bridge method: one value as a string.
 */
class InteractResult {
    var value: String? = null
}
