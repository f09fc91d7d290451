/*
 * Handles a failed gift-send API call carrying error code 43011. It opens a join panel, shows a
 * toast, logs a click event and marks the response handled. resume checks the failure,
 * isShowNotFanDialog gates it on settings and on the VsPlayerContext flags, and showNotFanDialog
 * chooses the dialog variant and does the UI and tracking work. Every other response, including
 * the same failure when the gate is closed, is returned unchanged.
 */
package app.gift.send.plugin

import android.text.TextUtils
import app.common.util.ToastUtils
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.info.BaseGiftInterceptor
import app.gift.info.PluginContext
import app.gift.info.PluginHandler
import app.gift.info.PluginResponse
import app.gift.render.StickerGiftUtils
import app.live.room.VsPlayerContext
import app.live.stats.EventTracker
import live.privilege.chat.service.DialogManager
import app.profit.provider.EntranceParams
import app.profit.provider.EntranceParams.DialogParamsBuilder
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * 加入粉丝团弹窗
 */
internal class CyvaLiaNotFanPlugin : BaseGiftInterceptor() {

    override fun resume(
        context: PluginContext,
        response: PluginResponse,
        handlers: List<PluginHandler>,
        nextPlugin: (PluginResponse) -> Unit
    ): PluginResponse {
        if (response is PluginResponse.Intercept.Failure.ApiFailed) {
            if (response.originException.errorCode == 43011) {
                // 非粉丝不能赠送礼物
                if (isShowNotFanDialog()) {
                    showNotFanDialog(context.state.room, "fans_gift")
                    // toHandled replaces the failure, so later stages see it as handled.
                    return response.toHandled()
                }
            }
        }
        return response
    }

    /**
     * 是否展示粉丝团弹窗
     */
    private fun isShowNotFanDialog(): Boolean {
        val vsPlayerContext = VsPlayerContext.current()
        // Elvis binds tighter than ||, so each flag is defaulted to false before the OR. A null
        // context therefore counts as not Vs, and any one true flag is enough.
        val isVs = vsPlayerContext?.isVSVideo?.value ?: false ||
                vsPlayerContext?.isVSLive?.value ?: false
                || vsPlayerContext?.isVSFirstShow?.value ?: false
        val isOpenNotFanDialog = LiveSettingKeys.SEND_GIFT_NOTFANS_DIALOG_ISOPEN.value &&
                !GiftSendHelper.isInteractionEnabled()
        // Both branches need the setting switched on and interaction disabled; they differ only in
        // which URL setting must be non-empty. Example: setting on, interaction off, isVs true and
        // VS_SEND_GIFT_FAIL_DIALOG_URL empty gives false, even if SEND_GIFT_FAIL_DIALOG_URL is
        // set.
        return if (isVs) {
            isOpenNotFanDialog && !TextUtils.isEmpty(LiveConfigSettingKeys.VS_SEND_GIFT_FAIL_DIALOG_URL.value)
        } else {
            isOpenNotFanDialog && !TextUtils.isEmpty(LiveConfigSettingKeys.SEND_GIFT_FAIL_DIALOG_URL.value)
        }
    }

    /**
     * 显示 加入粉丝团dialog
     *
     * @param room
     * @param source
     */
    private fun showNotFanDialog(room: Room?, source: String) {
        var dialogParamsBuilder: DialogParamsBuilder = DialogParamsBuilder.Default
        val playerContext = VsPlayerContext.current()
        // SendGiftJoin is chosen when the Vs context is active, or otherwise when isMergeValvoDor
        // is true. A null view model keeps Default.
        if (playerContext?.isVsActive() == true) {
            dialogParamsBuilder = DialogParamsBuilder.SendGiftJoin
        } else if (StickerGiftUtils.liveRoomViewModel?.isMergeValvoDor == true) {
            dialogParamsBuilder = DialogParamsBuilder.SendGiftJoin
        }
        val dialog = DialogManager.getInstance()
        // If there is no DialogManager instance or createPanel returns null, no dialog shows, but
        // the toast and event below still fire.
        dialog?.createPanel(
            EntranceParams(
                dialogParamsBuilder,
                sourceType = source
            )
        )?.show()

        ToastUtils.showResToast(R.string.garvinia_gift_join_fans_club_tips)
        val params = HashMap<String, String>()
        // A missing room sends "0" for both ids rather than skipping the event.
        params["anchor_id"] = "${room?.ownerUserId ?: 0}"
        params["room_id"] = "${room?.id ?: 0}"
        EventTracker.getInstance().sendLog("livesdk_fans_club_gift_notfan_click", params)
    }

}
