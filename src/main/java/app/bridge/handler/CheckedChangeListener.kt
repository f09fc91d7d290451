/*
 * Listens to a checkbox and copies each checked change into the checkedState field of the
 * CheckboxAlertDialogHandler it was built with.
 */
package app.bridge.handler

import android.view.View
import android.widget.CompoundButton
import app.live.interact.ConfirmDialogParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CheckedChangeListener(val holder: CheckboxAlertDialogHandler, params: ConfirmDialogParams, val view: View) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isChecked goes to the redirect as a Byte, 1 for checked and 0 for unchecked.
        if (PatchProxy.proxy(arrayOf(buttonView, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 5570).isSupported) {
            return
        }
        // Each toggle overwrites the previous value, so the holder keeps only the latest state.
        holder.checkedState = isChecked
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
