/*
 * An RxJava consumer that sends its stored request to the presenter's server permission check each
 * time it receives a value.
 */
package linkcheck.permission

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.sytato.request.SytaToRequest

class PermissionResultConsumer<T>(presenter: ServerPermissionChecker2, params: SytaToRequest) : Consumer<Boolean> {

    @JvmField
    val params: SytaToRequest

    @JvmField
    val presenter: ServerPermissionChecker2

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.presenter = presenter
        this.params = params
    }

    override fun accept(granted: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(granted), this, changeQuickRedirect, false, 20141).isSupported) return

        // The granted flag is ignored, so the check runs for true and for false alike, always with
        // null as the second argument.
        this.presenter.checkServerPermission(this.params, null)
    }
}
