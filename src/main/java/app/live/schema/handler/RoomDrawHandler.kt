/*
 * Handles links whose host starts with "webcast_room_draw" by resolving a feed URL and opening a
 * room drawer through RoomDrawLauncher.openRoomDraw. Both handle overloads pick the URL in the
 * same order: a LiveInnerUrl lookup by enter_from_merge and enter_method, then the pageUrls table,
 * then a "/webcast/feed/" URL built from a settings-matched source key, and finally defaultUrl.
 * The chosen URL is kept as feedUrlOrigin and then extended with hometown_city_code, is_first_req
 * and decoded req_param pairs. An enter-room event is reported before launching, and the monitor's
 * core-schema timing is ended and reported only when the launch returns true.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.live.common2.findMatchingEntry
import app.net.url.UrlBuilder
import app.live.monitor.MonitorFactory
import app.live.resolver.SchemaHandler
import app.spm.SchemaReporter
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.live.model.LiveInnerUrl
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.bytedance.android.livesdk.schema.model.RoomDrawSchemaModel
import org.json.JSONObject
import java.net.URLDecoder

class RoomDrawHandler : SchemaHandler<BaseSchemaModel> {

    /**
     * Last-resort feed URL, and also the value of every pageUrls entry.
     */
    private val defaultUrl =
        "https://live.example/webcast/feed/?content_type=0&channel_id=21"
    /**
     * Keys are "<enter_from_merge>_<enter_method>", e.g. from "activity_page" and method
     * "activity_play" give "activity_page_activity_play".
     */
    private val pageUrls = mapOf(
        "activity_page_activity_envelope" to defaultUrl,
        "activity_page_activity_chat" to defaultUrl,
        "activity_page_activity_play" to defaultUrl,
    )

    override fun canHandle(uri: Uri?): Boolean {
        // Prefix match, so a host such as "webcast_room_draw_x" is accepted too; a null uri or
        // host gives false.
        return uri?.host?.startsWith("webcast_room_draw") == true
    }

    override fun handle(context: Context, uri: Uri, baseSchemaModel: BaseSchemaModel?): Boolean {
        val model = baseSchemaModel as RoomDrawSchemaModel?
        val tracer = MonitorFactory.createActivityMonitor()
        tracer?.startCoreSchema("webcast_room_draw")
        // Missing parameters become empty strings, so the lookup keys are never null; with both
        // empty the pageUrls key is "_".
        val from = uri.getQueryParameter("enter_from_merge") ?: ""
        val method = uri.getQueryParameter("enter_method") ?: ""
        var inner = LiveInnerUrl.findUrl(from, method)?.innerUrl
        // reqFrom falls back to "feed_draw" when no LiveInnerUrl entry matches, whichever URL
        // source wins below.
        val reqFrom = LiveInnerUrl.findUrl(from, method)?.reqFrom ?: "feed_draw"
        if (TextUtils.isEmpty(inner)) {
            val key = "${from}_$method"
            if (pageUrls.containsKey(key)) {
                inner = pageUrls[key]
            }
        }
        // Third source: a non-empty source from the settings match, e.g. "abc", yields a feed URL
        // carrying source_key=abc, need_map=1, is_draw=1 and an action_type parameter.
        if (TextUtils.isEmpty(inner)) {
            val source = findMatchingEntry(
                from, method,
                LiveConfigSettingKeys.LIVE_FEED_DRAWER_INTER_KEY.value
            )
            if (!TextUtils.isEmpty(source)) {
                val builder = UrlBuilder("/webcast/feed/")
                builder.addParam("source_key", source)
                builder.addParam("need_map", 1)
                builder.addParam("is_draw", 1)
                builder.addParam("action_type", "enter_auto_%s_refresh")
                inner = builder.build()
            }
        }
        // From here inner is non-empty, falling back to defaultUrl when every earlier source
        // failed.
        if (inner.isNullOrEmpty()) {
            inner = defaultUrl
        }
        inner?.let {
            val feedUrl = UrlBuilder(it)
            // Captured before extra parameters are added, so the launcher receives both the bare
            // and the extended URL.
            val feedUrlOrigin = feedUrl.build()
            val hometownCityCode = uri.getQueryParameter("hometown_city_code")
            if (!TextUtils.isEmpty(hometownCityCode)) {
                feedUrl.addParam("hometown_city_code", hometownCityCode)
            }
            val isFirstReq = uri.getQueryParameter("is_first_req")
            // Only the exact string "true" adds the flag; values such as "TRUE" or "1" are
            // ignored.
            if (isFirstReq == "true") {
                feedUrl.addParam("is_first_req", "true")
            }
            // Expected as URL-encoded JSON, e.g. %7B%22a%22%3A%221%22%7D decodes to {"a":"1"} and
            // adds a=1; pairs with an empty key or value are skipped, and non-string values are
            // added in their optString form.
            val reqParam = uri.getQueryParameter("req_param")
            if (!TextUtils.isEmpty(reqParam)) {
                try {
                    val urlDecoderStr = URLDecoder.decode(reqParam, "UTF-8")
                    val jsonObject = JSONObject(urlDecoderStr)
                    for (key in jsonObject.keys()) {
                        val value = jsonObject.optString(key)
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            feedUrl.addParam(key, value)
                        }
                    }
                } catch (e: Exception) {
                    // Bad encoding or JSON is printed and swallowed; pairs added before the
                    // failure stay on feedUrl and the launch still proceeds.
                    e.printStackTrace()
                }
            }

            val extra = JSONObject()
            extra.put("schema", uri.toString())
            // Reported before the launch, so the event is recorded even if opening fails; extra
            // carries the full incoming link.
            SchemaReporter.reportEnterRoomParam(
                method, 1, method, from,
                "draw", extra
            )
            val result = RoomDrawLauncher.openRoomDraw(
                context, feedUrl.build(), feedUrlOrigin, reqFrom,
                from, method, uri, model
            )
            // Timing is ended and reported only on success; on failure the tracer started above is
            // left open.
            if (result) {
                tracer?.markCoreSchemaEnd()
                tracer?.report()
            }
            return result
        }
        return false
    }

    /**
     * Same flow driven by RoomDrawSchemaModel fields; when the model or its uri is null it returns
     * false without starting a tracer.
     */
    override fun handle(context: Context, baseSchemaModel: BaseSchemaModel?): Boolean {
        val model = baseSchemaModel as RoomDrawSchemaModel?
        if (model?.uri != null) {
            val tracer = MonitorFactory.createActivityMonitor()
            tracer?.startCoreSchema("webcast_room_draw")
            val from = model.enterFromMerge ?: ""
            val method = model.enterMethod ?: ""
            var inner = LiveInnerUrl.findUrl(from, method)?.innerUrl
            val reqFrom = LiveInnerUrl.findUrl(from, method)?.reqFrom ?: "feed_draw"
            if (TextUtils.isEmpty(inner)) {
                val key = "${from}_$method"
                if (pageUrls.containsKey(key)) {
                    inner = pageUrls[key]
                }
            }
            if (TextUtils.isEmpty(inner)) {
                val source = findMatchingEntry(
                    from, method,
                    LiveConfigSettingKeys.LIVE_FEED_DRAWER_INTER_KEY.value
                )
                if (!TextUtils.isEmpty(source)) {
                    val builder = UrlBuilder("/webcast/feed/")
                    builder.addParam("source_key", source)
                    builder.addParam("need_map", 1)
                    builder.addParam("is_draw", 1)
                    builder.addParam("action_type", "enter_auto_%s_refresh")
                    inner = builder.build()
                }
            }
            if (inner.isNullOrEmpty()) {
                inner = defaultUrl
            }
            val feedUrl = UrlBuilder(inner)
            val feedUrlOrigin = feedUrl.build()
            // Model fields take the place of the query parameters read by the Uri overload.
            val hometownCityCode = model.hometownCityCode
            if (!TextUtils.isEmpty(hometownCityCode)) {
                feedUrl.addParam("hometown_city_code", hometownCityCode)
            }
            if (model.isFirstReq == "true") {
                feedUrl.addParam("is_first_req", "true")
            }
            val reqParam = model.reqParam
            if (!TextUtils.isEmpty(reqParam)) {
                try {
                    val urlDecoderStr = URLDecoder.decode(reqParam, "UTF-8")
                    val jsonObject = JSONObject(urlDecoderStr)
                    for (key in jsonObject.keys()) {
                        val value = jsonObject.optString(key)
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            feedUrl.addParam(key, value)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val extra = JSONObject()
            extra.put("schema", model.uri.toString())
            SchemaReporter.reportEnterRoomParam(
                method, 1, method, from,
                "draw", extra
            )
            // result stays null only if model.uri is null, and result == true turns that case into
            // false.
            var result: Boolean? = null
            model?.uri?.let {
                result = RoomDrawLauncher.openRoomDraw(
                    context, feedUrl.build(), feedUrlOrigin, reqFrom,
                    from, method, it, model
                )
            }
            result?.let {
                if (it) {
                    tracer?.markCoreSchemaEnd()
                    tracer?.report()
                }
            }
            return result == true
        }
        return false
    }
}
