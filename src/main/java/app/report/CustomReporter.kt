package app.report

import android.net.Uri
import app.report.cache.CacheRegistry
import app.report.cache.ViewCache
import app.report.info.CustomInfo
import app.report.info.Settings
import app.report.sampling.Sampler
import app.report.source.ReportOptions
import app.report.source.SourceInfo
import bullet.schema.util.SchemaUtils
import com.lynx.tasm.LynxView
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Makes the custom reports of Lynx pages: report() builds the event's CustomInfo and runs a
 * CustomReportTask, which fills in the view's bid, source id, setting and template data and hands
 * it to the hybrid monitor.
 */
class CustomReporter {
    /** The per-view entries whose source id the reports carry. */
    val cache = ViewCache()

    /** The views that reports came from. */
    val sourceRegistry: ViewCache
        get() = CacheRegistry.cache

    private val settings = ConcurrentHashMap<String, Settings>()

    /** The bid named by the view's template url ("bid" query parameter); null when it names none. */
    fun resolveBid(lynxView: LynxView): String? =
        lynxView.templateUrl?.let { SchemaUtils.getQueryParam(Uri.parse(it), "bid") }

    /** The setting last reported for the bid, or the default setting. */
    fun findSetting(bid: String?): Settings = bid?.let { settings[it] } ?: Settings.DEFAULT

    /** The data the view's template runs with (its global props); null without a view. */
    fun getTemplateData(lynxView: LynxView?): JSONObject? =
        lynxView?.globalProps?.let { JSONObject(it) }

    fun report(lynxView: LynxView, sourceInfo: SourceInfo, settings: Settings, options: ReportOptions, sampler: Sampler) {
        settings.settingBid?.takeIf { it.isNotEmpty() }?.let { this.settings[it] = settings }
        val canSample = if (options.sample) sampler.sample(settings) else 1
        val info = CustomInfo(sourceInfo.eventName, sourceInfo.bid, sourceInfo.url, sourceInfo.params, canSample)
        CustomReportTask(this, lynxView, info).invoke()
    }
}
