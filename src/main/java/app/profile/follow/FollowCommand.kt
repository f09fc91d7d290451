/*
 * Sends a follow request as a model step, first writing the target user id and follow mode onto
 * the shared follow presenter and then calling the follow API.
 */
package app.profile.follow

import app.profile.follow2.FollowApi
import app.log2.BaseModel
import com.ss.android.ugc.aweme.carplay.profile.presenter.ProfileFollowPresenter
import com.ss.android.ugc.aweme.profile.model.FollowStatus

/**
 * 关注
 */
class FollowCommand(private val presenter: ProfileFollowPresenter) : BaseModel<FollowStatus>() {
    /**
     * Accepts two or three parameters; fetchData reads the third, a source value, only when it is
     * present.
     */
    override fun checkParams(vararg params: Any?): Boolean {
        return (params.size == 2 || params.size == 3)
    }

    override fun fetchData(vararg params: Any?): FollowStatus {
        presenter.userId = params[0] as? String
        presenter.followMode = params[1] as Int
        return if (params.size == 3) FollowApi.followUserFrom(presenter.userId, presenter.followMode, params[2] as Int)
        else FollowApi.followUser(presenter.userId, presenter.followMode)
    }
}
