/*
 * Dismisses the sheet's dialog when the empty area is tapped, unless a patch for method id 35690
 * handles it. ensureView attaches it regardless of the flags.
 */
package app.cast.screen.actionsheet

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class EmptyViewDismissListener(private val actionSheet: CastScreenActionSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 35690).isSupported) actionSheet.dialog!!.dismiss()
    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
