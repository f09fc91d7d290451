/*
 * Casts each value to FollowInfo and shows the button as following when followStatus is 1 or 2;
 * any other status shows it as not following.
 */
package app.redpacket.rush

import com.bytedance.android.live.profit.redpacket.rush.RedPacketFollowButton
import com.bytedance.android.live.base.model.user.FollowInfo
import io.reactivex.functions.Consumer

internal class FollowStatusConsumer<T>(private val followButton: RedPacketFollowButton) : Consumer<T> {
    override fun accept(t: T) {
        RedPacketFollowButton.applyFollowState(followButton, (t as FollowInfo).followStatus == 1L || t.followStatus == 2L)
    }
}
