/*
 * Answers a bridge check of whether the current user may apply to link, and shows the footer for
 * the current scene when the check passes. handle gathers four conditions from the interact
 * service, LinkPlayerState and the current room. The first one that fails picks the code: scene
 * 10001, not idle 10002, follow 10003, no empty seat 10004. If none fails, the code is 0 with
 * Success. The result always carries the current scene and is sent once.
 */
package app.live.interact.link

import android.text.TextUtils
import app.core.ServiceManager
import app.live.config3.ApplyType
import app.live.interact.ApplyLinkParams
import app.live.interact.ApplyLinkResult
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.live.player.state2.LinkPlayerState
import app.live.talk.GuestSingleTalkService
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class TryApplyLinkMethod : BaseHybridHandler<ApplyLinkParams, ApplyLinkResult>() {

    val methodName: String = "tryApplyLink"

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PROTECTED

    override fun handle(params: ApplyLinkParams, context: BridgeContext) {
        val service = ServiceManager.getService(IInteractService::class.java)
        val scene = service.currentScene
        var sceneValidate = false
        // Only scenes 5, 12, 8 and 9 pass; any other scene fails with 10001 whatever the other
        // checks give.
        if (scene == 5 || scene == 12 || scene == 8 || scene == 9) {
            sceneValidate = true
        }
        val idle: Boolean = LinkPlayerState.inst().isIdle

        // Scenes 5 and 9 read the audio talk setting, 8 and 12 the video talk one
        val onlyAcceptFollow: Boolean = when (service.currentScene) {
            5, 9 -> LivePluginProperties.AUDIO_TALK_ONLY_ACCEPT_FOLLOW.get()
            12, 8 -> LiveSettingKeys2.VIDEO_TALK_ONLY_ACCEPT_FOLLOWER_APPLY.get()
            else -> false
        }
        val room = ServiceManager.getService(IRoomService::class.java).currentRoom
        val owner = room?.owner;
        // With no room or no owner the user counts as following, so the follow rule cannot block
        // the apply.
        val followState = if (room == null || owner == null) true else owner.isFollowing
        // False only when the scene's setting is on and the user does not follow the owner. For
        // example, setting true and isFollowing false give false and code 10003.
        val follow = !onlyAcceptFollow || followState;

        val hasEmptySeat = service.hasEmptySeatForLink()
        val result = ApplyLinkResult()
        result.scene = service.currentScene
        // Branch order sets priority, so when several checks fail only the earliest code is
        // reported; a non-idle player with no empty seat gets 10002.
        when {
            (!sceneValidate) -> {
                result.code = 10001
                result.status = ApplyLinkResult.ResultStatus.Failed
            }
            (!idle) -> {
                result.code = 10002
                result.status = ApplyLinkResult.ResultStatus.Failed
            }
            (!follow) -> {
                result.code = 10003
                result.status = ApplyLinkResult.ResultStatus.Failed
            }
            (!hasEmptySeat) -> {
                result.code = 10004
                result.status = ApplyLinkResult.ResultStatus.Failed
            }
            else -> {
                result.code = 0
                result.status = ApplyLinkResult.ResultStatus.Success
                // Runs before sendResult, so the footer work happens before the bridge receives
                // the success result.
                showFooter(params.uid, params.roomId, params.code, params.message)
            }
        }
        sendResult(result)
    }

    /**
     * Re-reads currentScene instead of taking it from handle. Returns without action when uid or
     * roomId is null, and does nothing for a scene other than 5, 8, 9 or 12.
     */
    private fun showFooter(uid: String?, roomId: String?, code: Int?, message: String?) {
        if (uid == null || roomId == null) return
        when(ServiceManager.getService(IInteractService::class.java).currentScene) {
            12, 8 -> {
                val service = GuestEvroNexService.getService()
                service?.showFooterForReason(-1, 110, uid, roomId)
            }
            5, 9 -> {
                val service = GuestSingleTalkService.instance()
                // An empty or null message falls back to the text "110", the same number the other
                // branch passes; a null code falls back to ApplyType.NORMAL's value.
                val msg = if (TextUtils.isEmpty(message)) 110.toString() else message
                service?.onRoomStateChanged(msg!!, code ?: ApplyType.NORMAL.value, roomId, uid)
            }
        }
    }

    override fun release() {}
}
