/*
 * Supplies the animation image view of a KtvFeedView on demand: each invoke looks it up by id
 * under the host, unless a supported patch from PatchProxy answers first and its result is
 * returned instead.
 */
package app.ktv.audience.sei

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class AnimationViewProvider(private val host: KtvFeedView) : () -> HSImageView? {
    override fun invoke(): HSImageView? {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 77621)
        if (!patch.isSupported) return host.findViewById<HSImageView>(R.id.multiple_ktv_animation_view) else return patch.result as HSImageView?

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
