/*
 * On click, builds a white-text TextView in the host dialog's context and shows it as the custom
 * view of a NightAlertDialog. It first sets the class-wide nightMode to TipToggle.
 */
package app.debug.panel

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.alert.NightAlertDialog

/** Debug-panel tip dialog trigger. */
class TipDialogClickListener(@JvmField val host: DebugPanelDialog) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val patch =
            PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 37171)
        if (patch.isSupported) {
            return
        }
        val content = TextView(host.context)
        content.text = "aaaaaa"
        content.setTextColor(Color.WHITE)
        // This is assigned on NightAlertDialog itself rather than on the builder, so the setting
        // stays after this dialog closes.
        NightAlertDialog.nightMode = TipToggle
        val builder = NightAlertDialog.Builder(host.context)
        val params = builder.P
        params.customView = content
        params.viewLayoutResId = 0
        params.viewSpacingSpecified = false
        builder.show()
    }

    object TipToggle : NightAlertDialog.NightMode {
        /**
         * Always returns false.
         */
        override fun isToggled(): Boolean = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
