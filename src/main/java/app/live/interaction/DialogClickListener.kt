/*
 * Forwards a view click to the dialog params' rightListener, passing the dialog and the value 2.
 */
package app.live.interaction

import android.content.DialogInterface
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DialogClickListener(
    @JvmField val dialog: RoomCenterDialog,
    @JvmField val option: RoomCenterDialog.DialogParams
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        // When the Robust redirect reports the call as supported, the forwarding below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 42101)!!.isSupported) {
            return
        }
        // Nothing happens when no rightListener is set.
        option.rightListener?.onClick(dialog, 2)
    }
}
