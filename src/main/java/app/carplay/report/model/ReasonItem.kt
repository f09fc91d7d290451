package app.carplay.report.model

/**
 * One report reason as the report page lists it: its label, the reason code sent with the report,
 * and whether it can be reported here (false: the page turns the user to the phone instead).
 */
class ReasonItem(val text: String, val reason: Int, val reportable: Boolean = true)
