/*
 * Holds one lazily created LoginService. It is built on the first read of loginServiceLazy by the
 * factory object, which returns a service supplied by PatchProxy when one is supported and a new
 * LoginService otherwise.
 */
package account.login.base

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.account.common.LoginService

object LoginServiceHolder {

    object LoginServiceFactory : () -> LoginService {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): LoginService {

            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                this.changeQuickRedirect,
                false,
                128918
            )
            if (result.isSupported) {
                return result.result as LoginService
            }
            return LoginService()
        }
    }

    @JvmField
    val loginServiceLazy: Lazy<LoginService> = lazy(LoginServiceFactory)

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
