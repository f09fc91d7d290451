/*
 * Lets the cache list widget close the dialog that hosts it: the widget calls onClose, and this
 * dismisses the fragment's dialog.
 */
package app.vs.cache.download

import com.bytedance.android.livesdk.chatroom.vs.cache.ui.VSListCacheWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissCallback(val fragment: CacheDialogFragment) : VSListCacheWidget.OnCloseListener {
    override fun onClose() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 48388).isSupported) {
            return
        }
        // requireDialog throws when the fragment has no dialog, so this works only while the
        // dialog exists.
        fragment.requireDialog().dismiss()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
