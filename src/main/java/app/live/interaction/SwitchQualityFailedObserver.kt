/*
 * Handles a failed stream-quality switch for a player widget by clearing the switch-loading flag
 * and, when the session was mid-switch and the widget is visible, showing a failure toast. Merged
 * VS rooms show that toast only if a pending resolution-switch flag was set in the data center,
 * and clear that flag either way.
 */
package app.live.interaction

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ToastUtils
import app.live.room.LiveRoomViewModel
import androidx.lifecycle.Observer

class SwitchQualityFailedObserver<T> (@JvmField val widget: LivePlayerWidget) : Observer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T?) {

        // When the patch proxy reports the call as supported, the body is skipped entirely.
        if (PatchProxy.proxy(arrayOf<Any?>(t as String?), this, changeQuickRedirect, false, 42455).isSupported) {
            return
        }
        // The loading indicator is cleared on every notification, even when no switch was in
        // progress.
        widget.session.playerState.switchLoading.value = false
        if (widget.session.isSwitching) {
            // The flag is reset before the visibility check, so a hidden widget still consumes the
            // switch and shows nothing.
            widget.session.isSwitching = false
            if (!widget.isVisible) {
                return
            }
            // A null view model falls through to the generic toast.
            val online = LiveRoomViewModel.getOrCreate(widget.dataCenter)
            if (online != null && online.isMergeValvoDor) {
                // Merged VS rooms read the key and then store false under it, and return
                // without the generic toast.
                val switchPending = widget.dataCenter?.get("action_switch_live_resolution", false) == true
                widget.dataCenter?.put("action_switch_live_resolution", false)
                if (switchPending) {
                    ToastUtils.showToast(widget.context.getString(R.string.garvinia_live_switch_quality_failed_tip))
                }
                return
            }
            ToastUtils.showToast(widget.context.getString(R.string.garvinia_live_switch_quality_failed_tip))
        }
    }
}
