package app.carplay.report.model

import com.google.gson.annotations.SerializedName

/** The backend's answer to a video report: 0 is taken, 2159 a duplicate, else its message. */
class ReportResult {
    @SerializedName("status_code")
    val code: Int = 0

    @SerializedName("status_msg")
    val message: String = ""
}
