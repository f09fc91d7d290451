/*
 * Rx consumer that ignores each emitted Long and passes its InviteDialog to
 * InviteDialog.refreshStatus, unless PatchProxy reports the call as supported.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StatusRefreshConsumer<T>(private val host: InviteDialog) : Consumer<Long?> {
    override fun accept(t: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 46796).isSupported) {
            return
        }

        InviteDialog.refreshStatus(host)
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
