package app.monitor.event

/**
 * One part of a native monitor event's report (its common data or its event data).
 */
interface ReportData
