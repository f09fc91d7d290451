/*
 * Drives a toolbar button that either clears the live-room screen or restores it, depending on the
 * clearScreen flag given at construction. On click, it may refuse to clear for a guest who is
 * online in an interaction. Otherwise it logs a tracking event, posts a BooleanStateEvent carrying
 * the flag and calls ClearScreenHelper to clear or restore. onLoad stores the DataCenter and, when
 * config and a setting allow, registers an observer on PlayStateHolder; onUnload removes that
 * observer. The observer reads the stored DataCenter, so it can act only after onLoad has run.
 */
package app.live.toolbar

import android.view.View
import app.common.image.ClearScreenHelper
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.events.EventBus
import app.link.state.ChangeListener
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.events.BooleanStateEvent
import app.live.player.state2.PlayStateHolder
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.reddot.DotInfo
import app.room.menu.MenuItems
import app.ui.util.ConfigHelper
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.search.params.EventParams
import live.util2.LiveUtils
import java.util.HashMap

class ClearScreenBehavior(private val clearScreen: Boolean, private val isLinkMode: Boolean) : ToolbarManager3.ToolbarListener {

    /**
     * Set in onLoad; until then the observer's "data_hide_screen" check yields null, so it does
     * nothing.
     */
    private var dataCenter: DataCenter? = null

    override fun getDotInfo(): DotInfo = MenuItems.clearScreen

    override fun shouldShow(): Boolean = true

    /**
     * Only the restore variant (clearScreen false) reacts. When the state becomes 2 while
     * "data_hide_screen" is true, it shows a toast and then takes the same steps as a restore
     * click: a cancel log, a false BooleanStateEvent and a restore.
     */
    private val linkStateObserver = object : ChangeListener<Int> {
        override fun onChanged(integer: Int?) {
            // When PatchProxy reports the call as supported, the body is skipped; onLoad, onClick
            // and onUnload use the same guard.
            if (PatchProxy.proxy(arrayOf<Any?>(integer), this, changeQuickRedirect, false, 46980).isSupported) {
                return
            }
            LogUtils.warn("guest_clear_screen", "called link state observer from ToolbarClearScreenBehavior. state: $integer")
            // Any other state, including null, is ignored.
            if (integer == 2) {
                if (!clearScreen
                        && dataCenter?.get<Boolean>("data_hide_screen") == true) {
                    LogUtils.warn("guest_clear_screen", "cancel screen clear because guest online")
                    ToastUtils.showResToast(R.string.garvinia_become_online_cancel_clear_screen_tips)
                    trackClearScreenCancel()
                    EventBus.getInstance().post(BooleanStateEvent(false))
                    ClearScreenHelper.instance.restore("click_button")
                }
            }
        }
    }

    /**
     * Uses the same event name and clear_type as a restore click, so this automatic cancel is
     * logged like a button cancel.
     */
    private fun trackClearScreenCancel() {
        val value = HashMap<String, String>().apply {
            put("clear_type", "click_button")
        }
        EventTracker.getInstance()
                .sendLog(
                        "livesdk_screen_clear_cancel",
                        value, EventParams(), Room::class.java
                )
    }

    override fun onLoad(view: View, center: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, center), this, changeQuickRedirect, false, 46983).isSupported) {
            return
        }
        // The observer is added only when both the config check for isLinkMode and the setting
        // pass.
        if (ConfigHelper.isEnabledFor(isLinkMode) && LiveUtils.getSettingKeyValue(LiveConfigSettingKeys.LIVE_LINK_GUEST_CLEAN_SCREEN_OPTIMIZE, "LiveConfigSettingKeys.LI…EST_CLEAN_SCREEN_OPTIMIZE", "LiveConfigSettingKeys.LI…EAN_SCREEN_OPTIMIZE.value") as Boolean) {
            PlayStateHolder.getInstance().addStateObserver(linkStateObserver)
        }
        // Assigned after the observer is registered, so a state change arriving before this line
        // finds dataCenter null and is skipped.
        dataCenter = center
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 46985).isSupported) {
            return
        }
        if (clearScreen) {
            // True when the current user passes any of the interaction checks. The click is
            // refused only if the setting is also on; with the setting off, the clear goes ahead.
            var isLowPermission = canGuestClearScreen()
            if (isLowPermission) {
                isLowPermission = LiveUtils.getSettingKeyValue(LiveConfigSettingKeys.LIVE_LINK_GUEST_CLEAN_SCREEN_OPTIMIZE, "LiveConfigSettingKeys.LI…EST_CLEAN_SCREEN_OPTIMIZE", "LiveConfigSettingKeys.LI…EAN_SCREEN_OPTIMIZE.value") as Boolean
            }
            if (isLowPermission) {
                LogUtils.warn("guest_clear_screen", "try click clear screen button but refused. isClear:$clearScreen")
                ToastUtils.showResToast(R.string.garvinia_guest_block_screen_clear_tips)
                return
            }
        }
        // 埋点
        val value = LiveUtils.singletonMap("clear_type", "click_button") as Map<String, String?>
        EventTracker.getInstance()
                .sendLog(
                        if (clearScreen) "livesdk_screen_clear" else "livesdk_screen_clear_cancel",
                        value, EventParams(), Room::class.java
                )
        // 发送清屏状态事件
        EventBus.getInstance().post(BooleanStateEvent(clearScreen))
        // 根据类型，直接处理逻辑行为
        if (clearScreen) {
            // Clearing takes two calls in this order, while the restore branch needs a single
            // restore call.
            ClearScreenHelper.instance.clearWithType("click_button")
            ClearScreenHelper.instance.commitClear()
        } else {
            ClearScreenHelper.instance.restore("click_button")
        }
    }

    /**
     * Returns true when there is a current User and one of three IInteractService checks holds,
     * tried in order: evroNex membership, then audio-talk membership, then isOnlineUser. A missing
     * service or user yields false. If PatchProxy supports the call, its result is returned
     * instead.
     */
    private fun canGuestClearScreen(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46981)
        val hasPermission = if (result.isSupported) {
            result.result as Boolean
        } else {
            var flag = false
            val service = ServiceLocator.getService(IUserService::class.java)
            val currentUser = service?.user()?.currentUser
            val user = currentUser as? User
            if (user != null) {
                val interactService = ServiceLocator.getService(IInteractService::class.java)
                val evroNexService = interactService?.evroNexService
                if (interactService != null && evroNexService != null && evroNexService.isUserInEvroNex(isLinkMode, user.id)) {
                    flag = true
                } else {
                    // IInteractService is looked up again for each check, and each lookup is
                    // null-checked on its own.
                    val audioService = ServiceLocator.getService(IInteractService::class.java)
                    val audioTalkService = audioService?.audioTalkService
                    if (audioService != null && audioTalkService != null && audioTalkService.isUserInAudioTalk(isLinkMode, user.id)) {
                        flag = true
                    } else {
                        val audienceService = ServiceLocator.getService(IInteractService::class.java)
                        val interactAudienceService = audienceService?.interactAudienceService
                        flag = interactAudienceService?.isOnlineUser(isLinkMode, user) ?: false
                    }
                }
            }
            flag
        }
        return hasPermission
    }

    override fun onUnload(view: View, center: DataCenter) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, center), this, changeQuickRedirect, false, 46984).isSupported) {
            return
        }
        // Removed whether or not onLoad registered it.
        PlayStateHolder.getInstance().removeStateObserver(linkStateObserver)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
