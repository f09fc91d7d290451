/*
 * Adapts a DynamicListPresenter to a () -> Unit, so it can be passed wherever a plain callback is
 * expected. Invoking it calls loadDetails unless a patch handles the call.
 */
package app.dorradex.feed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RefreshAction(
    private val presenter: DynamicListPresenter
) : () -> Unit {

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf<Any>(), this@RefreshAction, changeQuickRedirect, false, 57397).isSupported) {
            return
        }
        presenter.loadDetails()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
