/*
 * Reacts to a device shake by opening a link through the live service's schema handler. After two
 * hot-patch checks, it does nothing unless enabled is true. It then logs a monitor step and picks
 * a target from the MotionConfig. The h5schema is used while the H5-opened preference is false and
 * the string is non-empty; otherwise the plain schema is used. In scene 5, with shake matching
 * enabled in the fast-match setting, the shake opens nothing.
 */
package app.live.fans.widget

import android.net.Uri
import android.text.TextUtils

import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.voicechat.match.utils.ShakeUtils
import com.bytedance.android.livesdk.chatroom.widget.PixShakeHandleWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.prefs.LivePluginProperties
import app.live.room3.LiveServiceProvider
import app.chat.event.MotionConfig
import app.core.ServiceManager

class PixShakeListener(val widget: PixShakeHandleWidget, val urls: MotionConfig?,
                                val enabled: Boolean) : ShakeUtils.OnShakeListener {
    override fun onShake() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 55801).isSupported) {
            return
        }
        val b = this.urls
        // The Boolean is passed to the patch hook as a 1 or 0 byte.
        val enabledFlag: Byte = if (enabled) 1 else 0
        if (PatchProxy.proxy(arrayOf<Any?>(this.widget, b, enabledFlag), null, PixShakeHandleWidget.changeQuickRedirect,
                true, 55805).isSupported) {
            return
        }
        // The enabled check comes after the patch check, so a patch can still take over a disabled
        // listener.
        if (!PatchProxy.proxy(arrayOf<Any?>(b, enabledFlag), this.widget, PixShakeHandleWidget.changeQuickRedirect,
                false, 55804).isSupported && enabled) {
            this.widget.monitorStep("startPixRandomLink")
            // The config and the live service are both required; with either missing, only the
            // startPixRandomLink step is logged.
            if (b != null && LiveServiceProvider.getLiveService() != null) {
                if ((ServiceManager.getService(IInteractService::class.java) as IInteractService).currentScene == 5) {
                    if (LiveSettingKeys.FASTMATCH_OPTIMIZE_V2_ENABLE.getValue().isShakeMatchEnabled()) {
                        return
                    }
                }
                // This branch does not set LIVE_PIX_ACTIVITY_H5_OPENED itself; once that
                // preference reads true, shakes go to the plain schema instead.
                if (!LivePluginProperties.LIVE_PIX_ACTIVITY_H5_OPENED.get() && !TextUtils.isEmpty(b.h5schema)) {
                    LiveServiceProvider.getLiveService()!!.handleSchema(
                        this.widget.context, Uri.parse(b.h5schema))
                    this.widget.monitorStep("start h5")
                } else {
                    val schema = b.schema
                    // A null schema opens nothing and skips the realStartPixRandomLink step.
                    if (!PatchProxy.proxy(arrayOf<Any?>(schema), this.widget, PixShakeHandleWidget.changeQuickRedirect,
                            false, 55813).isSupported && schema != null) {
                        LiveServiceProvider.getLiveService()!!.handleSchema(this.widget.context, Uri.parse(schema))
                        this.widget.monitorStep("realStartPixRandomLink")
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
