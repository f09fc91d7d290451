/*
 * Returns the icon container ViewGroup of the host KtvFeedView, looked up by id on every invoke
 * rather than held, so each call sees the current view tree; a supported patch result takes
 * precedence.
 */
package app.ktv.audience.sei

import android.view.ViewGroup
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class IconContainerProvider(private val host: KtvFeedView) : () -> ViewGroup? {
    override fun invoke(): ViewGroup? {
        val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 77620)
        if (!patch.isSupported) return host.findViewById<ViewGroup>(R.id.multiple_ktv_icon_container) else return patch.result as ViewGroup?

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
