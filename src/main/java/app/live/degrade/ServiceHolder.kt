/*
 * A view model that holds a VoiceChatGuestContext cell and exposes it as service.
 */
package app.live.degrade

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.event3.CompletableViewModel
import app.event3.ObservableValueCell
import app.event3.LiveAppPackage

class ServiceHolder : CompletableViewModel() {

    /**
     * Created through LiveAppPackage.constant with this holder as owner and an empty block.
     */
    private val serviceDelegate = LiveAppPackage.constant<VoiceChatGuestContext>(this) { }

    val service: ObservableValueCell<VoiceChatGuestContext>
        get() {
            // A supporting patch supplies its own cell instead of the delegate's value.
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 24028)
            if (proxy.isSupported) {
                return proxy.result as ObservableValueCell<VoiceChatGuestContext>
            }
            return serviceDelegate.getValue(this, ::service)
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
