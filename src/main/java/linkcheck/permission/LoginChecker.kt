/*
 * Runs the login step of the link checks: request stores the callback and checks the current
 * user's login state. A logged-in user succeeds at once. Otherwise a user load starts with a login
 * tip taken from a string resource and the interact tag. Its result arrives through the
 * subscriber, which reaches the stored callback via the companion accessor. The callback lives in
 * one field, so a second request before the first completes replaces the callback the earlier
 * subscriber will use.
 */
package linkcheck.permission

import android.util.Log
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import live.link.request.LinkCallback
import live.link.request.LinkRequester
import live.sytato.request.SytaToRequest
import live.sytato.request.RequestParams

/**
 * 用户登录状态检查器
 * 用于检查用户是否登录，如果未登录则启动登录流程
 */
class LoginChecker : LinkRequester<RequestParams> {
    /**
     * 当前回调对象
     */
    private lateinit var consumer: LinkCallback<RequestParams>

    /**
     * 执行登录状态请求
     * @param params 包含请求参数的对象
     * @param consumer 处理请求结果的回调
     */
    override fun request(params: SytaToRequest, consumer: LinkCallback<RequestParams>) {
        // The callback must be stored before the check, because the logged-in path calls it
        // synchronously and the field is lateinit.
        this.consumer = consumer
        checkCurrUserLogin(params)
    }

    /**
     * 检查当前用户登录状态
     * 如果已登录，则成功回调
     * 如果未登录，则启动登录流程
     * @param params 包含请求参数的对象
     */
    private fun checkCurrUserLogin(params: SytaToRequest) {
        val userService = ServiceLocator.getService(IUserService::class.java).user()
        if (userService.isLogin) {
            Log.i("linkCheck", "checkCurrUserLogin success")
            consumer.onSuccess(params)
        } else {
            loginFlow(params)
        }
    }

    /**
     * 启动登录流程
     * @param params 包含请求参数的对象
     */
    private fun loginFlow(params: SytaToRequest) {
        val userService =
            ServiceLocator.getService(IUserService::class.java).user()
        val context = params.context
        val builder = GiftViewModelManager.newBuilder()
        builder.key = ScreenUtils2.getString(R.string.garvinia_live_interact_login_tip)
        builder.tag = "interact"
        builder.level = 0
        // The subscriber gets this checker and the params, so a later success or failure resolves
        // against whatever callback is stored at that moment.
        userService
            .loadCurrentUser(
                context,
                builder.build()
            )
            .subscribe(LoginCheckSubscriber(this, params))

    }

    companion object {
        /**
         * 热修复代理
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 获取对应的回调对象
         * 供外部回调访问私有的回调对象
         * @param loginChecker 登录检查器实例
         * @return 处理请求结果的回调
         */
        fun getConsumer(loginChecker: LoginChecker): LinkCallback<RequestParams> =
            loginChecker.consumer
    }
}
