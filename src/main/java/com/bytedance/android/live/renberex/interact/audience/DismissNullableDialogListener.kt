/*
 * Dialog click listener that tolerates a null dialog: it dismisses when one is given and does
 * nothing otherwise.
 */
package com.bytedance.android.live.renberex.interact.audience

import android.content.DialogInterface

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissNullableDialogListener : DialogInterface.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, Integer.valueOf(which)), this, changeQuickRedirect, false, 17408).isSupported) {
            return
        }
        // A null dialog is skipped silently instead of throwing on dismiss().
        if (dialog != null) {
            dialog.dismiss()
        }
    }
}
