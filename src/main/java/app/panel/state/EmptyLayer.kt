/*
 * Forwards an HTTP request from a web page to the native network service and sends the parsed
 * reply back. handle reads url, method, headers, query params and body from a JsonObject. It then
 * runs RequestMapper on the io scheduler, which calls back into buildUrl, toHeaderPairs and
 * parseResponse, and delivers the result on the main thread to ResponseConsumer, or any error to
 * ErrorConsumer. numToString is written by handle and read later by ResponseConsumer, so it holds
 * the flag of the latest call.
 */
package app.panel.state

import android.net.Uri
import android.util.Pair
import app.io.loader.DelegatingNetworkService
import app.io.loader.HttpResponse
import annie.AnnieServices
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import java.util.Locale

/**
 * HTTP 请求处理器。
 */
class EmptyLayer : BaseHybridHandler<Any, String>() {

    val httpClient: DelegatingNetworkService = DelegatingNetworkService()
    private var disposable: Disposable? = null
    var numToString: Boolean = false

    override fun handle(params: Any, context: BridgeContext) {
        val json = params as JsonObject

        // A missing url throws before anything is scheduled. The method is lowercased so that
        // "POST" matches RequestMapper's "post" check, and any other method is sent as GET.
        val url = json["url"]?.asString ?: throw NullPointerException()
        val method = json["method"]?.asString?.lowercase(Locale.getDefault()) ?: "get"
        val headers = json["headers"]?.asJsonObject ?: JsonObject()
        val paramsObj = json["params"]?.asJsonObject ?: JsonObject()
        val data = json["data"]?.asJsonObject ?: JsonObject()
        numToString = json["num_to_string"]?.asBoolean ?: false

        // Every request carries this marker, which buildUrl appends to the query string.
        paramsObj.addProperty("live_request_from_jsb", 1)
        // When the injector is enabled and the URL targets the user endpoint, a non-empty
        // sec_user_id causes anchor_id to be dropped, so only sec_user_id is sent.
        if (AnnieServices.annieInjector.isEnabled && url.contains("aweme/v1/user/")) {
            val secUid = paramsObj["sec_user_id"]?.asString
            if (!secUid.isNullOrEmpty()) {
                paramsObj.remove("anchor_id")
            }
        }

        // just(method) feeds the method into RequestMapper off the main thread.
        disposable = io.reactivex.Observable.just(method)
            .subscribeOn(Schedulers.io())
            .map(RequestMapper(this, url, headers, paramsObj, data))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ResponseConsumer(this, context),
                ErrorConsumer(this, context, url, method)
            )
    }

    override fun release() {
        // Does nothing if handle never ran.
        disposable?.dispose()
    }

    /**
     * 根据请求参数拼成带 Query 的 URL。
     */
    fun buildUrl(url: String, params: JsonObject): String {
        // Params are appended after any query the url already has; "/b?x=1" with {"y":2} gives
        // "/b?x=1&y=2".
        val builder = Uri.parse(url).buildUpon()
        for ((key, value) in params.entrySet()) {
            // A value whose asString throws UnsupportedOperationException, such as a JSON object,
            // is sent as its JSON text, and null becomes "".
            val strValue = try {
                value?.asString
            } catch (_: UnsupportedOperationException) {
                value?.toString()
            } ?: ""
            builder.appendQueryParameter(key, strValue)
        }
        return builder.toString()
    }

    /**
     * 解析 HTTP 响应为 JsonObject。
     */
    fun parseResponse(response: HttpResponse): JsonObject {
        val result = JsonObject()
        // The body must be a JSON object, or asJsonObject throws and the error reaches
        // ErrorConsumer. The result has the shape {"raw": body, "header": {"x-tt-logid": id}}.
        val parsed = JsonParser().parse(String(response.bytes))
        result.add("raw", parsed.asJsonObject)

        val headerObj = JsonObject()
        // The header name is matched case-insensitively, and a missing header gives "".
        val logId = response.headers
            .firstOrNull { it.first.equals("x-tt-logid", ignoreCase = true) }
            ?.second ?: ""
        headerObj.addProperty("x-tt-logid", logId)
        result.add("header", headerObj)

        return result
    }

    fun toHeaderPairs(headers: JsonObject): MutableList<Pair<String, String>> {
        val list = mutableListOf<Pair<String, String>>()
        for ((key, value) in headers.entrySet()) {
            list.add(Pair(key, value?.asString ?: ""))
        }
        return list
    }
}
