/*
 * Builds the JSON parameters for report analytics and sends the report event with them.
 * sendReportEvent goes through buildReportParams, so a result that PatchProxy supplies there also
 * reaches the event.
 */
package app.carplay.report

import app.event.EventReporter
import app.teen.mode2.TeenModeUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object ReportParamsBuilder {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  fun buildReportParams(groupId: String?, authorId: String?, enterFrom: String?, enterMethod: String?): JSONObject {
    val result = PatchProxy.proxy(
      arrayOf<Any?>(groupId, authorId, enterFrom, enterMethod), this, changeQuickRedirect, false, 130508
    )
    if (result.isSupported) {
      return result.result as JSONObject
    }
    // Android's JSONObject drops a key whose value is null, so a null argument leaves its key out.
    // For example, a null authorId gives no author_id.
    val jsonObj = JSONObject()
    try {
      jsonObj.put("enter_from", enterFrom)
      // enterMethod is stored under the page key.
      jsonObj.put("page", enterMethod)
      jsonObj.put("group_id", groupId)
      jsonObj.put("author_id", authorId)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // This runs after the try, so the teen mode parameter is added even if a put failed.
    TeenModeUtils.addTeenModeParam(jsonObj)
    return jsonObj
  }

  /** Logs a report the backend took: the video, its author, where it was reported from, the description. */
  fun sendReportEvent(groupId: String?, authorId: String?, enterFrom: String?, description: String?, enterMethod: String?) {
    val params = buildReportParams(groupId, authorId, enterFrom, enterMethod)
    params.put("report_desc", description)
    EventReporter.onEvent("report", params)
  }
}
