/*
 * Sends the HTTP request described by a JSON bridge payload and returns the parsed body plus the
 * response log id. handle reads url, method, headers, query params and body, and tags the query.
 * It then runs RequestFunction on the io scheduler; RequestFunction calls executePost or
 * executeGet, and both build the URL, send through INetworkService and shape the reply in
 * parseResponse. The outcome reaches ResultConsumer or PkTimeDialogFragment on the main thread,
 * and onDestroy disposes the pending subscription.
 */
package app.bridge.handler

import android.net.Uri
import app.bridge.UrlProcessor
import app.core.ServiceLocator
import app.live.base.model.NameValuePair
import app.live.room.config.StreamResponse
import com.bytedance.android.live.network.api.INetworkService
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import kotlin.jvm.internal.Ref
import com.meituan.robust.ChangeQuickRedirect

/**
 * Sends an HTTP request for the web page and returns the raw response body and log id.
 */
class EmptyBridgeHandler : BaseHybridHandler<Any, Any>() {
    private var disposable: Disposable? = null
    internal var numToString = false

    override fun handle(data: Any?, context: BridgeContext) {
        val json =  data as JsonObject
        // data must be a JsonObject, otherwise a ClassCastException is thrown. A missing url
        // throws NullPointerException synchronously, before any request starts.
        var url = json.get("url")?.asString ?: throw NullPointerException()
        // The method is lowercased so that RequestFunction's "post" check also matches "POST"; a
        // missing method defaults to "get".
        val method = json.get("method")?.asString?.lowercase(Locale.getDefault()) ?: "get"
        val headers = json.get("headers")?.asJsonObject ?: JsonObject()
        val payload = json.get("params")?.asJsonObject ?: JsonObject()
        val body = json.get("data")?.asJsonObject ?: JsonObject()
        numToString = json.get("num_to_string")?.asBoolean ?: false
        val paramsHolder = Ref.ObjectRef<JsonObject?>().apply { element = addSystemParams(payload) }
        // subscribe gets a success consumer and an error consumer; anything thrown in the map
        // step, such as an I/O or parse error, goes to the second.
        disposable = Observable.just(method)
                .subscribeOn(Schedulers.io())
                .map(RequestFunction(this, url, headers, paramsHolder.element!!, body))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(this, context, paramsHolder, url, method),
                        PkTimeDialogFragment<Any>(this, url, method, paramsHolder, context)
                )
    }

    override fun onDestroy() {
        disposable?.dispose()
    }

    // marks the query as coming from the JS bridge
    private fun addSystemParams(params: JsonObject?): JsonObject {
        // Adds the flag to the caller's object in place and returns it, so {"a":"1"} becomes
        // {"a":"1","live_request_from_jsb":1}.
        return params?.apply { addProperty("live_request_from_jsb", 1) } ?: JsonObject()
    }

    internal fun executePost(url: String, headers: JsonObject, params: JsonObject, postData: JsonObject): JsonObject {
        val contentType: String
        val bytes: ByteArray
        // Only an exact "application/json" header value selects a JSON body; "application/json;
        // charset=utf-8" or a missing header falls through to form encoding.
        if (headers.get("Content-Type")?.asString == "application/json") {
            bytes = postData.toString().toByteArray(Charsets.UTF_8)
            contentType = "application/json; charset=UTF-8"
        } else {
            bytes = ByteArrayOutputStream().apply {
                postData.entrySet().forEach { entry ->
                    if (size() > 0) {
                        write('&'.toInt())
                    }
                    val name = URLEncoder.encode(entry.key, "UTF-8")
                    // Values must be JSON primitives; an object value throws here, with no
                    // fallback like the one in buildUrl.
                    val value = URLEncoder.encode(entry.value?.asString ?: "", "UTF-8")
                    write(name.toByteArray(Charset.forName("UTF-8")))
                    write('='.toInt())
                    write(value.toByteArray(Charset.forName("UTF-8")))
                }
            }.toByteArray()
            contentType = "application/x-www-form-urlencoded; charset=UTF-8"
        }
        // execute() blocks, which is why this runs on the io scheduler; the query is appended
        // before UrlProcessor.process sees the URL.
        return ServiceLocator.getService(INetworkService::class.java)
                .post(UrlProcessor.process(buildUrl(url, params)), toHeaderList(headers), contentType, bytes)
                .execute()
                .let { parseResponse(it) }
    }

    internal fun executeGet(url: String, headers: JsonObject, params: JsonObject): JsonObject {
        return ServiceLocator.getService(INetworkService::class.java)
                .get(UrlProcessor.process(buildUrl(url, params)), toHeaderList(headers))
                .execute()
                .let { parseResponse(it) }
    }

    private fun buildUrl(url: String, payload: JsonObject): String {
        val builder = Uri.parse(url)
                .buildUpon()
        val iterator = payload.entrySet().iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // A primitive gives its text, so the number 1 becomes "1"; an object throws
            // UnsupportedOperationException and falls back to its JSON text.
            val value = try {
                entry.value?.asString
            } catch (e: UnsupportedOperationException) {
                entry.value?.toString()
            }
            builder.appendQueryParameter(entry.key, value ?: "")
        }
        return builder.toString()
    }

    private fun parseResponse(httpResponse: StreamResponse): JsonObject {
        val result = JsonObject()
        val child = JsonParser()
                .parse(httpResponse.body.toString(Charsets.UTF_8))
        // A body whose top level is not a JSON object throws here and fails the stream; the result
        // has the shape {raw, header: {x-tt-logid}}.
        result.add("raw", child.asJsonObject)
        val headerObJsonObject = JsonObject()
        // Header names match case-insensitively and the first match wins; with no match the log id
        // is an empty string.
        val logId = httpResponse.headers?.firstOrNull { it.name.equals("x-tt-logid", ignoreCase = true) }?.value
        headerObJsonObject.addProperty("x-tt-logid", logId ?: "")
        result.add("header", headerObJsonObject.asJsonObject)
        return result
    }

    private fun toHeaderList(headers: JsonObject): List<NameValuePair> {
        val result = ArrayList<NameValuePair>()
        val iterator = headers.entrySet().iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            result.add(NameValuePair(entry.key, entry.value?.asString ?: ""))
        }
        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
