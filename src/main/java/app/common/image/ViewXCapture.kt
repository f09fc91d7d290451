/*
 * A Runnable that records a possibly null view's current x under its id in
 * ClearScreenHelper.originalXs when run.
 */
package app.common.image

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 捕获原始X位置
 */
class ViewXCapture(val view: View?) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43975).isSupported) {
            return
        }
        // This step is skipped when originalXs is null; both the id and the x are read at the
        // moment run executes.
        ClearScreenHelper.originalXs?.put(view?.id!!, view?.x)
    }

     companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null

    }
}
