package carplay.event

/**
 * Posted on the EventBus by the report page's browser callback when the report page fails to
 * load ([failed] true), before the error toast shows.
 */
class ReportStatusEvent(@JvmField val failed: Boolean)
