/*
 * Closes the recharge dialog by calling dismiss when its view is clicked, unless a patch in
 * changeQuickRedirect reports that it has handled the click, in which case nothing else runs.
 */
package app.recharge.custom

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 关闭按钮点击监听器 2
 */
class DismissClickListener2(val fragment: RechargeDialog) : View.OnClickListener {
    
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30949).isSupported) {
            return
        }
        fragment.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
