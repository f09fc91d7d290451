/*
 * Click listener object that dismisses the dialog regardless of which button was pressed.
 */
package com.bytedance.android.live.renberex.interact.audience

import android.content.DialogInterface

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissDialogListenerB : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is boxed so it fits PatchProxy's argument array; a supported result returns before
        // dismissal.
        if (PatchProxy.proxy(arrayOf(dialog, Integer.valueOf(which)), this, changeQuickRedirect, false, 17386).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
