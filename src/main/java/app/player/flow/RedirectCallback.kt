/*
 * Resolves a play URL to its redirect target for VideoUrlProvider using a Cronet request. Each
 * callback cancels the request at once, because only the redirect location or status code is
 * needed. If the provider has cleared isRequesting, the result is dropped. A missing location
 * retries through sendRequest, using the provider's shared retryCount until
 * VideoCheckSettings.maxCount, and then posts onError on the UI thread. A location is passed
 * through buildPlayUrl and posted to onSuccess.
 */
package app.player.flow

import app.feed.safetycheck.VideoCheckSettings
import app.player.flow.cache.UrlRequestCallback
import app.thread2.WeakRef
import app.thread2.uiThread
import com.melveren.org.chromium.net.CronetEngine
import com.melveren.org.chromium.net.UrlRequest
import com.melveren.org.chromium.net.UrlResponseInfo

internal class RedirectCallback(
    private val provider: VideoUrlProvider,
    private val callback: WeakRef<VideoUrlProvider>,
    private val engine: CronetEngine,
    private val url: String,
    private val onSuccess: (String) -> Unit,
    private val onError: () -> Unit
) : UrlRequestCallback() {
    override fun onRedirectReceived(request: UrlRequest, info: UrlResponseInfo, location: String?) {
        request.cancel()
        if (!provider.isRequesting) return
        if (location == null) {
            if (provider.retryCount < VideoCheckSettings.maxCount) {
                provider.retryCount++
                // retry
                provider.sendRequest(
                    callback,
                    engine,
                    url,
                    onSuccess,
                    onError
                )
            } else {
                callback.uiThread { onError() }
            }
        } else {
            callback.uiThread { onSuccess(VideoUrlProvider.buildPlayUrl(location)) }
        }
    }

    override fun onResponseStarted(
        request: UrlRequest?,
        info: UrlResponseInfo?
    ) {
        request?.cancel()
        if (!provider.isRequesting) return
        // Any status other than 302, including a null info (the safe call yields null), counts as
        // a failed attempt and uses the same retryCount as the redirect path.
        if (info?.httpStatusCode != 302) {
            // 非302状态
            if (provider.retryCount < VideoCheckSettings.maxCount) {
                provider.retryCount++
                // retry
                provider.sendRequest(
                    callback,
                    engine,
                    url,
                    onSuccess,
                    onError
                )
            } else {
                callback.uiThread { onError() }
            }
        }

    }
}
