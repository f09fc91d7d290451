/*
 * Reports KTV tuning data through RoomParamsReporter under one shared category. logEvent sends a
 * plain event string, and logTuningEffect sends a JSON object describing a tuning effect and its
 * local file path. It is a singleton object extending LyricsReportBuilder, and instance gives Java
 * callers a static way to reach it.
 */
package app.ktv.config

import app.ktv.tuning.model.TuningEffectItem
import app.live.stats.RoomParamsReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * KTV 调优埋点上报。
 */
object KtvTuningLogger : LyricsReportBuilder() {
  /**
   * JvmStatic gives Java callers a static getInstance() that returns this same object.
   */
  @JvmStatic
  val instance: KtvTuningLogger
    get() = this

  /**
   * 上报 KTV 调优效果的日志。
   */
  fun logTuningEffect(targetEffect: TuningEffectItem, filePath: String) {
    if (PatchProxy.proxy(arrayOf(targetEffect, filePath), this, changeQuickRedirect,
            false, 74320).isSupported) {
      return
    }
    val tuningObject = JSONObject().apply {
      put("tuning_name", targetEffect.name)
      put("tuning_version", targetEffect.version.toString())
      // Only the first URL is reported, and an empty URL list gives an empty string.
      put("tuning_url", targetEffect.conf.mUrls.getOrNull(0).orEmpty())
      put("tuning_local_path", filePath)
    }

    // The effect fields are nested under tuning_log, as in
    // {"tuning_log":{"tuning_name":...,"tuning_local_path":...}}.
    val extraDate = JSONObject().apply {
      put("tuning_log", tuningObject)
    }

    // Sent under the "garvinia_ktv" category shared with logEvent.
    RoomParamsReporter.getInstance().reportInfoJson("garvinia_ktv", extraDate)
  }

  /**
   * 上报 KTV 埋点。
   */
  fun logEvent(event: String) {
    if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false,
            74318).isSupported) {
      return
    }
    RoomParamsReporter.getInstance().reportInfo("garvinia_ktv", event)
  }
}

private var changeQuickRedirect: ChangeQuickRedirect? = null
