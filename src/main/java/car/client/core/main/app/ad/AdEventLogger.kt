/*
 * Sends ad track URLs as GET requests on one shared OkHttp client. Each request is queued
 * asynchronously, so reportTrack returns at once; failures are only logged, and responses are only
 * closed.
 */
package car.client.core.main.app.ad

import android.util.Log
import com.ss.android.ugc.aweme.base.model.UrlModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Sends an ad's third-party track URLs for an event label (e.g. "play_valid"). */
object AdEventLogger {
    private const val TAG = "AdEventLogger"

    /**
     * Built on first use and reused afterwards, so all requests share one connection pool.
     */
    private val client: OkHttpClient by lazy { OkHttpClient() }

    /** Requests (GET) each track URL of [trackUrls] once; blank URLs are skipped. */
    fun reportTrack(label: String, trackUrls: UrlModel?, creativeId: Long?, logExtra: String?) {
        // A null UrlModel or a null url list ends the call with nothing sent.
        val urls = trackUrls?.urlList?.filter { !it.isNullOrBlank() } ?: return
        for (url in urls) {
            // OkHttp's url() throws IllegalArgumentException for text that is not an http or https
            // URL. That URL is logged and skipped, and the rest are still sent.
            val request = try {
                Request.Builder().url(url).get().build()
            } catch (e: IllegalArgumentException) {
                Log.w(TAG, "bad track url for $label: $url")
                continue
            }
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.w(TAG, "track $label failed, creative $creativeId: $e")
                }

                override fun onResponse(call: Call, response: Response) {
                    // Closing the response releases its connection; the body is never read.
                    response.close()
                }
            })
        }
    }
}
