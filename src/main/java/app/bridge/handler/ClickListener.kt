/*
 * Handles a view click by passing its CheckboxAlertDialogHandler to the static reportResult,
 * unless the redirect has already handled the click.
 */
package app.bridge.handler

import android.view.View
import app.live.interact.ConfirmDialogParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ClickListener(val holder: CheckboxAlertDialogHandler, params: ConfirmDialogParams) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 5571).isSupported) {
            return
        }
        CheckboxAlertDialogHandler.reportResult(holder)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
