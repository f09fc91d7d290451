/*
 * Holds the playable source of one video and resolves a play endpoint to its redirect target.
 * setModel loads a PlayAddr, either as an MP4 URL list or as a DASH VideoModel, and clears
 * isRequesting so an in-flight resolution drops its result. resolveRedirect works only when the
 * last URL was a play endpoint. It sends a request that does not follow redirects, on a background
 * thread through Cronet or OkHttp, and retries on a missing location. The location, decorated by
 * buildPlayUrl, is delivered to onSuccess on the UI thread. needsRedirect is consumed by the first
 * resolveRedirect, so a second call before the next setModel goes straight to onError.
 */
package app.player.flow

import android.os.Build
import app.feed.ready.PlayAddr
import app.feed.safetycheck.VideoCheckSettings
import app.player.flow.cache.CacheFactories
import app.player.flow.cache.CronetFlags
import app.net.url.UrlBuilder
import app.thread2.AppExecutors2
import app.thread2.WeakRef
import app.thread2.doAsync
import app.thread2.uiThread
import app.video.preload.PreloadTaskFactory
import com.bytedance.common.utility.Logger
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.model.VideoModel
import com.melveren.org.chromium.net.CronetEngine
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 获取 play url 并处理重定向，重定向失败时会重新请求，
 * 直到重试次数用尽 [VideoCheckSettings.getMaxCount] 或者请求成功
 *
 * resolveRedirect 发起重定向
 * setModel 中断进行中的重定向
 *
 */
class VideoUrlProvider : VideoUrlSource {

    private var mainUrl: String? = null
    private var fallbackUrl: String? = null
    /**
     * Set only by parseUrlModel when the last URL is a play endpoint; cleared by resolveRedirect
     * and parseVideoModel.
     */
    private var needsRedirect = false

    private var bitrate = -1
    private var gearName = ""

    private var isH265 = false
    private var cacheKey: String? = null
    private var videoModel: VideoModel? = null
    private var sourceType = VideoSourceType.URL_MP4

    /**
     * Written by setModel and resolveRedirect, and read on the request threads, so writes must be
     * visible across threads.
     */
    @Volatile
    internal var isRequesting = false
    /**
     * Shared by the OkHttp path and RedirectCallback, and reset per resolveRedirect. With maxCount
     * 3 the counter goes 0→1→2→3 over three retries, and the fourth failure reports onError, so
     * there are four attempts in all.
     */
    internal var retryCount = 0

    private var resolution: Resolution = Resolution.High
    override fun isH265(): Boolean {
        return isH265
    }

    override fun getResolution(): Resolution {
        return resolution
    }

    override fun resolveRedirect(onSuccess: (String) -> Unit, onError: () -> Unit) {
        isRequesting = true
        retryCount = 0
        // Without a pending redirect, onError runs synchronously on the caller's thread, not
        // through uiThread, and isRequesting stays true.
        val url = fallbackUrl.takeIf { needsRedirect } ?: return onError()
        needsRedirect = false
        // The first lambda takes the weak reference and an ignored second argument, and posts
        // onError to the UI thread through that reference.
        doAsync({ weakRef, _ -> weakRef.uiThread { onError() } }) {
            when {
                // Cronet is used only when the flag is enabled and a cached engine exists;
                // otherwise OkHttp is used.
                !CronetFlags.useCronet.enabled -> requestUrl(it, url, onSuccess, onError)
                else -> {
                    val cronetEngine = CacheFactories.cacheCronetEngine
                    if (cronetEngine != null) {
                        sendRequest(
                            it,
                            cronetEngine,
                            url,
                            onSuccess,
                            onError
                        )
                    } else {
                        requestUrl(it, url, onSuccess, onError)
                    }
                }
            }
        }
    }

    internal fun sendRequest(
        weak: WeakRef<VideoUrlProvider>,
        cronetEngine: CronetEngine,
        url: String,
        onSuccess: (String) -> Unit,
        onError: () -> Unit
    ) {
        val executor = AppExecutors2.ioPool
        // Each attempt gets a new callback and request; the callback calls back into sendRequest
        // to retry.
        val callback = RedirectCallback(this, weak, cronetEngine, url, onSuccess, onError)
        val requestBuilder = cronetEngine.newUrlRequestBuilder(url, callback, executor)
            .allowDirectExecutor()
            .build()
        requestBuilder.start()
    }

