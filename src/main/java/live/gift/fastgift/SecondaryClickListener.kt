/*
 * Click handler for ExclusiveGiftGuideDialog's secondary action. It behaves like the primary one:
 * each click dismisses the dialog unless PatchProxy reports the call handled first.
 */
package live.gift.fastgift

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SecondaryClickListener constructor(val dialog: ExclusiveGiftGuideDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 61671).isSupported) {
            return
        } else {
            this.dialog.dismiss()
        }
    }
}
