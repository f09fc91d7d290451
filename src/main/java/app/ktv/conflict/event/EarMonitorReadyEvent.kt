package app.ktv.conflict.event

/**
 * Sent on the app's event bus once the live stream reports it is ready for the ear monitor
 * (hardware echo) during KTV.
 */
class EarMonitorReadyEvent
