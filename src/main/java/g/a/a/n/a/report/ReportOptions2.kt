/*
 * Options holder whose cache flag is false unless set.
 */
package g.a.a.n.a.report

data class ReportOptions2(val cache: Boolean = false)
