/*
 * Stateless dialog button listener that closes the dialog on any click, whatever button index
 * arrives in which.
 */
package com.bytedance.android.live.renberex.interact.audience

import android.content.DialogInterface

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissDialogListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun onClick(dialog: DialogInterface, which: Int) {
        // A supported PatchProxy result leaves the dialog open.
        if (PatchProxy.proxy(arrayOf(dialog, Integer.valueOf(which)), this, changeQuickRedirect, false, 17384).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
