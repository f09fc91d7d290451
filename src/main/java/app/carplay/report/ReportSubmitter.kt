/*
 * Sends one report for a reason code and description; the caller sets its callbacks on a
 * ReportSetup through a lambda.
 */
package app.carplay.report

interface ReportSubmitter {
    val aid: String

    fun submit(reason        : Int   , typeName       : String, description: String, setup: ReportSetup.() -> Unit);
}
