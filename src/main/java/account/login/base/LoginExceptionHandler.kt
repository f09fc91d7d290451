/*
 * A coroutine exception handler bound to one login fragment: it logs the failure under the page
 * name, reports it, then ends the flow with Cancel("error").
 */
package account.login.base

import com.bytedance.common.utility.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import app.monitor.ErrorReporter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class LoginExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val fragment: LoginBaseFragment
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
    key
) {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        Logger.e(fragment.getPageName(), "auto catch error ", throwable)
        ErrorReporter.report(throwable, "account_business_error page=" + fragment.getPageName())
        // Posts asynchronously because the handler may run off the main thread.
        fragment.postResultAsync(LoginResult.Cancel("error"))
    }
}
