/*
 * On a confirm click, reports success to the record dialog's result callback along with the
 * recorded file, then closes the dialog.
 */
package app.live.ui2

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ui.util.RecordingHelper

class ConfirmRecordClickListener(private val panel: RecordAbilityDialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        if(PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 87676).isSupported)
            return
        // With no resultCallback set, nothing is reported, but the flag is still set and the
        // dialog is still dismissed.
        panel.resultCallback?.onResult(true, RecordingHelper.getRecordedFile())
        // Set before dismiss() runs, so anything dismiss triggers already sees the flag set.
        panel.dismissHandled = true
        panel.dismiss()
    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
