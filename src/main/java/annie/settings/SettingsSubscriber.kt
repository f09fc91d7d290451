/*
 * Consumes SaveSettingsTask's result on the main thread. It records a successful save in
 * SettingsManager and rebroadcasts every non-null result on SettingsManager.subject.
 */
package annie.settings

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object SettingsSubscriber : Consumer<Boolean?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun accept(success: Boolean?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(success),
                this,
                changeQuickRedirect,
                false,
                1864
            )!!.isSupported
        ) {
            return
        }
        // A null result is dropped: initialized stays unchanged and no value is emitted.
        if (success == null) {
            return
        }
        // Only a successful save marks the settings as initialized; the result is emitted either way
        if (success) {
            SettingsManager.initialized = true
        }
        SettingsManager.subject.onNext(success)
    }
}
