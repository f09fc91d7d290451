/*
 * Builds one Retrofit client for the report host when the object is first used and keeps the
 * AdReportApi made from it for all callers.
 */
package app.carplay.report

import app.net.retrofit.ClientFactory
import com.ss.android.ugc.aweme.carplay.report.AdReportApi

public object AdReportApiHolder {
  public val adReportApi: AdReportApi

  init {
    val retrofit = ClientFactory.createRetrofit("https://reports.example/")
    adReportApi = retrofit.create(AdReportApi::class.java)
  }
}
