/*
 * Observes a value and clears the player's switch-loading flag on each change, ending an
 * unfinished quality switch with an optional failure toast.
 */
package app.live.interaction

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ToastUtils
import k.o.y_2

class QualitySwitchObserver<T>(private val widget: VSPlayerWidget) : y_2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(t: T) {
        val data = t as String?
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 43333).isSupported) {
            return
        }
        widget.session.playerState.switchLoading.setValue(false)
        // A switch still flagged with no resolution pending counts as failed; the toast shows only
        // when keepAspectRatio is true.
        if (widget.session.isSwitching && !widget.session.resolutionPending) {
            widget.session.isSwitching = false
            if (widget.keepAspectRatio) {
                ToastUtils.showToast(widget.context.getString(R.string.garvinia_live_switch_quality_failed_tip))
            }
        }
    }
}
