/*
 * Lists the four requests, each keyed by a fragment tag, that ReportEventObserver turns into
 * controller calls.
 */
package app.carplay.report

sealed class ReportEvent {

  data class ShowReport(val tag: String, val from: Int) : ReportEvent()

  data class HideReport(val tag: String) : ReportEvent()

  data class ShowSuccess(val tag: String, val aid: String) : ReportEvent()

  data class ShowRejected(val tag: String) : ReportEvent()

}
