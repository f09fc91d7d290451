/*
 * Finds the anchor icon container in a KtvFeedView each time it is invoked. A Robust patch checked
 * through changeQuickRedirect can supply the result before the lookup runs.
 */
package app.ktv.audience.sei

import android.view.ViewGroup
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class AnchorIconContainerGetter(@JvmField val host: KtvFeedView) :
    Lambda<ViewGroup?>(0),
    Function0<ViewGroup?> {
    override fun invoke(): ViewGroup? {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            77613
        )
        if (proxy.isSupported) {
            return proxy.result as ViewGroup?
        }
        // Gives null if the id is absent from the host's hierarchy. Each invocation repeats the
        // search instead of keeping the first result.
        return host.findViewById(R.id.anchor_ktv_icon_container)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
