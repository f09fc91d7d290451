/*
 * Runs when a clear-screen animation ends. Unless the target state already matches the last one,
 * it applies a non-zero visibility to the view. On the first qualifying end it passes the state to
 * ViewAnimHelper and publishes text and clear-screen flags to the DataCenter. Because cleared is a
 * BooleanRef, any listener holding the same ref sees it flipped, so this notification goes out
 * once across all of them.
 */
package app.common.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.chatroom.viewmodule.ClearScreenMsgFoldWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * 清屏动画结束后同步视图与聊天区状态，通知只下发一次。
 */
class ClearScreenAnimListener(
    private val lastStateClear: Boolean,
    private val visibility: Float,
    private val targetView: View,
    private val cleared: BooleanRef,
    private val isGiftEnable: Boolean,
    private val msgFoldWidget: ClearScreenMsgFoldWidget?,
    private val room: Room?,
    private val dataCenter: DataCenter?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // When a redirect set on changeQuickRedirect takes the call, the body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 43973).isSupported) {
            return
        }
        // The listener stops here when the state already matches, for example lastStateClear true
        // with visibility 8f, or false with 0f. It proceeds for true with 0f and for false with
        // 8f.
        if ((lastStateClear && visibility.toInt() != 0) || (!lastStateClear && visibility.toInt() == 0)) {
            return
        }
        // A visibility of 0 is never applied here, so on that path the view keeps its current
        // visibility.
        if (visibility.toInt() != 0) {
            UIUtils.setViewVisibility(targetView, visibility.toInt())
        }
        // The shared flag is set before the side effects, so later ends with the same ref skip
        // them.
        if (!cleared.element) {
            cleared.element = true
            val viewAnimHelper = ViewAnimHelper
            viewAnimHelper.mRoomAuthAnim(isGiftEnable, msgFoldWidget, visibility, room)
            dataCenter?.put("cmd_live_text_visible", true)
            // Both flags are true when the visibility is non-zero (hiding) and false when it is 0.
            dataCenter?.put("cmd_live_text_update", visibility.toInt() != 0)
            dataCenter?.put("cmd_live_clear_screen_notify", visibility.toInt() != 0)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
