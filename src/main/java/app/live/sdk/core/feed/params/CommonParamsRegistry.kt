package app.live.sdk.core.feed.params

import com.meituan.robust.ChangeQuickRedirect

/**
 * Where the live feed's shared request parameters go: LiveFeedOuterService.putCommonParams hands
 * the host's map to a [Provider] (a patch may supply one, else a DefaultCommonParams).
 */
class CommonParamsRegistry {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** Takes the host's common parameters for the feed's requests. */
    interface Provider {
        fun putCommonParams(params: Map<String, String>)
    }
}
