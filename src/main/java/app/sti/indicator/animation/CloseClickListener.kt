/*
 * A click listener that releases the StiStatePresenter it was given on any click. The clicked view
 * is ignored, and the release is skipped when the patch proxy handles the call.
 */
package app.sti.indicator.animation

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class CloseClickListener(manager: StiStatePresenter<*>) : View.OnClickListener {
    public val manager: StiStatePresenter<*>

    init {
        this.manager = manager
    }

    public override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 53535).isSupported) {
            return
        }
        manager.release()
    }

    companion object {
        // Robust hot-fix redirect.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
