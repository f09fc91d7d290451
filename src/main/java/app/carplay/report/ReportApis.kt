/*
 * Holds one LiveAnchorReportApi, created from a Retrofit client when the object is first used and
 * shared by the reason and submit calls.
 */
package app.carplay.report

import app.net.retrofit.ClientFactory
import com.ss.android.ugc.aweme.carplay.report.LiveAnchorReportApi

internal object ReportApis {

    val api: LiveAnchorReportApi =
            ClientFactory.createRetrofit("https://live-api.example").create(LiveAnchorReportApi::class.java)

}
