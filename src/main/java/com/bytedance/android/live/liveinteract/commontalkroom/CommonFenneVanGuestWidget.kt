/*
 * Hosts a guest-seat panel inside a link room widget. onCreate builds a LinkerGuestPanel over the
 * widget's content view, and slot configuration, background clipping and grid scene updates are
 * passed on to it. fenneVanInfo and clipBackgroundEnabled may be set before or after onCreate.
 * Their setters push values to the panel once it exists, and onCreate replays the stored values
 * into the new panel. The user info center is created lazily and shared with the panel, and most
 * entry points return early when PatchProxy reports the call as supported.
 */
package com.bytedance.android.live.liveinteract.commontalkroom

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import live.base.robust.LinkInRoomDataHolder
import com.bytedance.android.live.liveinteract.R
import app.live.player.battle.BattleContract
import app.interact.audience.SeiDispatcher
import com.bytedance.android.live.liveinteract.plantform.base.ILinkUserInfoCenter
import app.sytato.queue.LinkUserInfoCenter
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import app.live.interact.anim.LinkerGuestPanel
import com.bytedance.android.livesdk.config.LiveSettingKeys
import app.live.config.SlotLayoutConfig
import app.live.message.LinkUserListMessage
import com.bytedance.android.livesdk.utils.image.load
import app.interaction.landscape.LinkSession
import app.live.room.config.GridSceneData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.avframework.livestreamv2.core.LiveCore

class CommonFenneVanGuestWidget : BaseAdminLinkWidget<LinkPlayerInfo>(LinkInRoomDataHolder.inst()), BattleContract.BattleListener {

    /**
     * A null assignment is stored but not forwarded, so the panel keeps whatever config it last
     * received.
     */
    var fenneVanInfo: SlotLayoutConfig? = null
        set(fenneVanInfo) {
            field = fenneVanInfo
            if (fenneVanInfo != null) {
                fenneVanView?.updateConfig(fenneVanInfo)
            }
        }
    @JvmField
    var dynamicWindow: RecyclerView? = null
    @JvmField
    var userInfoCenter: ILinkUserInfoCenter<LinkPlayerInfo>? = null

    @JvmField
    var fenneVanView: LinkerGuestPanel? = null

    /**
     * Before onCreate the panel is null, so the value is only stored here and applied when
     * onCreate builds the panel.
     */
    var clipBackgroundEnabled = false
        set(clipBackgroundEnabled) {
            // The Boolean is boxed as a Byte of 1 or 0 for the proxy argument array; when the
            // proxy handles the call, neither the field nor the panel is updated.
            if (PatchProxy.proxy(arrayOf<Any>(java.lang.Byte(if (clipBackgroundEnabled) 1.toByte() else 0.toByte())), this, changeQuickRedirect, false, 16487).isSupported) {
                return
            }
            field = clipBackgroundEnabled
            if (fenneVanView != null) {
                fenneVanView!!.clipBackgroundEnabled = clipBackgroundEnabled
            }
        }

    @JvmField
    val eventHandler: SeiDispatcher = SeiDispatcher(this)

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_interact_common_guest_room
    }

    override fun getUserInfoCenter(): ILinkUserInfoCenter<LinkPlayerInfo> {
        // When the proxy handles the call, its result is cast and returned, and the cached
        // userInfoCenter field is left untouched.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 16485)
        if (result.isSupported) {
            return result.result as ILinkUserInfoCenter<LinkPlayerInfo>
        }

        // Built on the first call and reused afterwards; onCreate passes this same instance into
        // the panel, so the widget and the panel share it.
        if (userInfoCenter == null) {
            userInfoCenter = LinkUserInfoCenter(getCurrentRoom(), dataCenter, 8)
        }
        return userInfoCenter as ILinkUserInfoCenter<LinkPlayerInfo>
    }

    override fun getPlatformType(): Int {
        return 0
    }

    override fun getLinkSession(s: String?): LinkSession? {
        return null
    }

    override fun getLinkMode(): Int {
        return 0
    }

    override fun getSpm(): String {
        return "a100.a100.a178"
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 16490).isSupported) {
            return
        }
        super.onCreate()
        // The RecyclerView is looked up here, and no other code in this class reads it.
        dynamicWindow = contentView.findViewById(R.id.rv_dynamic_window)
        // The content view is cast to FrameLayout, so the layout's root must be a FrameLayout or
        // this line throws ClassCastException.
        fenneVanView = LinkerGuestPanel(getCurrentRoom(), false, contentView as FrameLayout, context, dataCenter, getUserInfoCenter())
        // Replays a config that was set before the panel existed, because the setter skipped
        // forwarding while fenneVanView was null.
        fenneVanInfo?.let {
            fenneVanView!!.updateConfig(it)
        }
        fenneVanView?.let {
            it.clipBackgroundEnabled = clipBackgroundEnabled
        }
        // The panel's own onCreate runs only after the config and the clipping flag have been
        // applied.
        fenneVanView?.onCreate()
        // Background image URLs are read from the setting values each time the widget is created.
        contentView.findViewById<HSImageView>(R.id.iv_top_bg).load(LiveSettingKeys.LIVE_EQUALROOM_TOP_BG_URL.getValue())
        contentView.findViewById<HSImageView>(R.id.iv_bottom_bg).load(LiveSettingKeys.LIVE_EQUALROOM_BOTTOM_BG_URL.getValue())
        contentView.findViewById<HSImageView>(R.id.iv_left_bg).load(LiveSettingKeys.LIVE_EQUALROOM_TOP_BG_URL.getValue())
        contentView.findViewById<HSImageView>(R.id.iv_right_bg).load(LiveSettingKeys.LIVE_EQUALROOM_TOP_BG_URL.getValue())
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 16491).isSupported) {
            return
        }
        super.onDestroy()
        // Going through the setter also pushes false to the panel before the panel is destroyed;
        // fenneVanView itself is not cleared.
        clipBackgroundEnabled = false
        fenneVanView?.onDestroy()
    }

    override fun onLinkUserListMessage(message: LinkUserListMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 16486).isSupported) {
            return
        }
    }

    override fun onUpdate(f: GridSceneData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(f), this, changeQuickRedirect, false, 16489).isSupported) {
            return
        }
        // Updates that arrive before onCreate, while the panel is still null, are dropped rather
        // than queued.
        fenneVanView?.onUpdate(f)
    }

    override fun onInteractConfig(config: LiveCore.InteractConfig?) {
    }

    /**
     * Returns true for every value of i.
     */
    override fun canHandle(i: Int): Boolean {
        return true
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
