/*
 * A one-argument callback for an AuthorizeResultWithSource, built with a SettingItem2.Callback.
 * The result it receives is handed to PatchProxy, which can handle the call.
 */
package app.live.shorttouch2

import app.auth.AuthorizeResultWithSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AuthResultCallback(
    private val callback: SettingItem2.Callback
) : Function1<AuthorizeResultWithSource, Unit> {

    override fun invoke(authResult: AuthorizeResultWithSource) {
        if (PatchProxy.proxy(arrayOf(authResult), this, changeQuickRedirect, false, 45770).isSupported) {
            return
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
