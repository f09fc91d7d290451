/*
 * Contract for one switchable input panel. log is a default method that writes to KeyboardLog at
 * info level.
 */
package panel.bridge

import android.view.View
import app.live.keyboard.KeyboardLog

interface PanelHost {
    fun getType(): PanelType
    fun createView(panelBridge: BasePanelBridge): View?
    fun onShow()
    fun onHide()
    fun canSwitch(): Boolean

    fun log(msg: String) {
        KeyboardLog.logInfo(msg)
    }
}
