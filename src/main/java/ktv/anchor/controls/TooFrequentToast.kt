/*
 * A single shared function object that shows the click-too-frequent string resource as a toast,
 * whichever view it is given.
 */
package ktv.anchor.controls

import android.view.View
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object TooFrequentToast : Lambda<Any?>(1), Function1<Any?, Any?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Casts to View before calling the typed overload, so null or another type throws, and returns
     * Unit to the untyped caller.
     */
    override fun invoke(o: Any?): Any? {
        invoke(o as View)
        return Unit
    }

    fun invoke(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 78368).isSupported) return
        ToastUtils.showResToast(R.string.garvinia_ktv_click_too_frequent)
    }
}
