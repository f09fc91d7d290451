/*
 * Builds appointment item holders for the list by inflating the item layout and wrapping it in an
 * AppointmentViewHolder bound to the fragment shared through FeedLiveDependencies.
 */
package app.feed.fennevan

import android.view.LayoutInflater
import android.view.ViewGroup
import app.live.layout4.BaseViewHolder
import app.live.layout4.ViewHolderFactory
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 预约item的ViewHolder创建器
 */
class AppointmentViewHolderFactory(private val dependencies: FeedLiveDependencies) : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup, vararg payloads: Any): BaseViewHolder<*> {
        // If a patch redirect supports this call, its result is cast and returned as the holder,
        // and inflation is skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, payloads), this, changeQuickRedirect, false, 58169)
        if (result.isSupported) {
            return result.result as AppointmentViewHolder
        }
        // Passing parent gives the view its layout params, while false leaves attaching it to the
        // list.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_appointment_item_vh_layout,
                parent, false)
        return AppointmentViewHolder(view, dependencies.fragment.context, 3, dependencies.fragment)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
