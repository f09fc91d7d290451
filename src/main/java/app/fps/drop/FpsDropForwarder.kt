/*
 * Receives frame-rate report JSON from an FpsMonitor and passes it to the owning RealFpsMonitor's
 * reporter, logging it first when that monitor is in debug mode.
 */
package app.fps.drop

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject
import perf.apm.core.render.fps.FpsMonitor

class FpsDropForwarder(val monitor: RealFpsMonitor): FpsMonitor.ReportCallback {
  /**
   * 帧率相关信息回调
   * @param json JSON object
   */
  override fun onReport(json: JSONObject?) {
    if (PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 136794).isSupported) {
      return
    }
    if (monitor.debug) {
      Logger.i("FpsMonitor", "${monitor.type} fps drop $json")
    }
    // A null reporter drops the report silently.
    monitor.reporter?.onReport(json)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
