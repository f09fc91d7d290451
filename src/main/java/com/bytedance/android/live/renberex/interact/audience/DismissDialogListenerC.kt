/*
 * Singleton OnClickListener whose only effect is to dismiss the clicked dialog; which is ignored
 * apart from being passed to PatchProxy.
 */
package com.bytedance.android.live.renberex.interact.audience

import android.content.DialogInterface

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissDialogListenerC : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun onClick(dialog: DialogInterface, which: Int) {
        // An early return here keeps the dialog showing.
        if (PatchProxy.proxy(arrayOf(dialog, Integer.valueOf(which)), this, changeQuickRedirect, false, 17391).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
