/*
 * Opens the keyboard after the input's first focus change. It waits 100 ms, and if the input panel
 * is still shown, switches the bottom panel to KEYBOARD for the input.
 */
package app.danmaku.rights

import android.view.View
import app.vs.danmaku.panel.PanelType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InputFocusChangeListener constructor(@JvmField val dialog: DanmakuInputDialog) : View.OnFocusChangeListener {
    // android.view.View.OnFocusChangeListener
    override fun onFocusChange(view: View, z: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(view, (if (z) 1 else 0).toByte()), this, changeQuickRedirect, false, 50614).isSupported) {
            return
        }
        view.postDelayed(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50613).isSupported || !dialog.getWidget().isInputPanelShown) {
                    return
                }
                dialog.getBottomPanelContainer().switchPanel(PanelType.KEYBOARD, dialog.inputEditText)
            }
        }, 100L)
        // Removing itself makes the listener one-shot. The focus flag is not checked, so either
        // gaining or losing focus triggers it.
        dialog.inputEditText.setOnFocusChangeListener(null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
