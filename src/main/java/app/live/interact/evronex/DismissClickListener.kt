/*
 * Closes the dialog interface it is attached to when any of its buttons is clicked, unless a
 * PatchProxy handler takes the call.
 */
package app.live.interact.evronex

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissClickListener(val dialog: EvroNexAdminFragment) : DialogInterface.OnClickListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The button index i is ignored, so every button dismisses.
     */
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf(dialogInterface, Integer.valueOf(i)), this, changeQuickRedirect, false, 22335).isSupported) {
            return
        }
        dialogInterface.dismiss()
    }
}
