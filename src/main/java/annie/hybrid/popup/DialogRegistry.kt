package annie.hybrid.popup

import hybrid.view.fragment.BaseDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Registry of open popup dialogs by scheme; a further dialog for a scheme that is already open is closed.
 */
object DialogRegistry {
    @JvmField val dialogsByScheme: MutableMap<String, BaseDialog> = mutableMapOf()

    @JvmStatic fun registerDialog(scheme: String, dialog: BaseDialog) {
        if (PatchProxy.proxy(arrayOf<Any?>(scheme, dialog), null, changeQuickRedirect, true, 879).isSupported) return
        // The first dialog registered for a scheme is kept; a later one for the same scheme is
        // closed rather than replacing it.
        if (dialogsByScheme[scheme] == null) {
            dialogsByScheme[scheme] = dialog
        } else {
            dialog.close()
        }
    }

    @JvmStatic fun unregisterDialog(dialog: BaseDialog) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog), null, changeQuickRedirect, true, 878).isSupported) return
        // When several schemes map to the same dialog, only the last one is removed. When none
        // match, the empty key is removed.
        val key = dialogsByScheme.keys.lastOrNull { dialogsByScheme[it] == dialog } ?: ""
        dialogsByScheme.remove(key)
    }

    /** Closes every registered dialog and empties the registry. */
    @JvmStatic fun closeAllDialogs() {
        dialogsByScheme.values.toList().forEach { it.close() }
        dialogsByScheme.clear()
    }

    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
}
