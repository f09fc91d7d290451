/*
 * After a failed follow request, shows the error as a toast and enables the button again; each
 * value received must be a Throwable.
 */
package app.redpacket.rush

import app.common.util.ErrorToaster
import com.bytedance.android.live.profit.redpacket.rush.RedPacketFollowButton
import io.reactivex.functions.Consumer

internal class FollowErrorConsumer<T>(private val followButton: RedPacketFollowButton) : Consumer<T> {
    override fun accept(e: T) {
        ErrorToaster.showError(followButton.context, e as Throwable)
        followButton.button.isEnabled = true
    }
}
