/*
 * A Runnable that stores a non-null view's x in ClearScreenHelper.originalXs, keyed by the view's
 * id, when run.
 */
package app.common.image

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 保存原始X位置
 */
class ViewXSaver(val view: View) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43972).isSupported) {
            return
        }
        // This step is skipped when originalXs is null; the x stored is the value at the moment
        // run executes.
        ClearScreenHelper.originalXs?.put(view.id, view.x)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
