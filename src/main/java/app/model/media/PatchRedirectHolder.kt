package app.model.media

import com.meituan.robust.ChangeQuickRedirect

/**
 * The long-video (theater) APIs: switchRequest names the monitor key under which a failed request
 * to one of them is marked.
 */
class PatchRedirectHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Path of each long-video API, with its monitor key. */
        private val MONITOR_KEYS = linkedMapOf(
            "/aweme/v1/lvideo/submit/history/" to "lvideo_submit_history",
            "/aweme/v1/lvideo/query/history/" to "lvideo_query_history",
            "/aweme/v1/long/video/feed/" to "long_video_feed",
            "/aweme/v1/long/video/filter/" to "long_video_filter",
            "/aweme/v1/long/video/meta/" to "long_video_meta",
            "/aweme/v1/long/video/aweme/" to "long_video_aweme",
            "/aweme/v1/long/video/list/" to "long_video_list"
        )

        /** The monitor key of a long-video API url; null for any other url. */
        @JvmStatic
        fun switchRequest(url: String?): String? {
            if (url == null) {
                return null
            }
            return MONITOR_KEYS.entries.firstOrNull { url.contains(it.key) }?.value
        }
    }
}
