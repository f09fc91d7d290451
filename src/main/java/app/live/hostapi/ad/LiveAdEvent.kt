package app.live.hostapi.ad

/**
 * An event of the host's live-ad views, posted on the EventBus; LiveAdWidget subscribes to it.
 * The subscriber reads no field of it.
 */
class LiveAdEvent
