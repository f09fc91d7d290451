/*
 * Turns the result of the user load started by the login checker into the checker's callback.
 * Success forwards the params. Failure wraps the throwable in a Login-type permission exception
 * that carries the request's mode and operate type.
 */
package linkcheck.permission

import android.util.Log
import app.user.model.BaseSubscriber
import app.user.model2.UserInfo
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException
import live.util2.LiveUtils

/**
 * 用户登录检查订阅者
 * 处理用户登录状态检查的异步结果
 */
class LoginCheckSubscriber(val checker: LoginChecker, val params: SytaToRequest) :
    BaseSubscriber<UserInfo>() {
    /**
     * 检查失败回调
     * @param throwable 错误的异常信息
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        Log.i("linkCheck", "checkCurrUserLogin failure")
        val exception = PermissionException(
            params.mode, params.operateType,
            PermissionException.ExceptionType.Login,
            LiveUtils.appendThrowableMessage(throwable, LiveUtils.newStringBuilder("login failed, message: ")),
            throwable
        )
        // This reads the checker's lateinit callback, so the checker's request must have set it
        // before this subscriber fires.
        LoginChecker.getConsumer(checker).onError(exception)
    }

    /**
     * 检查成功回调
     * @param userInfo 用户信息
     */
    override fun onSuccess(userInfo: UserInfo) {
        Log.i("linkCheck", "checkCurrUserLogin success")
        LoginChecker.getConsumer(checker).onSuccess(params)
    }

}
