/*
 * Stands in as an IAnnieNetworkService that never touches the network. Every request method,
 * including get, post, uploadFile, downloadFile and downloadFileStreaming, returns one shared
 * IoSupplier, and doPost returns null instead. Each get() on that supplier builds a new
 * HttpResponse with its default constructor. The query methods return an empty map or empty
 * strings, and the two error hooks do nothing.
 */
package app.io.loader

import android.content.Context
import android.view.View
import com.bytedance.android.annie.service.network.IAnnieNetworkService
import com.google.gson.JsonObject
import java.io.InputStream

// Fallback that answers every request with the same supplier of an empty response.
class DefaultNetworkService : IAnnieNetworkService {
    /**
     * Kotlin's lazy creates the supplier once, on first use, and synchronizes that creation by
     * default, so every later request gets the same instance.
     */
    private val defaultServiceLazy = lazy {
        object : IoSupplier<HttpResponse> {
            override fun get(): HttpResponse = HttpResponse()
        }
    }

    /**
     * Ignores url and headers, so callers cannot tell one request from another by the supplier
     * they get back.
     */
    override fun get(
        url: String,
        headers: MutableList<android.util.Pair<String, String>>
    ): IoSupplier<HttpResponse> = defaultService

    override fun uploadFile(
        mode: Int,
        url: String,
        headers: MutableList<android.util.Pair<String, String>>,
        mediaType: String,
        body: ByteArray,
        length: Long,
        md5Stub: String
    ): IoSupplier<HttpResponse> = defaultService

    override fun post(
        url: String,
        headers: MutableList<android.util.Pair<String, String>>,
        mediaType: String,
        body: ByteArray
    ): IoSupplier<HttpResponse> = defaultService

    /**
     * A fresh emptyMap() result is read-only, so callers must not try to add parameters to it.
     */
    override fun getCommonParams(): Map<String, String> = emptyMap()

    override fun getHostDomain(): String = ""

    override fun getNetworkAccessType(): String = ""

    /**
     * Errors are swallowed here: nothing is logged or rethrown, so a caller relying on this hook
     * to surface failures sees nothing.
     */
    override fun handleFetchError(
        view: View?,
        url: String,
        method: String,
        throwable: Throwable
    ) {
    }

    override fun handleStatusCodeInterception(response: JsonObject?, context: Context?) {
    }

    override fun downloadFileStreaming(
        enableStream: Boolean,
        taskId: Int,
        url: String,
        headers: MutableList<android.util.Pair<String, String>>,
        extraInfo: Any
    ): IoSupplier<HttpResponse> = defaultService

    override fun downloadFile(
        enableStream: Boolean,
        taskId: Int,
        url: String,
        headers: MutableList<android.util.Pair<String, String>>,
        extraInfo: Any
    ): IoSupplier<HttpResponse> = defaultService

    /**
     * Unlike the supplier-returning methods, doPost yields no stream at all, so callers must
     * handle null.
     */
    override fun doPost(
        url: String,
        contentType: String,
        headers: Map<String, String>,
        params: Map<String, Any>
    ): InputStream? = null

    /**
     * This getter has no backing field, so declaring it after its use in the methods above causes
     * no initialization-order problem.
     */
    private val defaultService: IoSupplier<HttpResponse>
        get() = defaultServiceLazy.value
}
