package app.bridge.jsb.handler

import app.follow.FollowManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * Follows or unfollows the user a page names: "user_id", "sec_user_id", "room_id", "action"
 * (1 follow, 0 unfollow), "request_page", "enter_from". Answers with the new "follow_status".
 */
class FollowUserMethod : BaseHybridHandler<JSONObject, JSONObject>() {

    private var disposable: Disposable? = null

    override fun handle(params: JSONObject, context: BridgeContext) {
        val userId = params.optString("user_id").toLongOrNull() ?: 0L
        if (userId <= 0L) {
            finishWithFailure()
            return
        }
        val secUid = params.optString("sec_user_id")
        val roomId = params.optString("room_id").toLongOrNull() ?: 0L
        val request = if (params.optInt("action", 1) == 0) {
            FollowManager.getInstance().unfollow(userId, roomId, secUid)
        } else {
            FollowManager.getInstance().follow(userId, roomId, secUid,
                params.optString("request_page"), params.optString("enter_from"))
        }
        disposable = request.observeOn(AndroidSchedulers.mainThread()).subscribe({ info ->
            finishWithResult(JSONObject().put("follow_status", info.followStatus))
        }, { error ->
            finishWithFailure(error)
        })
    }

    override fun onDestroy() {
        disposable?.dispose()
    }
}
