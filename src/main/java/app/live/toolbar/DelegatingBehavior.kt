package app.live.toolbar

import android.view.View
import app.live.broadcast.toolbar.ToolbarManager3
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 按钮替身对象。
 */
class DelegatingBehavior(val parentBehavior: ToolbarManager3.ToolbarListener) : ToolbarManager3.ToolbarListener {
    override fun shouldShow() = super.shouldShow()

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 47354).isSupported) return
        // The parent's onLoad is never called from here, so the parent receives neither this view
        // nor the DataCenter.
        view.setVisibility(View.VISIBLE)
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 47355).isSupported) return
        // Only clicks go to the parent; shouldShow uses the interface default, not the parent's
        // value.
        parentBehavior.onClick(v)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
