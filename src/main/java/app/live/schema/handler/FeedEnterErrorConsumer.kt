/*
 * Handles a failed feed entry: shows a toast chosen by network state, reports the error text under
 * two monitor events with count 1, then logs the throwable.
 */
package app.live.schema.handler

import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.NetworkUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.logging.LogUtils
import app.monitor.JsonPutUtils
import app.monitor.MonitorReporter
import io.reactivex.functions.Consumer
import org.json.JSONObject

object FeedEnterErrorConsumer: Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    val jsonObject = JSONObject()
    ToastUtils.showResToast(
      when (NetworkUtils.isNetworkAvailable(ResUtil.context)) {
        // Connected devices get a retry message; offline ones get the generic failure text.
        true -> R.string.garvinia_enter_feed_fail_try_again
        else -> R.string.garvinia_live_enter_failed
      }
    )
    JsonPutUtils.putString(jsonObject, "error_msg", throwable.toString())
    MonitorReporter.report("garvinia_feed_enter_all", 1, jsonObject)
    // Uses the same payload as the all event.
    MonitorReporter.report("garvinia_feed_enter_error", 1, jsonObject)
    LogUtils.errorThrowable("NewFeedStyleEntranceUtils", throwable)
  }
}
