package app.carplay.report

import app.net.retrofit.ClientFactory
import com.ss.android.ugc.aweme.carplay.report.ReportApi

/** The video report client, built on first use and shared afterwards. */
object ReportApiHolder {
    val reportApi: ReportApi = ClientFactory.createRetrofit("https://api.example").create(ReportApi::class.java)
}
