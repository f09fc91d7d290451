/*
 * Supplies the anchor animation image inside a KtvFeedView on demand. invoke first lets a Robust
 * patch registered in changeQuickRedirect answer the call, and searches the host by view id only
 * when no patch does.
 */
package app.ktv.audience.sei

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class AnchorAnimationViewGetter(@JvmField val host: KtvFeedView) :
    Lambda<HSImageView?>(0),
    Function0<HSImageView?> {
    override fun invoke(): HSImageView? {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            77612
        )
        if (proxy.isSupported) {
            return proxy.result as HSImageView?
        }
        // Returns null when the host has no view with this id. Nothing is cached, so every call
        // searches the view tree again.
        return host.findViewById(R.id.anchor_ktv_animation_view)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
