/*
 * Click handler that asks the window's listener to expand back into the app and then records a
 * back-to-app event; each step is skipped when its object is null.
 */
package live.floatwindow

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FloatBackToAppListener(@JvmField val holder: FloatView) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 60888).isSupported) {
            return
        }
        holder.listener?.onFloatExpanded()
        holder.tracker?.reportBackToApp()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
