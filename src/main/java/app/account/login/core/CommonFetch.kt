/*
 * Suspend helpers for a login fragment. commonPost turns a callback-based request into a coroutine
 * and reports success or failure for each endpoint. fetchUser runs after login succeeds: it loads
 * and stores the user, marks the session logged in on the UI executor, then shows a toast, tracks
 * the login and posts the success result, in that order.
 */
package app.account.login.core

import account.login.base.LoginBaseFragment
import account.login.base.LoginResult
import app.account.api.model.ApiResponse
import app.ads.guide.FlowServiceProxy
import app.ads.guide.LoginHelper
import app.ads.guide.LoginUtils
import app.login.monitor.ScanLoginMonitor
import app.profile.follow2.UserQueryApi
import app.result.JsonResult
import app.task.Task2
import app.task.TaskCallback
import app.thread2.AppDispatchers
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.profile.api.UserManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

suspend fun LoginBaseFragment.commonPost(type: LoginApi, params: Map<String, String>): JsonResult {
    val url = type.url
    return (suspendCancellableCoroutine<ApiResponse> { cont ->
        val apiCall = CommonRequestCallback(cont, url, params)
        FlowServiceProxy.fetchUserInfo(url, params, apiCall)
        // Cancelling the calling coroutine also cancels the request callback, so the request's
        // lifetime follows the coroutine.
        cont.invokeOnCancellation {
            apiCall.cancel()
        }
    } as JsonResult).also { result ->
        val code = result.errorCode.toString()
        if (result.success) {
            ScanLoginMonitor.reportResult(type.sloKey, "success")
        } else {
            ScanLoginMonitor.reportResult(type.sloKey, "fail", code)
        }
    }
}

suspend fun LoginBaseFragment.fetchUser(loginMethod: String, usedEnvTicketVIDs: Map<String, String>? = null) {
    // The user query runs on the IO dispatcher, and the user is logged and saved before any login
    // state changes below.
    val user = withContext(AppDispatchers.ioDispatcher) {
        UserQueryApi.fetchUser("https://api.example/app/v1/user/")
    }.also {
        AccountLogger.log("fetchUser", "after login success, query user success")
        LoginHelper.saveUser(it)
    }
    // Wait for the login task to finish on the UI thread before reporting success.
    suspendCancellableCoroutine<Any> {
        LoginUtils.defaultTask().continueWith(object : TaskCallback<Void?, Any?> {
            override fun then(task: Task2<*>?): Any? {
                run {
                    // The result of setLogin is ignored, but the coroutine resumes only after
                    // setLogin returns, so the steps below see the user marked as logged in.
                    UserManager.inst().setLogin(true).let { result ->
                        it.resume(Any())
                    }
                }
                return Unit
            }
        }, Task2.uiExecutor, null)
    }
    UIUtils.displayToast(AwemeApplication.getApplication(), R.string.login_status_success)

    LoginUtils.trackLoginSuccess(loginMethod, usedEnvTicketVIDs)

    // Posting the result comes last, after the toast and the tracking call.
    postResult(LoginResult.Success(loginMethod, LoginUtils.getIsSuggest()))
}
