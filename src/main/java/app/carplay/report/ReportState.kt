/*
 * Describes the states of one report submission; SubmitError carries the code and message that
 * were passed to onError.
 */
package app.carplay.report

sealed class ReportState {
    object IdleState : ReportState()

    object SubmitLoading : ReportState()

    object SubmitSuccess : ReportState()

    class SubmitError(val code: Int, val errorMsg: String) : ReportState()
}
