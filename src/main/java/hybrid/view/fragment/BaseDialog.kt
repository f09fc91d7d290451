package hybrid.view.fragment

import androidx.fragment.app.DialogFragment
import app.lynx.dialog.LynxRankDialog
import app.platform.hybrid.core.api.container.DialogManager

/**
 * A hybrid page (web or Lynx) shown as a popup dialog: its host sends events to the page, has its
 * bridge methods registered once the bridge exists, hears when the dialog is destroyed, and closes
 * or releases it.
 */
abstract class BaseDialog : DialogFragment(), LynxRankDialog {

    /** Dismisses the dialog. */
    abstract fun close()

    /** Releases the page and its bridge. */
    abstract fun release()

    abstract fun <T : Any> sendJsEvent(name: String, data: T)

    /** [listener] registers its methods on the page's bridge once it exists. */
    abstract fun setJSBridgeListener(listener: DialogManager.DialogManagerListener)

    /** [callback] runs when the dialog is destroyed. */
    abstract fun setDestroyCallback(callback: () -> Unit)

    override fun onGiftPanelRequested() {
        close()
    }
}
