/*
 * On click, closes the dialog and then makes the admin service view visible, with a code chosen
 * from the fragment's requestPage.
 */
package app.live.interact.evronex

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.a.a.b.a.r.callback.AdminEvroNexService

class PositionClickListener(val dialog: EvroNexAdminFragment) : DialogInterface.OnClickListener {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf(dialogInterface, Integer.valueOf(i)), this, changeQuickRedirect, false, 22334).isSupported) {
            return
        }
        dialogInterface.dismiss()
        // "seat" maps to 201, "bottom" maps to 202, and any other value, including an empty
        // string, maps to 200.
        val position = when (dialog.requestPage) {
            "seat" -> 201
            "bottom" -> 202
            else -> 200
        }
        // When getService returns null, the call is skipped.
        AdminEvroNexService.getService()?.setVisible(position, true)
    }
}
