package app.live.jsbridge

import app.core.ServiceLocator
import com.bytedance.android.live.user.IUserService
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * "userInfo": tells the page who is signed in. A signed-out user (or no user service) answers
 * is_login false and no ids.
 */
class UserInfoHandler : BaseHybridHandler<Any?, JSONObject>() {

    override fun handle(params: Any?, context: BridgeContext) {
        val result = JSONObject()
        val user = ServiceLocator.getService(IUserService::class.java)?.user()
        val isLogin = user?.isLogin() == true
        result.put("is_login", isLogin)
        if (isLogin) {
            val current = user!!.getCurrentUser()
            result.put("user_id", user.getCurrentUserId().toString())
            result.put("sec_user_id", current?.getSecUid() ?: "")
            result.put("nickname", current?.getNickName() ?: "")
            result.put("avatar_url", current?.getAvatarUrl() ?: "")
        }
        finishWithResult(result)
    }
}
