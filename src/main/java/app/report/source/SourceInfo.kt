package app.report.source

import org.json.JSONObject

/** The custom event a Lynx page reports: its name, bid, page url and parameters. */
class SourceInfo(
    @JvmField val eventName: String?,
    @JvmField val bid: String?,
    @JvmField val url: String?,
    @JvmField val params: JSONObject = JSONObject(),
)
