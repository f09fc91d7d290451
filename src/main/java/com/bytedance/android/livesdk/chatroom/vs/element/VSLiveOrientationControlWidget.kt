/*
 * Shows a bottom-toolbar icon that requests landscape play, and hides it when the room forbids
 * switching or the keyboard is up. onBind reads the room's landscape permission, wires the click
 * handler and starts observing the keyboard status key in the data center. onChanged then keeps
 * the icon's visibility in line with both conditions, and onReleaseData stops the observing.
 * onResume reports an icon-shown log event through the player logger until one has been recorded
 * for the current bind.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.view.View
import androidx.lifecycle.Observer
import app.common.util.ToastUtils
import app.common.util.room
import app.common.util.setVisibilityVisible
import app.events.EventBus
import app.live.room.VsPlayerContext
import app.live.seat.GiftEffectEvent
import app.toolbar.registry.WidgetConfig
import app.live.feature.LiveFeatureFlags
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.playtime.LandscapeStats
import live.util2.LiveUtils

@WidgetConfig(
    key = WidgetConfig.WidgetKey.LiveOrientationControl,
    type = WidgetConfig.AttachPosition.BOTTOM
)
class VSLiveOrientationControlWidget : LiveRecyclableWidget(), Observer<KVData> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * isIconShown is reset in onBind, so the show event is reported again after each bind;
     * landscapeEnabled stays true until the room says otherwise.
     */
    private var isKeyboardShown = false
    private var isIconShown = false
    private var landscapeEnabled = true

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_orientation_control
    }

    override fun getSpm(): String {
        return "a100.a100.a161"
    }

    override fun onInit(arguments: Array<Any>?) {

    }

    override fun onBind(arguments: Array<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(arguments), this, changeQuickRedirect, false, 48872).isSupported) {
            return
        }
        isIconShown = false
        dataCenter.observe("data_keyboard_status", this)
        contentView.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 48870).isSupported) {
                    return
                }
                // While recording, a click only shows a toast and does nothing else.
                if (LiveUtils.isRecording()) {
                    ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
                    return
                }
                // A click logs the tap, posts a GiftEffectEvent built with 2 and mode 1 on the
                // global event bus, and sets the mockMode feature flag.
                LandscapeStats.reportClick(dataCenter, 0, true)
                EventBus.getInstance().post(GiftEffectEvent(2).apply {
                    mode = 1
                })
                LiveFeatureFlags.mockMode = true
            }
        })
        // A missing auth status counts as allowed, so the icon shows unless
        // isEnableSwitchLandscape is explicitly false.
        landscapeEnabled = dataCenter.room().roomAuthStatus?.isEnableSwitchLandscape ?: true
        if (!landscapeEnabled) {
            contentView.visibility = View.GONE
        } else {
            contentView.setVisibilityVisible()
        }
    }

    override fun onChanged(value: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 48875).isSupported) {
            return
        }
        if (!isViewValid || value == null) return
        if (value.data != null && isViewValid) {
            when (value.key) {
                "data_keyboard_status" -> {
                    // The payload is cast to Boolean, so this key must carry a Boolean; true means
                    // the keyboard is shown.
                    isKeyboardShown = value.data as Boolean
                    val visible: Boolean = !isKeyboardShown
                    // This second patch check guards the visibility update on its own; if the
                    // patch handles it, the update is skipped.
                    if (PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 48876).isSupported) {
                        return
                    }
                    if (!isViewValid) return
                    // Both conditions must hold, keyboard hidden and landscape allowed; for
                    // example, a hidden keyboard with landscape disabled still gives GONE.
                    contentView.visibility = if (visible && landscapeEnabled) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 48873).isSupported) {
            return
        }
        super.onResume()
        if (!isIconShown) {
            // If no player context is found for this data center, nothing is reported and
            // isIconShown stays false, so the next resume tries again.
            VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.observe {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this@VSLiveOrientationControlWidget, changeQuickRedirect, false, 48871).isSupported) {
                    return@observe
                }
                it.reportOnce("screen_type_icon_show", null)
                isIconShown = true
            }
        }
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 48874).isSupported) {
            return
        }
        // Drops this widget's registrations with the data center, pairing the observe call made in
        // onBind.
        dataCenter.removeObserver(this)
    }
}
