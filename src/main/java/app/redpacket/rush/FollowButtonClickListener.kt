/*
 * Hands a click on any view to RedPacketFollowButton.onFollowClicked for the button given at
 * construction.
 */
package app.redpacket.rush

import android.view.View
import com.bytedance.android.live.profit.redpacket.rush.RedPacketFollowButton

internal class FollowButtonClickListener(private val followButton: RedPacketFollowButton) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        RedPacketFollowButton.onFollowClicked(followButton)
    }
}
