package app.carplay.report

import app.carplay.report.model.ReportReason
import app.feed.types.api.ApiException

object ReportOptions2 {
  val defaultOptions = object : ReasonDataSource {
    override fun getTitle(): String {
      return "举报"
    }

    override val reasons: List<ReportReason>
      get() {
        return listOf(
          ReportReason("色情低俗", 101),
          ReportReason("政治敏感", 102),
          ReportReason("违法犯罪", 103),
          ReportReason("垃圾广告、售卖假货等", 107),
          ReportReason("造谣传谣、涉嫌欺诈", 104),
          ReportReason("侮辱谩骂", 105),
          ReportReason("非原创内容", -1, false),
          ReportReason("侵犯权益", -1, false),
          ReportReason("未成年人不当行为", 114),
          ReportReason("内容不适合未成年人观看", 115),
          ReportReason("引人不适", 109),
          ReportReason("疑似自我伤害", 112),
          ReportReason("诱导点赞、关注、分享", 108),
          ReportReason("其他", 111)
        )
      }
  }

  val adOptions = object : ReasonDataSource {
    override fun getTitle(): String {
      return "广告举报"
    }

    override val reasons: List<ReportReason>
      get() {
        // This getter blocks on the network call with get(), so it must not be read on the main
        // thread.
        val response = reportService.getReportOption("aweme", 0).get()

        // A null or empty list throws ApiException with the response status code instead of
        // returning nothing.
        if (response.data.isNullOrEmpty()) {
          throw ApiException(response.status_code)
        }

        return response.data!!
      }
  }
}
