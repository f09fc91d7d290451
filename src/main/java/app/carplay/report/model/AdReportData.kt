package app.carplay.report.model

/**
 * The ad report posted to the backend as JSON: the chosen reason id, the report type's name and
 * the user's description. AdReportRequest fills it in before each submit.
 */
class AdReportData {
    var reason: String? = null

    var typeName: String? = null

    var content: String? = null
}
