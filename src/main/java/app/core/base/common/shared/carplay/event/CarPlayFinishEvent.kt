package app.core.base.common.shared.carplay.event

/**
 * Posted on the EventBus to close the car-screen pages (CarPlayReportActivity finishes on it while
 * active) when [shouldFinish] is set.
 */
class CarPlayFinishEvent(@JvmField val shouldFinish: Boolean)
