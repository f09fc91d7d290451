/*
 * A toolbar toggle for landscape blocking whose state is kept in the LANDSCAPE_BLOCK_ENABLE
 * setting. onLoad reads the setting into the field and the view's selected state, posts a
 * ToggleEvent, and subscribes to ToggleEvents so the view follows changes made elsewhere; onUnload
 * disposes that subscription. A click flips the flag, shows an on or off toast, saves the setting,
 * posts a ToggleEvent and tracks the click.
 */
package app.live.toolbar

import app.prefs.LiveSettingKeys2
import android.view.View
import app.common.util.ToastUtils
import app.events.EventBus
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.events.ToggleEvent
import app.live.stats.EventTracker
import app.prefs.LivePluginProperties
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import live.search.params.EventParams
import live.util2.LiveUtils

class LandscapeBlockBehavior : ToolbarManager3.ToolbarListener {

    private var landscapeBlockEnabled: Boolean = false
    /**
     * Holds the subscription made in onLoad; each onLoad replaces it, and onUnload disposes the
     * current one.
     */
    private var disposable: Disposable? = null

    override fun onLoad(view: View, center: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, center), this, changeQuickRedirect, false, 46975).isSupported) {
            return
        }
        val room: Room? = center.get("data_room", null)
        landscapeBlockEnabled = LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value
        view.isSelected = landscapeBlockEnabled
        EventBus.getInstance().post(ToggleEvent(landscapeBlockEnabled))
        // 订阅开关事件，同步选中状态
        disposable = EventBus.getInstance().observeMain(ToggleEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ToggleEvent> {
                    override fun accept(value: ToggleEvent) {
                        if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 46974).isSupported) {
                            handleToggleEvent(value, view)
                        }
                    }
                })
    }

    /**
     * Ignores the event's value and reads the setting again, so the view matches the stored value,
     * not what the event carried.
     */
    private fun handleToggleEvent(value: ToggleEvent, view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(value, view), this, changeQuickRedirect, false, 46977).isSupported) {
            return
        }
        landscapeBlockEnabled = LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value
        view.isSelected = landscapeBlockEnabled
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 46978).isSupported) {
            return
        }
        landscapeBlockEnabled = !landscapeBlockEnabled
        view?.isSelected = landscapeBlockEnabled
        if (landscapeBlockEnabled) {
            ToastUtils.showResToast(R.string.garvinia_block_on)
        } else {
            ToastUtils.showResToast(R.string.garvinia_block_off)
        }
        // Saved before the event is posted, so subscribers that read the setting again, such as
        // handleToggleEvent, see the new value.
        LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.setValue(landscapeBlockEnabled)
        EventBus.getInstance().post(ToggleEvent(landscapeBlockEnabled))
        trackClickEvent()
    }

    private fun trackClickEvent() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46979).isSupported) {
            return
        }
        // mute_barrage_type reflects the state after the flip: enabling blocking sends "close" and
        // disabling sends "open"; room_orientation is always "1".
        EventTracker.getInstance().track("livesdk_landscape_mute_gift_barrage_click",
                LiveUtils.mapOfTwo("room_orientation", "1",
                        "mute_barrage_type", if (landscapeBlockEnabled) "close" else "open") as Map<String, String>, Room::class.java,
                EventParams().apply {
                    eventBelong = "live"
                    eventType = "click"
                    eventPage = "live_detail"
                })
    }

    override fun onUnload(view: View, center: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, center), this, changeQuickRedirect, false, 46976).isSupported) {
            return
        }
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
