/*
 * Supplies two ReasonDataSource objects: one returns a fixed local list of reasons, the other asks
 * the ad report API each time.
 */
package app.carplay.report

import app.carplay.report.model.ReasonItem
import app.loading.ApiException

object ReportOptions2 {
  val defaultOptions = object : ReasonDataSource {
    override val title: String
      get() {
      return "举报"
    }

    override fun getReasons(): List<ReasonItem> {
        // The fourteen entries come back in this order, which is not sorted by code. The two
        // entries with code -1 also pass false as a third argument, while the rest use the
        // two-argument form.
        return listOf(
          ReasonItem("色情低俗", 101),
          ReasonItem("政治敏感", 102),
          ReasonItem("违法犯罪", 103),
          ReasonItem("垃圾广告、售卖假货等", 107),
          ReasonItem("造谣传谣、涉嫌欺诈", 104),
          ReasonItem("侮辱谩骂", 105),
          ReasonItem("非原创内容", -1, false),
          ReasonItem("侵犯权益", -1, false),
          ReasonItem("未成年人不当行为", 114),
          ReasonItem("内容不适合未成年人观看", 115),
          ReasonItem("引人不适", 109),
          ReasonItem("疑似自我伤害", 112),
          ReasonItem("诱导点赞、关注、分享", 108),
          ReasonItem("其他", 111)
        )
      }
  }

  val adOptions = object : ReasonDataSource {
    override val title: String
      get() {
      return "广告举报"
    }

    override fun getReasons(): List<ReasonItem> {
        // Each call sends a new request, and nothing is cached here.
        val response = AdReportApiHolder.adReportApi.getReportOption("aweme", 0).get()

        // Null or empty data becomes an ApiException carrying status_code, so callers never
        // receive an empty list from this source.
        if (response.data.isNullOrEmpty()) {
          throw ApiException(response.status_code)
        }

        return response.data!!
      }
  }
}
