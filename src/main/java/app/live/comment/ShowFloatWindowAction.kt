/*
 * Re-initialises the broadcast float-window manager when invoked, using the context it was built
 * with. It is typed as a one-argument function over a nullable Long, so it can receive a timer's
 * tick value, which it ignores. If the broadcast service has no manager, the safe call means
 * nothing happens.
 */
package app.live.comment

import android.content.Context
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import kotlin.jvm.internal.Lambda

class ShowFloatWindowAction(private val context: Context) :
    Lambda<Unit>(1), Function1<Long?, Unit> {
    /**
     * The tick value matters only as an argument passed to the patch redirect.
     */
    override fun invoke(aLong: Long?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(aLong),
                this,
                changeQuickRedirect,
                false,
                43857
            ).isSupported
        ) {
            return
        }
        // The manager is looked up at invocation time, not when the action is constructed.
        ServiceLocator.getService(IBroadcastService::class.java).broadcastFloatWindowManager()
            ?.init(context)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
