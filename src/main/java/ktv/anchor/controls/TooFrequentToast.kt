package ktv.anchor.controls

import android.view.View
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import r.p_2
import r.w.c.l_2
import r.w.d.k_2

/**
 * Shared single instance; the clicked view is not used, only the toast is shown.
 */
object TooFrequentToast : k_2(1), l_2<Any?, Any?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(o: Any?): Any? {
        invoke(o as View)
        return p_2.a
    }

    /**
     * Shows the same resource toast for every view.
     */
    fun invoke(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 78368).isSupported) return
        ToastUtils.showResToast(R.string.garvinia_ktv_click_too_frequent)
    }
}
