/*
 * Portrait-lock overlay managed by the VS player's view control service. onBind posts a call that
 * registers this widget as the PortraitLock widget, using position NONE and style HIDE, and marks
 * its state false. The widget passes itself as the KeyPredicate for that registration. A tap makes
 * the player widgets visible, turns interaction off, clears the PortraitLock state and, 200 ms
 * later, sets isVerticalVideoLock to false. onReleaseData removes the PortraitLock widget.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import app.core.ServiceLocator
import app.live.room.VsPlayerContext
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService

class VSPortraitLockWidget : LiveRecyclableWidget(), KeyPredicate {

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_vs_portrait_lock
    }

    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        // Answers false for every key the control service asks about.
        return false
    }

    override fun onInit(args: Array<out Any>?) {

    }

    override fun onBind(args: Array<out Any>?) {
        contentView.setOnClickListener {
            ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.let { controlService ->
                controlService.setWidgetsVisible(true)
                controlService.setInteractive(false)
                controlService.setWidgetState(WidgetConfig.WidgetKey.PortraitLock, false)
            }
            // The lock flag is cleared 200 ms after the control-service calls, not in the same
            // pass.
            contentView?.postDelayed({
                VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideoLock?.value = false
            }, 200)
        }
        // Posted to the view's queue, so registration happens after onBind returns.
        contentView.post {
            ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.let { controlService ->
                controlService.showWidget(
                    WidgetConfig.WidgetKey.PortraitLock,
                    WidgetConfig.AttachPosition.NONE, WidgetConfig.DisplayStyle.HIDE,
                    containerView, 0f, true, true, this@VSPortraitLockWidget
                )
                controlService.setWidgetState(WidgetConfig.WidgetKey.PortraitLock, false)
            }
        }
    }

    override fun onReleaseData() {
        ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.let { controlService ->
            controlService.removeWidget(WidgetConfig.WidgetKey.PortraitLock)
        }
    }
}
