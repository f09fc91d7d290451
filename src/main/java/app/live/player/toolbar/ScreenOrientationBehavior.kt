/*
 * Toolbar behavior for a switch-to-portrait button. onLoad registers a PlayStateHolder listener
 * that changes the button background and portraitDisabled as the observed Int changes. onUnload
 * removes that same listener, so it must follow onLoad. A click is ignored while portrait is
 * disabled and shows a tip while recording. Otherwise it sets the tracked orientation, reports an
 * exit reason and posts a GiftEffectEvent.
 */
package app.live.player.toolbar

import android.view.View
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.broadcast.toolbar.ToolbarManager3
import app.events.EventBus
import app.live.seat.GiftEffectEvent
import app.live.stats.EventTracker
import app.live.stats.RoomParamsReporter
import app.common.util.ToastUtils
import live.util2.LiveUtils
import app.link.state.ChangeListener
import app.live.player.state2.PlayStateHolder

class ScreenOrientationBehavior (@JvmField val room: Room) : ToolbarManager3.ToolbarListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Kept so onUnload removes the exact instance that onLoad added; it is null before onLoad.
     */
    @JvmField
    var orientationObserver: ChangeListener<Int>? = null
    @JvmField
    var portraitDisabled = false

    override fun onLoad(view: View, dataCenter: DataCenter) {

        if (PatchProxy.proxy(arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 43477).isSupported) {
            return
        }
        orientationObserver = object : ChangeListener<Int> {
            override fun onChanged(t: Int?) {

                // Inside the anonymous object, this is the listener, while changeQuickRedirect is
                // the outer companion's field.
                if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 43476).isSupported) {
                    return
                }
                if (t == null) {
                    return
                }
                // Only 0 enables the button; any other value, e.g. 1, shows the disabled icon and
                // blocks clicks.
                if (t!! == 0) {
                    view.setBackgroundResource(R.drawable.garvinia_selector_action_btn_switch_to_portrait)
                    portraitDisabled = false
                } else {
                    view.setBackgroundResource(R.drawable.garvinia_ic_live_switch_to_portrait_disable)
                    portraitDisabled = true
                }
            }
        }
        PlayStateHolder.getInstance().addStateObserver(orientationObserver!!)
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 43479).isSupported) {
            return
        }
        if (portraitDisabled) {
            return
        }
        if (LiveUtils.isRecording()) {
            ToastUtils.showResToast(R.string.garvinia_record_recording_horizontal_change_tip)
            return
        }
        EventTracker.screenOrientation = "0"
        RoomParamsReporter.getInstance().reportInfo("garvinia_room_exit", "ToolbarScreenOrientationBehavior cause to hide interaction")
        EventBus.getInstance().post(GiftEffectEvent(1, 1))
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {

        if (PatchProxy.proxy(arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 43478).isSupported) {
            return
        }
        if (orientationObserver != null) {
            PlayStateHolder.getInstance().removeStateObserver(orientationObserver!!)
        }
    }
}
