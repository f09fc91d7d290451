package app.report.source

/** How a custom report is made: with [sample] off the event is always marked as sampled. */
class ReportOptions(@JvmField val sample: Boolean = true)
