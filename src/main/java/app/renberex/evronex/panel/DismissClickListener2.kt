/*
 * Dismisses the clicked dialog, then asks GuestEvroNexService to make the item at position
 * visible. PatchProxy sees the click first; if a patch supports the call, neither step runs.
 */
package app.renberex.evronex.panel

import android.content.DialogInterface
import g.a.a.b.a.r.callback.GuestEvroNexService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class DismissClickListener2(val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf(di, which),
                this,
                changeQuickRedirect,
                false,
                22175
        )
        if (meituanProxy.isSupported) {
            return
        }
        di.dismiss()
        // Dismissal comes first; if getService() returns null, the click only closes the dialog.
        GuestEvroNexService.getService()?.setVisible(position, true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
