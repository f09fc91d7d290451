/*
 * Observer that runs when the player reports a render. It always marks the rendered event and
 * releases widget resources. If a resolution switch is pending, it clears the switch, posts the
 * success command to the data center and may show a toast. Finally it applies a pending layout
 * change once, making the player view and its render view fill their parent, centered.
 */
package app.live.interaction

import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.common.util.ToastUtils
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Marks the render event, finishes a pending resolution switch and resets the player layout.
 */
class ResolutionSwitchObserver(val widget: LivePlayerWidget) : Observer<Any?> {

    override fun onChanged(switchComplete: Any?) {
        // Values must be Boolean or null, or this cast throws. The value is not read after the
        // cast, so false and null run the same steps as true.
        val proxy = PatchProxy.proxy(arrayOf(switchComplete as Boolean?), this,
            changeQuickRedirect, false, 42457)
        if (proxy.isSupported) return

        widget.session.events.rendered.setValue(true)
        widget.releaseResources()

        val session = widget.session
        if (session.isSwitching) {
            // The flag is cleared first, so a later render event does not repost the success
            // command or show the toast again.
            session.isSwitching = false
            widget.dataCenter?.put("cmd_switch_resolution_success", 0)
            if (widget.isVisible) {
                val room = LiveRoomViewModel.getOrCreate(widget.dataCenter)
                // The toast shows when there is no room view model, or when its isMergeValvoDor
                // flag is off.
                if (room == null || !room.isMergeValvoDor) {
                    ToastUtils.showToast(widget.context.getString(R.string.garvinia_live_switch_quality_success_tip))
                }
            }
        }

        val container = widget.stateHolder
        if (container == null) return
        // When a patch handles this layout method, the call ends before the pending layout is
        // read.
        if (PatchProxy.proxy(emptyArray(), container,
                LivePlayerLayout.changeQuickRedirect, false, 42339).isSupported) return

        val layoutMode = container.pendingLayout
        // Zero means no pending layout; any other value triggers the reset once.
        if (layoutMode != 0) {
            // Make the player view fill its parent and reset its scaling
            val playerView = container.container
            if (playerView != null) {
                val view = playerView.renderView
                // The reset runs only when the render view is a View whose params are
                // FrameLayout.LayoutParams. Otherwise nothing changes, but the mode is still
                // cleared below.
                if (view is android.view.View) {
                    val lp = (view as android.view.View).layoutParams
                    if (lp is FrameLayout.LayoutParams) {
                        val newParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        newParams.gravity = Gravity.CENTER
                        playerView.setLayoutParams(newParams)
                        playerView.renderView.setScaleType(2)
                        // re-set layout params on the renderView
                        val renderView1 = playerView.renderView as? android.view.View
                        // The render view gets its own match-parent, centered params and a layout
                        // request, so it follows its parent's new size.
                        if (renderView1 != null) {
                            val renderParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                            renderParams.gravity = Gravity.CENTER
                            renderView1.layoutParams = renderParams
                        }
                        val renderView2 = playerView.renderView as? android.view.View
                        renderView2?.requestLayout()
                    }
                }
            }
            // This is cleared whether or not the reset above ran, so a skipped reset is not tried
            // again on the next render.
            container.pendingLayout = 0
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
