/*
 * Click handler that reports a return to full screen with the "in" tag and the tracker's source,
 * then tells the listener the window was clicked.
 */
package live.floatwindow

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FloatRestoreListener(@JvmField val holder: FloatView) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 60889).isSupported) {
            return
        }
        MiniWindowReporter.getInstance().reportReturnFull("in", holder.tracker?.source, holder.containContext, holder.room)
        holder.listener?.onFloatClicked()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
