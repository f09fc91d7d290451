/*
 * Click listener that passes code 3 to the panel's onFastGiftClick unless a patch takes the call.
 * Unlike GiftSendClickListener, it checks no send permission first.
 */
package live.gift.fastgift

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PanelSwitchClickListener(val panel: FastGiftView) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        val arrayOfObject = arrayOfNulls<Any>(1)
        arrayOfObject[0] = view
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 61592).isSupported) {
            return
        }
        panel.onFastGiftClick(3)
    }
}
