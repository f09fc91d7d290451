/*
 * Click handler for ExclusiveGiftGuideDialog's primary action. Each click dismisses the dialog
 * unless PatchProxy reports the call handled, and in that case nothing else happens.
 */
package live.gift.fastgift

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PrimaryClickListener constructor(val dialog: ExclusiveGiftGuideDialog) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 61670).isSupported) {
            return
        } else {
            this.dialog.dismiss()
        }
    }
}
