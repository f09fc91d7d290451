/*
 * Factory object that builds a new ProgressServiceContext on each call. SubscriptionHub.bind
 * passes it to scopedViewModel first, and the redirect hook can supply the instance instead.
 */
package app.room.subscription

import app.toolbar.registry.ProgressServiceContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object SubscriptionHubProviderB : Function0<ProgressServiceContext> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): ProgressServiceContext {
        val result = PatchProxy.proxy(
            emptyArray(),
            this,
            changeQuickRedirect,
            false,
            48564
        )
        if (result.isSupported) {
            return (result.result as ProgressServiceContext)
        }
        return ProgressServiceContext()
    }
}
