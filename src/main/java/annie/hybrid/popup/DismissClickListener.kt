/*
 * Click handler that dismisses the dialog of the popup fragment it was built with. If that
 * fragment has no dialog at that moment, the click does nothing.
 */
package annie.hybrid.popup

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Dismisses the popup's dialog when clicked.
 */
class DismissClickListener(val fragment: BasePopupHybridDialog) : View.OnClickListener {
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this as Any, changeQuickRedirect, false, 826).isSupported) return
        fragment.dialog?.dismiss()
    }
}
