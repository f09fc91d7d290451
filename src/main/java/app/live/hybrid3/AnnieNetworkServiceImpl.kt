/*
 * Adapts the host network layer to IAnnieNetworkService. Each request method looks up
 * INetworkService through ServiceLocator on every call, converts the header pairs with
 * ConfigInitializer.convertHeaders, and wraps the service's result with
 * ConfigInitializer.createBridgeHandler into an IoSupplier. When no service is registered, that
 * result is null. The two handler methods act on results instead: one turns a status_code in a
 * bridge response into an error alert, the other sends fetch failures to a WebView or non-WebView
 * error reporter.
 */
package app.live.hybrid3

import android.content.Context
import android.util.Pair
import android.view.View
import android.webkit.WebView
import app.common.api.error.DefaultApiErrorHandler
import app.common.util.ActivityUtils
import app.common.util.ErrorToaster
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.io.loader.HttpResponse
import com.bytedance.android.live.browser.BrowserServiceImpl
import app.webview.monitor.NoOpMonitorDelegate
import com.bytedance.android.live.hybrid.impl.R
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.live.network.response.RequestError
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.google.gson.JsonObject
import java.io.InputStream
import java.util.Locale

class AnnieNetworkServiceImpl : com.bytedance.android.annie.service.network.IAnnieNetworkService {
    override fun get(url: String, headers: List<Pair<String, String>>?):
            app.io.loader.IoSupplier<HttpResponse> {
        // When the service is missing, the safe call yields null, and that null is still handed to
        // createBridgeHandler.
        return ConfigInitializer.createBridgeHandler(ServiceLocator.getService(INetworkService::class.java)?.get(url, ConfigInitializer.convertHeaders(headers)))
    }

    override fun post(
        url: String,
        headers: List<Pair<String, String>>?,
        contentType: String?,
        postBody: ByteArray?
    ): app.io.loader.IoSupplier<HttpResponse> {
        return ConfigInitializer.createBridgeHandler(ServiceLocator.getService(INetworkService::class.java)?.post(url, ConfigInitializer.convertHeaders(headers),
            contentType,
            postBody
        ))
    }

    override fun getCommonParams(): Map<String, String> {
        // Falls back to an empty map when no network service is registered, so callers never get
        // null.
        return ServiceLocator.getService(INetworkService::class.java)?.commonParams ?: mutableMapOf()
    }
    override fun uploadFile(
        fileType: Int,
        url: String,
        headers: List<Pair<String, String>>?,
        path: String?,
        body: ByteArray?,
        offset: Long,
        crcToken: String?
    ) = ConfigInitializer.createBridgeHandler(ServiceLocator.getService(INetworkService::class.java)?.uploadFile(
            fileType, url, ConfigInitializer.convertHeaders(headers), path, body, offset, crcToken
        ))

    /**
     * Unlike the other request methods, this one calls the service without a safe call and returns
     * its stream directly, with no bridge wrapping.
     */
    override fun doPost(
        url: String,
        contentType: String?,
        headers: Map<String, String>?,
        params: Map<String, Any?>?
    ): InputStream = ServiceLocator.getService(INetworkService::class.java).doPost(url, contentType, headers, params)

    override fun getHostDomain(): String {
        // Returns an empty string when the service is missing.
        return ServiceLocator.getService(INetworkService::class.java)?.hostDomain ?: ""
    }

    override fun getNetworkAccessType(): String {
        // The access type reported for the host context is uppercased with the device's default
        // locale.
        return com.bytedance.common.utility.NetworkUtils.getNetworkAccessType(ServiceLocator.getService(
            IHostContext::class.java
        ).context()).uppercase(Locale.getDefault())
    }

    override fun handleStatusCodeInterception(rez: JsonObject?, context: Context?) {
        // Reads rez.raw.status_code as an int; if rez, raw or status_code is absent, the method
        // returns without doing anything.
        val statusCode = rez?.get("raw")?.asJsonObject?.get("status_code")?.asInt ?: return
        val requestError = RequestError()
        // The shared API error handler gets the code under the live_detail tag and may fill
        // requestError; only a non-empty alert from it leads to a visible error.
        DefaultApiErrorHandler.handleError(null, statusCode, "live_detail", requestError, null)
        requestError.takeIf { it.alert.isNullOrEmpty().not() }?.let { error ->
            ActivityUtils.getActivity(context)?.let {
                ErrorToaster.showError(it, error.alert, ResUtil.getString(R.string.garvinia_core_i_have_known))
            }
        }
    }

    override fun handleFetchError(
        nativeHandler: View?,
        url: String,
        method: String,
        error: Throwable
    ) {
        // Any throwable that is not a NetworkException is reported with status code -1.
        val statusCode = (error as? live.network.NetworkException)?.statusCode ?: -1
        val jsbErrorMsg = error.message
        nativeHandler ?: return
        // WebView hosts report through the monitor delegate; any other view goes to the browser
        // service's lynxService, and nothing is reported if that service is null.
        if (nativeHandler is WebView) {
            NoOpMonitorDelegate.instance.resolveDelegate().onScriptMessage(nativeHandler, url, method, statusCode, jsbErrorMsg)
        } else {
            BrowserServiceImpl.getInstance().lynxService
                ?.reportLynxFetchJsbError(nativeHandler, url, method, statusCode, jsbErrorMsg)
        }
    }

    override fun downloadFile(
        requireCommonParams: Boolean,
        method: Int,
        url: String,
        headers: List<Pair<String, String>>?,
        body: Any?
    ): app.io.loader.IoSupplier<HttpResponse> {
        return ConfigInitializer.createBridgeHandler(ServiceLocator.getService(INetworkService::class.java)?.downloadFile(
            requireCommonParams, method, url, ConfigInitializer.convertHeaders(headers), body,
        ))
    }

    override fun downloadFileStreaming(
        requireCommonParams: Boolean,
        method: Int,
        url: String,
        headers: List<Pair<String, String>>?,
        body: Any?
    ): app.io.loader.IoSupplier<HttpResponse> {
        return ConfigInitializer.createBridgeHandler(ServiceLocator.getService(INetworkService::class.java)?.downloadFileStreaming(
            requireCommonParams, method, url, ConfigInitializer.convertHeaders(headers), body,
        ))
    }
}
