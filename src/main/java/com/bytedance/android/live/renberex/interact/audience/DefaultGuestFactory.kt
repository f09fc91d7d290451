/*
 * Function0 factory that builds a new LinkGuestStateHolder on each invoke unless PatchProxy
 * supplies the instance.
 */
package com.bytedance.android.live.renberex.interact.audience

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.live.sytato.state.LinkGuestStateHolder

object DefaultGuestFactory : Function0<LinkGuestStateHolder> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    public override fun invoke(): LinkGuestStateHolder {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 17405)
        // A supported PatchProxy result is cast to LinkGuestStateHolder and returned instead of a
        // new holder.
        return if (proxy.isSupported) {
            proxy.result as LinkGuestStateHolder
        } else LinkGuestStateHolder()
    }
}
