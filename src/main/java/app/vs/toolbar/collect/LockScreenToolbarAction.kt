/*
 * Handles a toolbar button that locks the screen for vertical video. onLoad reports the show event
 * through the player context's logger, using the DataCenter it is given, while onClick uses the
 * one passed to the constructor. A click sets the vertical-lock flag, makes the view interactive,
 * hides widgets, marks the PortraitLock widget state and tracks the click.
 */
package app.vs.toolbar.collect

import android.view.View
import app.live.stats.EventTracker
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.room.VsPlayerContext
import app.toolbar.registry.WidgetConfig.WidgetKey
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.ies.sdk.widgets.DataCenter

class LockScreenToolbarAction(private val dataCenter: DataCenter) : ToolbarManager3.ToolbarListener {

    override fun onLoad(view: View, dataCenter: DataCenter) {
        VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.observe {
            it.reportOnce("lock_screen_icon_show", null)
        }
    }

    override fun onClick(view: View) {
        // Nothing happens, not even the click event, when the player service or its view control
        // service is null.
        ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.apply {
            VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideoLock?.value = true
            setInteractive(true)
            setWidgetsVisible(false)
            setWidgetState(WidgetKey.PortraitLock, true);
            EventTracker.of(dataCenter).track("lock_screen_icon_click", null)
        }
    }
}
