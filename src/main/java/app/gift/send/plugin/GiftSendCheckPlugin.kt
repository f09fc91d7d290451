/*
 * Decides whether a gift send may proceed by running a fixed chain of environment checks and
 * returning Pass or an InvalidEnv failure. The checks run top to bottom and stop at the first that
 * fails. Each failure shows its own toast, posts a login event, or stays silent. A missing room
 * fails straight away. Props pass once a room is present. Effect gifts also go through the current
 * interaction scene and link mode, read from IInteractService.
 */
package app.gift.send.plugin

import android.text.TextUtils
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.feature.pageselect.rules.GiftPanelState
import app.gift.helper.GiftViewModels
import app.gift.info.BaseGiftInterceptor
import app.gift.info.PluginContext
import app.gift.info.PluginHandler
import app.gift.info.PluginResponse
import app.gift.render.StickerGiftUtils
import app.live.callback.BitFlags
import app.user.model.FeatureFlags
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.common.utility.NetworkUtils

class GiftSendCheckPlugin : BaseGiftInterceptor() {

    override fun execute(
        params: PluginContext,
        pluginHandlerList: List<PluginHandler>,
        next: (PluginResponse) -> Unit
    ): PluginResponse {
        val room = params.state.room
        // Branch order decides which message the user sees when several checks would fail, because
        // only the first failing branch runs.
        val isOkToSend = run {
            if (room != null) {
                // Props skip every later check, including network, login and gift lookup.
                if (params.state.isProp) {
                    true
                } else if (isSendEffectAvailable(params.state.id).not() && StickerGiftUtils.isStickerGift(giftId = params.state.id).not()) {
                    ToastUtils.showResToast(R.string.garvinia_link_room_unable_effect_gift)
                    false
                } else if (NetworkUtils.isNetworkAvailable(ScreenUtils2.getContext()).not()) {
                    ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)
                    false
                } else if (ServiceLocator.getService(IInteractService::class.java).currentScene == 10) {
                    ToastUtils.showToast(ScreenUtils2.getString(R.string.not_support_send_gift_when_playing_short_video))
                    false
                } else if (ServiceLocator.getService(IUserService::class.java).user().isLogin.not()) {
                    GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.LoginEvent(1001))
                    false
                } else if (ServiceLocator.getService(IUserService::class.java).user().interceptOperation(FeatureFlags.GIFT)) {
                    false
                } else if (ServiceLocator.getService(IHostContext::class.java).isNeedProtectUnderage()) {
                    ToastUtils.showResToast(R.string.garvinia_live_protect_underage)
                    false
                } else if (room.roomAuthStatus != null && !room.roomAuthStatus.enableGift) {
                    // Reason text from the room is shown when present and non-empty; otherwise the
                    // generic disabled string is used.
                    if (room.roomAuthStatus.offReason != null
                        && !TextUtils.isEmpty(room.roomAuthStatus.offReason.gift)) {
                        ToastUtils.showToast(room.roomAuthStatus.offReason.gift)
                    } else {
                        ToastUtils.showResToast(R.string.garvinia_disable_send_gift)
                    }
                    false
                } else {
                    // This is the last check: the gift must be known to GiftManager, so a gift
                    // missing from its list fails here even when every other condition holds.
                    if (GiftManager.inst().findGiftById(params.state.id) != null) {
                        true
                    } else {
                        ToastUtils.showResToast(R.string.garvinia_gift_not_online_yet)
                        false
                    }
                }
            } else {
                false
            }
        }

        return if (isOkToSend) {
            PluginResponse.Pass
        } else {
            // Every rejection maps to the same failure with an empty message, since the specific
            // reason was already shown above.
            PluginResponse.Intercept.Failure.InvalidEnv("")
        }
    }

    // effect gifts can only be sent when the current link mode allows effects
    private fun isSendEffectAvailable(giftId: Long): Boolean {
        // Non-effect gifts are always allowed, whatever the link mode.
        return if (GiftManager.inst().isEffectGift(giftId)) {
            isLinkModeSupportEffect()
        } else {
            true
        }
    }

    private fun isLinkModeSupportEffect(): Boolean {
        val currentScene = ServiceLocator.getService(IInteractService::class.java).currentScene
        val linkMode = ServiceLocator.getService(IInteractService::class.java).linkMode
        // Effects are refused when linkMode has flag 8 or flag 64 under BitFlags.hasFlags, or when
        // the scene is 12; for example, linkMode 0 in scene 10 returns true.
        return !BitFlags.hasFlags(linkMode, 8) && !BitFlags.hasFlags(linkMode, 64) && currentScene != 12
    }
}
