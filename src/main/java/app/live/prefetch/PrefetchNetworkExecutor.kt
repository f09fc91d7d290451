/*
 * Runs prefetch requests synchronously on one lazily created OkHttpClient that every instance
 * shares, after passing the URL through NetworkUtils.filterUrl.
 */
package app.live.prefetch

import app.prefetch.NetworkExecutor
import com.ss.android.common.util.NetworkUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class PrefetchNetworkExecutor : NetworkExecutor {
    override fun execute(request: Request): Response {
        val url = NetworkUtils.filterUrl(request.url.toString())
        // A null filter result leaves the request unchanged.
        val mapped = if (url != null) request.newBuilder().url(url).build() else request
        return CLIENT.newCall(mapped).execute()
    }

    private companion object {
        val CLIENT by lazy { OkHttpClient() }
    }
}
