/*
 * Factory object that builds a new CastScreenConnectDataContext on each call. SubscriptionHub.bind
 * passes it to scopedViewModel second, and the redirect hook can supply the instance instead.
 */
package app.room.subscription

import app.cast.episode.CastScreenConnectDataContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object SubscriptionHubProviderA : Function0<CastScreenConnectDataContext> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): CastScreenConnectDataContext {
        val result = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            48563
        )
        if (result.isSupported) {
            return (result.result as CastScreenConnectDataContext)
        }
        return CastScreenConnectDataContext()
    }
}
