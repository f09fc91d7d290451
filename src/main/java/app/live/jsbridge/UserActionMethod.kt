package app.live.jsbridge

import app.follow.FollowManager
import com.google.gson.annotations.SerializedName
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * "userAction": the page asks to follow or unfollow a user; the answer carries the follow status
 * the server reports (0 not followed).
 */
class UserActionMethod : BaseHybridHandler<UserActionMethod.Params, JSONObject>() {

    class Params(
        @SerializedName("action") var action: String? = null,
        @SerializedName("user_id") var userId: String? = null,
        @SerializedName("sec_user_id") var secUserId: String? = null,
        @SerializedName("room_id") var roomId: String? = null,
        @SerializedName("request_page") var requestPage: String? = null,
        @SerializedName("enter_from") var enterFrom: String? = null
    )

    private val disposables = CompositeDisposable()

    override fun handle(params: Params, context: BridgeContext) {
        val userId = params.userId?.toLongOrNull()
        if (userId == null) {
            finishWithFailure(IllegalArgumentException("user_id is required"))
            return
        }
        val roomId = params.roomId?.toLongOrNull() ?: 0L
        val secUid = params.secUserId ?: ""
        val request = when (params.action) {
            "follow" -> FollowManager.getInstance()
                .follow(userId, roomId, secUid, params.requestPage ?: "", params.enterFrom ?: "")
            "unfollow" -> FollowManager.getInstance().unfollow(userId, roomId, secUid)
            else -> {
                finishWithFailure(IllegalArgumentException("unknown action: " + params.action))
                return
            }
        }
        disposables.add(
            request.observeOn(AndroidSchedulers.mainThread()).subscribe({ info ->
                finishWithResult(JSONObject().put("code", 1).put("follow_status", info.followStatus))
            }, { error ->
                finishWithFailure(error)
            })
        )
    }

    override fun onDestroy() {
        disposables.clear()
    }
}
