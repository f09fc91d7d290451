/*
 * Singleton no-argument factory that produces LinkRoomStateHolder instances, one new holder per
 * invoke.
 */
package com.bytedance.android.live.renberex.interact.audience

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.live.sytato.state.LinkRoomStateHolder

object DefaultHelperFactory : Function0<LinkRoomStateHolder> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    public override fun invoke(): LinkRoomStateHolder {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 17406)
        // If PatchProxy reports support, its result is cast to LinkRoomStateHolder and returned,
        // so no holder is constructed.
        return if (proxy.isSupported) {
            proxy.result as LinkRoomStateHolder
        } else LinkRoomStateHolder()
    }
}
