/*
 * Calls InviteDialog.refreshStatus with its host on each emission, the same call
 * StatusRefreshConsumer makes; the emitted Long is never read.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StatusResetConsumer<T>(private val host: InviteDialog) : Consumer<Long?> {
    override fun accept(t: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 46798).isSupported) {
            return
        }

        InviteDialog.refreshStatus(host)
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
