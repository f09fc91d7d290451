/*
 * Supplies a gift context on demand. Each invoke asks IGiftService through ServiceLocator, unless
 * a redirect accepts the call and returns its own result.
 */
package app.live.vs.episode.observers

import app.core.ServiceLocator
import com.bytedance.android.live.gift.IGiftService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.f0
import kotlin.jvm.internal.Lambda

/**
 * This is a zero-argument function object. The shared INSTANCE is what EpisodeChangeObserver sets
 * as the gift context provider.
 */
class GiftContextSupplier : Lambda<f0>(0), () -> f0 {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = GiftContextSupplier()
    }

    override fun invoke(): f0 {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52152)
        if (result.isSupported) {
            return result.result as f0
        }
        // The service is asked on every call, and nothing is cached here.
        return ServiceLocator.getService(IGiftService::class.java).provideGiftContext()
    }
}
