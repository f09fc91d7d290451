/*
 * Answers a bridge check before opening the invite panel, and opens the panel when the check
 * passes. The scene must be 5, 12, 8 or 9, else the code is 20001. A non-host must also have an
 * idle link player, else the code is 20002. Otherwise the code is 0, the panel is opened for
 * params.roomId, and Success is sent with the current scene.
 */
package app.live.interact.link

import app.core.ServiceManager
import app.live.interact.InvitePanelParams
import app.live.interact.InviteResult
import app.live.player.state2.LinkPlayerState
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

internal class TryOpenInvitePanelMethod: BaseHybridHandler<InvitePanelParams, InviteResult>() {

    val methodName: String = "tryOpenInvitePanel"

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PROTECTED

    override fun handle(params: InvitePanelParams, context: BridgeContext) {
        val roomService = ServiceManager.getService(IRoomService::class.java)
        val room = roomService.currentRoom
        // Without a current room the owner uid is 0, so isHost is true only if the current user id
        // is also 0.
        val ownerUid = if (room != null) room.ownerUserId else 0L
        val userService = ServiceManager.getService(IUserService::class.java)
        val isHost = userService.user().currentUserId == ownerUid
        val interactService = ServiceManager.getService(IInteractService::class.java)
        val scene = interactService.currentScene;
        val sceneValidate = (scene == 5
                || scene == 12
                || scene == 8
                || scene == 9)
        val linkIdle = LinkPlayerState.inst().isIdle

        val result = InviteResult()
        result.scene = interactService.getCurrentScene()
        when {
            (!sceneValidate) -> {
                result.code = 20001
                result.status = InviteResult.InviteStatus.Failed
            }
            (!isHost && !linkIdle) -> {
                result.code = 20002
                result.status = InviteResult.InviteStatus.Failed
            }
            else -> {
                result.code = 0
                result.status = InviteResult.InviteStatus.Success
                // The panel is opened before sendResult, so the bridge receives the result after
                // the open call returns.
                interactService.openInvitePanel(params.roomId)
            }
        }
        sendResult(result)
    }

    override fun release() {}

}
