/*
 * Dialog OnClickListener held as one object so any number of dialogs can share it; each click
 * dismisses the dialog it came from.
 */
package com.bytedance.android.live.renberex.interact.audience

import android.content.DialogInterface

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissDialogListenerD : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Supported PatchProxy results skip dismiss().
        if (PatchProxy.proxy(arrayOf(dialog, Integer.valueOf(which)), this, changeQuickRedirect, false, 17393).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
