/*
 * Configures the feed loader for the hot live entrance. It supplies a fixed feed URL on the SDK's
 * live host domain, a constant auto-enter reason and an empty merge key, and each of these ignores
 * its params.
 */
package g.a.a.a.b1.hotentrance

import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds the feed config for the hot live entrance.
 */
class HotFeedUrlHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val provider = object : FeedLoader() {
        // The host domain is read on every call, so the URL follows whatever domain the SDK
        // context returns.
        override fun buildFeedUrl(params: Map<String, String>?) =
                "https://" + GarviNiaSDKContext.getLiveHostDomain() + "/webcast/feed/?style=2&channel_id=94349532216"

        override fun getAutoEnterReason(isAuto: Boolean, params: Map<String, String>?): String {
            return "enter_auto_hot"
        }

        override fun buildMergeKey(params: Map<String, String>?) = ""
    }
}
