/*
 * Forwards login requests to a LoginService that is fetched once, when a LoginManager is
 * constructed. Unless PatchProxy supplies a service, it comes from LoginServiceHolder's lazy
 * value, so every manager shares the same lazily built service. Callers use the shared instance in
 * the companion object.
 */
package account.login.base

import account.login.param.LoginParam
import account.login.param.LoginResultCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.account.common.LoginService

class LoginManager {

    @JvmField
    val loginService: LoginService = run {
        // Two checks run here, both against LoginServiceHolder's changeQuickRedirect rather than
        // this class's. The first can replace the whole lookup; the second replaces only the read
        // of the lazy value.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, LoginServiceHolder.changeQuickRedirect, true, 128920)
        if (result.isSupported) {
            result.result as LoginService
        } else {
            val lazyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), null, LoginServiceHolder.changeQuickRedirect, true, 128919)
            (if (lazyResult.isSupported) lazyResult.result else LoginServiceHolder.loginServiceLazy.value) as LoginService
        }
    }

    fun login(
        param: LoginParam,
        callback: LoginResultCallback?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(param, callback),
                this,
                changeQuickRedirect,
                false,
                128921
            ).isSupported
        ) {
            // A supported PatchProxy result means the call was handled elsewhere, so the service
            // is not called.
            return
        }
        loginService.login(param, callback)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Constructing this instance runs the loginService initializer, so the service is built
         * when the companion is first loaded.
         */
        @JvmField
        val instance: LoginManager = LoginManager()
    }
}
