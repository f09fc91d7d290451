/*
 * Opens an AudienceAlertDialog for the settings dialog's room when clicked, with AlertTipCallback
 * as its selection listener, and then dismisses the settings dialog. If a Robust patch reports
 * isSupported, it replaces the whole body.
 */
package app.interact.link

import android.view.View
import app.renberex.invite.AudienceAlertDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AlertClickListener(private val dialog: EvroNexSettingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(v),
                this,
                changeQuickRedirect,
                false,
                21992
            ).isSupported
        ) {
            return
        }
        val dialog = AudienceAlertDialog(dialog.getContext(), dialog.room, AlertTipCallback)
        dialog.show()
        // The this. prefix is needed because the local val dialog above shadows the constructor
        // property.
        this.dialog.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
