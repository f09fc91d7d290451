/*
 * Rx consumer that ignores the emitted Long and calls refreshTicket on the InviteDialog it was
 * built with, unless PatchProxy handles the call.
 */
package app.live.toolbar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class RefreshTicketConsumer<T>(private val host: InviteDialog) : Consumer<Long?> {
    override fun accept(t: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 46795).isSupported) {
            return
        }

        host.refreshTicket()
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
