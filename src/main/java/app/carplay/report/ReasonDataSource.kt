/*
 * Supplies the title and the reason list that ReportViewModel.start loads for the report page.
 */
package app.carplay.report

import app.carplay.report.model.ReasonItem

interface ReasonDataSource {
    val title: String
    fun getReasons(): List<ReasonItem>
}
