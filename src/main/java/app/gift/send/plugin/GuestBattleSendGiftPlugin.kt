/*
 * Adds a one-time confirmation step before a gift is sent during a guest battle. execute checks a
 * config switch, the interact scene, the battle's muted state, where the send started and a stored
 * shown flag. If all of them match, it shows a two-button dialog and returns Hold, leaving the
 * chain paused. Each button listener logs the choice with the current audience count and then
 * resumes the chain through nextPlugin, with Pass to go on or with an InvalidEnv failure. In every
 * other case execute returns Pass at once.
 */
package app.gift.send.plugin

import android.content.Context
import android.content.DialogInterface
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.gift.helper.GiftViewModels
import app.gift.helper.getReceiverUser
import app.gift.info.BaseGiftInterceptor
import app.gift.info.PluginContext
import app.gift.info.PluginHandler
import app.gift.info.PluginResponse
import app.gift.info.SendGiftFrom
import app.sytato.platform.model.LinkPlayerInfo
import app.live.stats.EventTracker
import app.live.ui2.CommonDialog
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room

class GuestBattleSendGiftPlugin : BaseGiftInterceptor() {
    companion object {
        @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }


    /**
     * Continue button: logs the click and lets the send go on. Its params map is the same one the
     * quit listener gets from the same execute call.
     */
    class SendConfirmContinueListener(
        private val params: HashMap<String, String>,
        private val nextPlugin: (PluginResponse) -> Unit,
    ) : DialogInterface.OnClickListener {
        companion object {
            @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? =
                null
        }

        override fun onClick(di: DialogInterface?, which: Int) {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any?>(di, which), this, changeQuickRedirect, false, 65308,
            )
            if (patch.isSupported) {
                return
            }
            // Audience count of the link session, falling back to "0" when the service has no user
            // info center or audience list.
            params["user_cnt"] = ServiceLocator.getService(IInteractService::class.java)
                .linkUserInfoCenter?.audiences?.size?.toString() ?: "0"
            params["click_content"] = "continue"
            EventTracker.getInstance().track("livesdk_connection_game_gift_window", params,
                Room::class.java)
            di!!.dismiss()
            // Resumes the chain held by execute so the send proceeds.
            nextPlugin(PluginResponse.Pass)
        }
    }

    class SendConfirmQuitListener(
        private val params: HashMap<String, String>,
        private val nextPlugin: (PluginResponse) -> Unit,
    ) : DialogInterface.OnClickListener {
        companion object {
            @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? =
                null
        }

        override fun onClick(di: DialogInterface?, which: Int) {
            val patch = com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any?>(di, which), this, changeQuickRedirect, false, 65309,
            )
            if (patch.isSupported) {
                return
            }
            params["user_cnt"] = ServiceLocator.getService(IInteractService::class.java)
                .linkUserInfoCenter?.audiences?.size?.toString() ?: "0"
            params["click_content"] = "quit"
            EventTracker.getInstance().track("livesdk_connection_game_gift_window", params,
                Room::class.java)
            di!!.dismiss()
            // Resumes the held chain with an InvalidEnv failure instead of Pass, carrying the
            // user-quit message.
            nextPlugin(PluginResponse.Intercept.Failure
                .InvalidEnv("send finished by user"))
        }
    }

    override fun execute(
        info: PluginContext,
        listener: List<PluginHandler>,
        nextPlugin: (PluginResponse) -> Unit,
    ): PluginResponse {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(info, listener, nextPlugin), this,
            changeQuickRedirect, false, 65310)
        if (patch.isSupported) {
            return patch.result as PluginResponse
        }
        val enableSendGiftAlertSetting =
            LiveConfigSettingKeys.LIVE_ENABLE_SEND_GIFT_ALERT_IN_GUEST_BATTLE.value
        if (enableSendGiftAlertSetting) {
            // Without a context no dialog can be built, so the send continues unchecked.
            val context: Context = GiftViewModels.getGiftConfig()?.getContext() ?: return PluginResponse.Pass
            val iInteractService = ServiceLocator.getService(IInteractService::class.java)
            // Where the gift panel was opened from; a missing bundle or key yields an empty
            // string, which never matches bottom_tab.
            val giftFrom: String =
                GiftViewModels.getGiftViewModel()?.giftDialogBundle?.value?.getString("gift_show_from") ?: ""
            val nickName = LinkPlayerInfo.formatNickName(getReceiverUser().nickName)
            if (iInteractService.getCurrentScene() == 12) {
                val guestBattleScene = iInteractService.guestBattleContext()
                // All of these must hold: a muted battle, a send from the gift dialog opened
                // through the bottom tab, and the dialog not shown before.
                if (guestBattleScene?.isMuted() == true && info.state.sendGiftFrom == SendGiftFrom.GiftDialog && giftFrom == "bottom_tab" && !LiveSettingKeys2.GUEST_BATTLE_SEND_GIFT_SHOWN.get()) {
                    // The flag is set before the dialog is shown, so later sends skip this branch
                    // whether the user continues or quits.
                    LiveSettingKeys2.GUEST_BATTLE_SEND_GIFT_SHOWN.set(true)
                    val params = hashMapOf<String, String>()
                    params["game_name"] = "bomb"
                    // The title names the receiver; button 0 continues and button 1 quits, each
                    // through its own listener holding this params map.
                    CommonDialog.Builder(context, 0)
                        .apply {
                            this.params.type = 4
                            this.params.title = ScreenUtils2.getFormattedString(
                                R.string.garvinia_gift_guest_battle_send_confirm_title, nickName)
                            this.params.message =
                                ScreenUtils2.getString(R.string.garvinia_gift_guest_battle_send_confirm_tips)
                        }.setCornerRadius(2f)
                        .setButton(0, R.string.garvinia_label_ok,
                            SendConfirmContinueListener(params, nextPlugin))
                        .setButton(1, R.string.garvinia_cancel,
                            SendConfirmQuitListener(params, nextPlugin)).setCancelable2(false)
                        .show()
                    // Hold pauses the chain; one of the button listeners must later call
                    // nextPlugin to finish it.
                    return PluginResponse.Hold
                }
            }
        }
        return PluginResponse.Pass
    }
}
