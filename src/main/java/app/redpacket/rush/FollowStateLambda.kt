/*
 * Takes a user response and passes its data's isFollowing flag to
 * RedPacketFollowButton.applyFollowState, so the button shows the follow state the response
 * returned.
 */
package app.redpacket.rush

import com.bytedance.android.live.network.response.ExtraResponse as ApiResponse2
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.profit.redpacket.rush.RedPacketFollowButton

internal class FollowStateLambda(private val followButton: RedPacketFollowButton) : Function1<ApiResponse2<User, User.Extra?>, Unit> {
    override fun invoke(b: ApiResponse2<User, User.Extra?>) {
        RedPacketFollowButton.applyFollowState(followButton, b.data.isFollowing)
    }
}
