package app.live.hostapi.ad

/**
 * A commerce message of the room (its type and content) as LiveAdWidget posts it on the EventBus
 * for the host's ad views.
 */
class LiveAdMessageEvent(val messageType: Long, val content: String?)
