/*
 * Backs the broadcast floating-window switch in the live settings list. The construction arguments
 * and the init block both read whether the broadcast float-window manager is enabled, and combine
 * that with the stored click preference. Toggling the switch stores the new choice and records
 * when it was enabled. When the manager is not enabled, it shows a permission toast and, two
 * seconds later, runs ShowFloatWindowAction to initialise the manager. Every toggle reports to
 * AdminTracker, and the pending timer is kept in the inherited disposable so that a newer toggle
 * cancels an older one.
 */
package app.live.comment

import android.view.View
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.live.admin.AdminTracker
import app.live.room.LiveRoomViewModel
import live.base.robust.setting.SettingItemViewHolder
import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem
import app.prefs.LiveSettingKeys2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import live.util2.LiveUtils
import java.util.concurrent.TimeUnit

/**
 * The initial checked state comes from the stored click flag only when the float-window manager
 * exists and reports enabled. If the manager is missing or disabled, the switch starts off
 * whatever was stored.
 */
class BroadcastWindowItem : SwitchItem(
    ScreenUtils2.getString(R.string.garvinia_live_broadcast_window),
    ScreenUtils2.getString(R.string.garvinia_live_broadcast_window_tips),
    if (ServiceLocator.getService(IBroadcastService::class.java)
            .broadcastFloatWindowManager()?.isEnabled() == true
    ) {
        LiveUtils.getPluginValue(
            LiveSettingKeys2.LIVE_BROADCAST_WINDOW_CLICK,
            "LiveSettingKeys2.LIVE_BROADCAST_WINDOW_CLICK",
            "LivePluginProperties.LIV…ADCAST_WINDOW_CLICK.value"
        ) as Boolean
    } else {
        false
    },
    LiveUtils.getPluginValue(
        LiveSettingKeys2.BROADCAST_WINDOW_TIPS_SHOW,
        "LiveSettingKeys2.BROADCAST_WINDOW_TIPS_SHOW",
        "LivePluginProperties.BRO…ST_WINDOW_TIPS_SHOW.value"
    ) as Boolean
) {
    // This holds the state derived in init, which combines manager availability with the stored
    // flag.
    var floatWindowEnabled = false

    init {
        // This runs after the superclass constructor has already read the tips flag above. An item
        // built later reads false unless the key is set again.
        LiveSettingKeys2.BROADCAST_WINDOW_TIPS_SHOW.setValue(false)

        val managerEnabled =
            ServiceLocator.getService(IBroadcastService::class.java)
                .broadcastFloatWindowManager()?.isEnabled()
                ?: false
        val isCheck = LiveSettingKeys2.LIVE_BROADCAST_WINDOW_CLICK.getValue()
        // For example, if the manager is enabled and the stored flag is true, initState is true.
        // That differs from the false default, so a tracker call with (room, false, true, true)
        // fires. If either input is false, nothing is tracked.
        val initState = managerEnabled && isCheck
        if (initState != floatWindowEnabled) {
            val room = LiveRoomViewModel.getOrCreate()
                ?.currentRoom?.value as Room?
            AdminTracker.trackMiniWindowLiveSwitch(room, false, initState, managerEnabled)
        }
        floatWindowEnabled = initState
    }

    override fun setChecked(holder: SettingViewHolder, checked: Boolean) {
        // If a Robust patch redirect handles this call, skip the built-in behaviour entirely.
        if (PatchProxy.proxy(
                arrayOf(holder, (if (checked) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                43858
            ).isSupported
        ) {
            return
        }
        super.setChecked(holder, checked)
        // The divider is hidden unless a patch redirect on the view holder takes over this step.
        if (!PatchProxy.proxy(
                arrayOf(holder, this),
                holder,
                SettingItemViewHolder.changeQuickRedirect,
                false,
                2817
            ).isSupported
        ) {
            holder.divider?.visibility = View.GONE
        }

        // Manager state is read again on every toggle because it may have changed since the item
        // was built.
        val managerEnabled = ServiceLocator.getService(IBroadcastService::class.java)
            .broadcastFloatWindowManager()?.isEnabled() ?: false
        val room = LiveRoomViewModel.getOrCreate()
            ?.currentRoom?.value as Room?
        AdminTracker.trackMiniWindowLiveSwitch(room, true, checked, managerEnabled)
        // Turning the switch off only clears the preference and reports the final off state.
        if (!checked) {
            LiveSettingKeys2.LIVE_BROADCAST_WINDOW_CLICK.setValue(false)
            AdminTracker.trackMiniWindowLiveSwitch(room, false, false, managerEnabled)
            return
        }
        LiveSettingKeys2.LIVE_BROADCAST_WINDOW_CLICK.setValue(true)
        LiveSettingKeys2.LIVE_BROADCAST_WINDOW_ENABLE_TIME.setValue(System.currentTimeMillis())
        // Without an enabled manager, the user is told about the missing permission. Any timer
        // still pending is cancelled, so repeated toggles leave at most one scheduled
        // initialisation.
        if (!managerEnabled) {
            ToastUtils.showResToast(R.string.garvinia_broadcast_float_permission_toast)
            disposable?.let {
                if (!it.isDisposed) {
                    disposable?.dispose()
                }
            }
            // The 2-second timer runs on the io scheduler and delivers on the main thread.
            // ShowFloatWindowAction then initialises the manager with the switch button's context.
            disposable = RxUtils.subscribe(
                Observable.timer(2L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()),
                ShowFloatWindowAction(
                    holder.switchButton.context
                )
            )
        } else {
            // With the manager already enabled, the final on state is reported straight away and
            // no timer is started.
            AdminTracker.trackMiniWindowLiveSwitch(room, false, true, managerEnabled)
        }
    }

    companion object {
        /**
         * This is the Robust redirect consulted by the PatchProxy checks in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
