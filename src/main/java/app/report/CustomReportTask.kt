/*
 * Builds one custom monitoring report for an optional Lynx view and hands it to
 * HybridMultiMonitor, running as a zero-argument function. When a view is present, a missing bid
 * and source id are filled in from the reporter first. Sampling settings, the template URL and the
 * source, cache and template JSON are then written onto the given CustomInfo itself, not onto a
 * copy.
 */
package app.report

import app.report.info.CustomInfo
import app.report.cache.CacheRegistry
import app.monitor.util.JsonUtils
import com.bytedance.android.monitorV2.HybridMultiMonitor
import com.lynx.tasm.LynxView
import org.json.JSONObject

class CustomReportTask(
    private val reporter: CustomReporter,
    private val lynxView: LynxView?,
    private val customInfo: CustomInfo,
) : () -> Unit {

    override fun invoke() {
        report()
    }

    private fun report() {
        // Fill in a missing bid and source id from the view before reporting.
        lynxView?.let { lynxView ->
            if (customInfo.bid.isNullOrEmpty()) {
                // This must come before findSetting below, which looks settings up by this bid.
                customInfo.bid = reporter.resolveBid(lynxView)
            }
            if (customInfo.sourceId.isNullOrEmpty()) {
                (reporter.cache.find(lynxView)
                    ?: reporter.cache.cache(lynxView))?.let {
                    customInfo.sourceId = it.sourceId
                }
            }
            reporter.sourceRegistry.register(lynxView)
        }
        val setting = reporter.findSetting(customInfo.bid)
        val reportJson = JSONObject()
        JsonUtils.putString(reportJson, "bid", customInfo.bid)
        JsonUtils.putString(reportJson, "setting_bid", setting.settingBid)
        JsonUtils.putObject(reportJson, "hit_sample", setting.hitSample)
        JsonUtils.putObject(reportJson, "setting_id", setting.settingId)
        JsonUtils.putInt(reportJson, "can_sample", customInfo.canSample)
        // Writes into extras, not into reportJson.
        JsonUtils.putInt(customInfo.extras, "platform", 3)

        if (customInfo.templateUrl.isNullOrEmpty()) {
            customInfo.templateUrl = lynxView?.templateUrl
        }
        customInfo.reportJson = reportJson
        customInfo.extra = null
        // Without a view, or with no cached entry, this and cacheJson fall back to empty objects.
        customInfo.sourceJson = lynxView?.let { lv ->
            CacheRegistry.cache.find(lv)?.toJson()
        } ?: JSONObject()
        customInfo.cacheJson = lynxView?.let { lv ->
            reporter.cache.find(lv)?.toJson()
        } ?: JSONObject()
        customInfo.templateJson = reporter.getTemplateData(lynxView) ?: JSONObject()
        HybridMultiMonitor.getInstance().customReportInner(customInfo)
    }

}
