/*
 * Observer that turns every change notification into an onShow call on the preview window's
 * listener, ignoring the Boolean itself, so true, false and null all trigger it.
 */
package app.live.interact.dialog

import com.bytedance.android.live.renberex.chatroom.chatroom.interact.PkPreviewWindow
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

class PreviewShowObserver constructor(@JvmField val window: PkPreviewWindow) : y_2<Boolean?> {
    override fun onChanged(t: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 14346).isSupported) return
        // Reading the listener once into a local means the check and the call use the same
        // reference.
        val listener = window.listener
        if ((listener != null)) {
            listener.onShow()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
