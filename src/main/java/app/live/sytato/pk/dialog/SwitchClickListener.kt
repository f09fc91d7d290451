/*
 * A click listener bound to one PkSwitchItem. It forwards the clicked view and the item's type to
 * onTagClicked.
 */
package app.live.sytato.pk.dialog

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SwitchClickListener(val dialog: OnTagClickListener, val item: PkSwitchItem) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 14055).isSupported) {
            // The view must be non-null, because the assertion throws otherwise. Only type is
            // passed to identify the row.
            dialog.onTagClicked(view!!, item.type)
        }
    }
}
