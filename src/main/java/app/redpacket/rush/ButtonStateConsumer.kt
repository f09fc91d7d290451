/*
 * Reacts to each rush-button state from the view model by reporting it and, for the two animated
 * states, playing the matching button animation on the dialog. Pressing plays the press animation
 * and passes PressComplete to playButtonAnim. Releasing plays the release animation and passes
 * ReleaseComplete. Any other state, including null, is only reported.
 */
package app.redpacket.rush

import app.live.stats.RoomParamsReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ButtonStateConsumer(
        private val animations: RedPacketRushDialog,
        private val state: RedPacketRushViewModel
) : Consumer<RedPacketRushViewModel.RushState> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(value: RedPacketRushViewModel.RushState?) {
        // When PatchProxy reports the call as supported, the state is neither reported nor
        // animated.
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 30001).isSupported) {
            return
        }
        RoomParamsReporter.getInstance().reportInfo("garvinia_red_packet", "buttonState: $value")
        when (value) {
            RedPacketRushViewModel.RushState.Pressing -> RedPacketRushDialog.playButtonAnim(
                    animations, state, RedPacketRushDialog.pressAnimOf(animations),
                    RedPacketRushViewModel.RushButtonAction.PressComplete)
            RedPacketRushViewModel.RushState.Releasing -> RedPacketRushDialog.playButtonAnim(
                    animations, state, RedPacketRushDialog.releaseAnimOf(animations),
                    RedPacketRushViewModel.RushButtonAction.ReleaseComplete)
            else -> Unit
        }
    }
}
