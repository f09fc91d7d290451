package app.debug.panel

import app.core.ServiceLocator
import live.debug.setting.DebugItem
import com.bytedance.android.live.room.IRoomService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** Submit handler for the debug panel's text field: forwards the text into
 *  the action handler and dismisses the dialog.
 */
class SendTextListener(@JvmField val dialog: DebugPanelDialog) :
    DebugItem.TextSaveListener {

    /**
     * The patch proxy may take over this call, skipping both forwarding and dismissal.
     */
    override fun onSave(text: String) {
        val patch =
            PatchProxy.proxy(arrayOf<Any>(text), this, changeQuickRedirect, false, 37195)
        if (patch.isSupported) {
            return
        }
        // The host activity is passed as context, so handling runs before the dialog is dismissed.
        ServiceLocator.getService(IRoomService::class.java).actionHandler()
            .handle(dialog.hostActivity, text)
        // Dismissal happens after forwarding, so the dialog closes only once the handler returns.
        dialog.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
