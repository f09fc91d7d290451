package app.live.jsbridge

import app.follow.FollowManager
import follow.state.FollowInfo2
import jsbridge.legacy.SchemaRequest
import jsbridge.module.HybridHandler
import org.json.JSONObject

/**
 * "userStatusChange": the page reports that a user's follow status changed (params as
 * UserStatusParams: status 0 not followed, userId, secUserId). The new state goes out on
 * FollowManager.followChanges, as if the change had been made here, so native views follow it.
 */
class UserStatusChangeHandler : HybridHandler {

    override fun call(request: SchemaRequest, response: JSONObject) {
        val params = request.params
        val userId = params?.optString("userId")?.toLongOrNull()
        if (userId == null) {
            response.put("code", 0)
            return
        }
        // Filled as FollowManager fills the states of its own follow calls.
        val info = FollowInfo2()
        info.lastActiveTime = userId
        info.anchorId = userId
        info.sourceSecId = params.optString("secUserId", "")
        info.followStatus = params.optInt("status", 0)
        info.clampFollowStatus()
        info.followed = info.followStatus > 0
        FollowManager.getInstance().followChanges.onNext(info)
        response.put("code", 1)
    }
}
