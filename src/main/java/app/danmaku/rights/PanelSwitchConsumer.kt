/*
 * Switches the bottom panel on each panelTypeSubject value, as a toggle. Asking for the panel
 * already shown returns to the keyboard, and any other type is switched to directly. So a second
 * emoji button click brings the keyboard back.
 */
package app.danmaku.rights

import app.vs.danmaku.panel.PanelType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PanelSwitchConsumer constructor(@JvmField val dialog: DanmakuInputDialog) : Consumer<Any> {
    override fun accept(`object`: Any) {
        // Values must be PanelType. The cast runs before the PatchProxy check, so any other value
        // throws a ClassCastException.
        val panelType = `object` as PanelType
        if (PatchProxy.proxy(arrayOf<Any>(panelType), this, changeQuickRedirect, false, 50610).isSupported) {
            return
        }
        if (dialog.getBottomPanelContainer().currentPanelType == panelType) {
            dialog.getBottomPanelContainer().switchPanel(PanelType.KEYBOARD, dialog.inputEditText)
        } else {
            dialog.getBottomPanelContainer().switchPanel(panelType, dialog.inputEditText)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
