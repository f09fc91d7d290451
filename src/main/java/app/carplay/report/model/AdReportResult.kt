package app.carplay.report.model

/** The backend's answer to an ad report: status "success" when taken, else its message. */
class AdReportResult {
    val status: String? = null

    val message: String? = null
}
