/*
 * Consumer for the popup's five-second auto-dismiss timer: the tick value is ignored, and each
 * value received calls the popup's dismiss, which starts the hide animation.
 */
package app.banner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class AutoDismissConsumer<T>(private val popup: VsMessageHandlePopup) : Consumer<Long> {
    override fun accept(t: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 86667).isSupported) {
                return
            }
            popup.dismiss()
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
