/*
 * Forwards every IAnnieNetworkService call unchanged to the implementation that ServiceLocator
 * returns for that interface. The target is looked up once, when this object is constructed, and
 * then kept for its lifetime. Each argument, including the nullable ones, is passed through as
 * received. Each result, including null, is returned without inspection or caching, so all
 * behaviour comes from the located implementation.
 */
package app.io.loader

import android.content.Context
import app.service2.ServiceLocator
import com.bytedance.android.annie.service.network.IAnnieNetworkService
import com.google.gson.JsonObject
import java.io.InputStream

class DelegatingNetworkService : IAnnieNetworkService {
    /**
     * Resolved during construction, so a registration made after this object exists is not seen. A
     * failure in the lookup surfaces from the constructor, not from a later call.
     */
    private val delegate: IAnnieNetworkService = ServiceLocator.getService(IAnnieNetworkService::class.java)

    /**
     * Reads the delegate's getCommonParams getter through Kotlin's property syntax; the same
     * pattern is used for hostDomain and networkAccessType below.
     */
    override fun getCommonParams(): Map<String, String>? {
        return delegate.commonParams
    }

    /**
     * The nullable headers and extraInfo are handed on as they are, so the delegate must accept
     * null for them.
     */
    override fun downloadFileStreaming(
        enableStream: Boolean,
        taskId: Int,
        url: String,
        headers: MutableList<android.util.Pair<String, String>>?,
        extraInfo: Any?
    ): IoSupplier<HttpResponse>? {
        return delegate.downloadFileStreaming(enableStream, taskId, url, headers, extraInfo)
    }

    override fun getHostDomain(): String? {
        return delegate.hostDomain
    }

    override fun downloadFile(
        enableStream: Boolean,
        taskId: Int,
        url: String,
        headers: MutableList<android.util.Pair<String, String>>?,
        extraInfo: Any?
    ): IoSupplier<HttpResponse>? {
        return delegate.downloadFile(enableStream, taskId, url, headers, extraInfo)
    }

    override fun getNetworkAccessType(): String? {
        return delegate.networkAccessType
    }

    /**
     * Exceptions thrown by the delegate's handler propagate to the caller, because nothing here
     * catches them.
     */
    override fun handleFetchError(
        view: android.view.View?,
        url: String,
        method: String?,
        throwable: Throwable?
    ) {
        delegate.handleFetchError(view, url, method, throwable)
    }

    override fun handleStatusCodeInterception(response: JsonObject?, context: Context?) {
        delegate.handleStatusCodeInterception(response, context)
    }

    /**
     * Returns whatever stream the delegate opens; closing it remains the caller's responsibility.
     */
    override fun doPost(
        url: String,
        contentType: String?,
        headers: Map<String, String>?,
        params: Map<String, Any>?
    ): InputStream? {
        return delegate.doPost(url, contentType, headers, params)
    }

    override fun get(
        url: String,
        headers: MutableList<android.util.Pair<String, String>>?
    ): IoSupplier<HttpResponse>? {
        return delegate.get(url, headers)
    }

    /**
     * The length and md5Stub values go through untouched; this class does not check them against
     * body.
     */
    override fun uploadFile(
        mode: Int,
        url: String,
        headers: MutableList<android.util.Pair<String, String>>?,
        mediaType: String?,
        body: ByteArray?,
        length: Long,
        md5Stub: String?
    ): IoSupplier<HttpResponse>? {
        return delegate.uploadFile(mode, url, headers, mediaType, body, length, md5Stub)
    }

    override fun post(
        url: String,
        headers: MutableList<android.util.Pair<String, String>>?,
        mediaType: String?,
        body: ByteArray?
    ): IoSupplier<HttpResponse>? {
        return delegate.post(url, headers, mediaType, body)
    }
}