    override fun setModel(model: PlayAddr) {
        // Pending results from RedirectCallback or requestUrl are ignored until resolveRedirect
        // sets the flag again.
        isRequesting = false // 打断 requestUrl
        when (model.sourceType) {
            VideoSourceType.URL_MP4 -> parseUrlModel(model)
            VideoSourceType.VIDEO_MODEL_DASH -> parseVideoModel(model)
        }
    }

    override fun getCacheKey() = cacheKey

    override fun getPlayUrl(): String? {
        return mainUrl?.let { buildPlayUrl(it) }
    }

    override fun getSourceType(): VideoSourceType {
        return sourceType
    }

    override fun getVideoModel(): VideoModel? {
        return videoModel
    }

    override fun getFallbackUrl(): String? {
        return fallbackUrl
    }

    override fun getBitrate(): Int {
        return bitrate
    }

    override fun getGearName(): String? {
        return gearName
    }

    private fun parseUrlModel(model: PlayAddr) {
        isH265 = model.isH265
        // A null or empty list leaves mainUrl, fallbackUrl and needsRedirect cleared.
        mainUrl = null
        fallbackUrl = null
        needsRedirect = false
        model.urlList.takeUnless { it.isNullOrEmpty() }?.let { urlList ->
            mainUrl = urlList.first()
            // 只有最后一个地址是 play 接口时才需要重定向
            fallbackUrl = urlList.last()
                .takeIf { it.contains("/aweme/v1/play/") or it.contains("/aweme/v2/play/") }
            // If the last entry is not a play endpoint, needsRedirect stays false.
            if (fallbackUrl != null) {
                needsRedirect = true
            }
        }
        cacheKey = PreloadTaskFactory.cacheKey(model)
        bitrate = model.bitrate
        gearName = model.gearName
        sourceType = VideoSourceType.URL_MP4

    }

    /**
     * mainUrl, fallbackUrl, bitrate and gearName keep their earlier values here, so getPlayUrl
     * still reflects the last URL model.
     */
    private fun parseVideoModel(model: PlayAddr) {
        isH265 = model.isH265
        videoModel = model.videoModel
        needsRedirect = false
        cacheKey = PreloadTaskFactory.cacheKey(model)
        resolution = model.resolution
        sourceType = VideoSourceType.VIDEO_MODEL_DASH
    }


    private fun <T> requestUrl(
        weak: WeakRef<T>,
        finalUrl: String,
        onSuccess: (String) -> Unit,
        onError: () -> Unit
    ) {
        // Redirects are disabled so that the 3xx Location header can be read instead of followed;
        // a new client is built on each attempt.
        val mWebProxyAddress =
            OkHttpClient.Builder().followRedirects(false).build()
        val location: String? = mWebProxyAddress.newCall(Request.Builder().url(finalUrl).build())
            .execute()
            .use { it.header("location") }
        Logger.i(TAG, "location is $location")
        // Once setModel clears the flag, neither callback is invoked and no retry happens.
        if (isRequesting) {
            if (location == null) {
                if (retryCount < VideoCheckSettings.maxCount) {
                    retryCount++
                    // retry
                    requestUrl(weak, finalUrl, onSuccess, onError)
                } else {
                    weak.uiThread { onError() }
                }
            } else {
                weak.uiThread { onSuccess(buildPlayUrl(location)) }
            }
        }
    }

    companion object {
        /**
         * Appends fixed device and app query parameters to the URL. Used for both the main URL in
         * getPlayUrl and resolved redirect locations.
         */
        internal fun buildPlayUrl(url: String): String {
            val ub = UrlBuilder(url)
            ub.addString("device_platform", "android")
            ub.addString("device_type", Build.MODEL)
            ub.addString("version_code", "180")
            ub.addString("device_id", AppLog.r())
            ub.addString(
                "channel", AwemeApplication.getInstance().channel
            )
            ub.addString("app_name", "aweme")
            ub.addString("os_version", Build.VERSION.RELEASE)
            ub.addString("aid", "2955")
            return ub.build()
        }

        private const val TAG = "VideoUrlProvider"
    }
}
