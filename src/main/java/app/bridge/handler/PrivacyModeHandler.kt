/*
 * Protected bridge method that lets the anchor of a screen-record room turn a privacy mode on or
 * off. handle first rejects missing params. It then checks the current room from LiveRoomViewModel
 * against the request: the stream type must be SCREEN_RECORD, the caller must be the anchor, and
 * roomId and ownerUserId must match as strings. Only after that does a status of 1 or 0 post a
 * RoomResult on the EventBus and answer Success.
 */
package app.bridge.handler

import com.bytedance.common.utility.Logger
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.events.EventBus
import app.live.events.RoomResult
import app.live.room.LiveRoomViewModel
import app.live.interact.PrivacyModeParams
import app.live.interact.PrivacyModeResult
import app.live.model3.LiveMode
import app.common.util.LocalTestUtils
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class PrivacyModeHandler : BaseHybridHandler<PrivacyModeParams, Any>() {

    @JvmField
    val moduleName = "gameCpAnchorPrivacy"

    override fun getPermissionGroup(): PermissionGroup {
        return PermissionGroup.PROTECTED
    }

    override fun handle(param: PrivacyModeParams, host: BridgeContext) {
        // region patch_auto
        if (PatchProxy.proxy(arrayOf(param, host), this, changeQuickRedirect, false, 5775).isSupported) {
            return
        }
        // endregion

        val p = param as PrivacyModeParams

        // If any of the three fields is null, the call ends in finishWithFailure before any room
        // lookup.
        if (p.ownerUserId == null || p.roomId == null || p.status == null) {
            finishWithFailure(IllegalArgumentException("param invalid"))
            return
        }

        var isInE = false
        var isAnchor = false

        // Each getOrCreate() chain below reads the room again; a null model or room leaves roomId
        // and userId null, which makes isInE false.
        var room: Room? = LiveRoomViewModel.getOrCreate()?.getCurrentRoom()?.value
        if (room == null) {
            LocalTestUtils.isLocalTest2()
        }
        var roomId = LiveRoomViewModel.getOrCreate()?.getCurrentRoom()?.value?.roomId?.toString()
        val model = LiveRoomViewModel.getOrCreate()
        if (model != null) {
            isAnchor = model.isAnchor?.value == true
        }
        var userId = LiveRoomViewModel.getOrCreate()?.getCurrentRoom()?.value?.ownerUserId?.toString()

        // Example: room 123 owned by 456, in SCREEN_RECORD mode with isAnchor true, matches params
        // roomId "123" and ownerUserId "456"; roomId "0123" would not match, because the values
        // are compared as strings.
        isInE = room?.streamType == LiveMode.SCREEN_RECORD
                && isAnchor
                && android.text.TextUtils.equals(roomId, p.roomId)
                && android.text.TextUtils.equals(userId, p.ownerUserId)

        // A mismatch answers with a Failed result rather than finishWithFailure(), so the page gets a normal
        // response.
        if (isInE == false) {
            val res = PrivacyModeResult()
            res.code = PrivacyModeResult.ResultCode.Failed
            finishWithResult(res)
            // The log text says, in Chinese, that the call is illegal and privacy mode is not
            // turned on.
            Logger.d("game-promote", "JSB 非法调用，不开启隐私模式")
            return
        }

        when {
            // Status 1 posts RoomResult(30) and then answers Success.
            p.status == 1 -> {
                Logger.d("game-promote", "JSB 开启隐私模式")
                EventBus.getInstance().post(RoomResult(30))
                val res = PrivacyModeResult()
                res.code = PrivacyModeResult.ResultCode.Success
                finishWithResult(res)
            }
            // Status 0 posts RoomResult(31) and then answers Success.
            p.status == 0 -> {
                Logger.d("game-promote", "JSB 关闭隐私模式")
                EventBus.getInstance().post(RoomResult(31))
                val res = PrivacyModeResult()
                res.code = PrivacyModeResult.ResultCode.Success
                finishWithResult(res)
            }
            else -> {
                // Status is checked only after the room check, so for example status 2 from a
                // matching anchor reaches this failure, while a non-matching caller gets Failed
                // first.
                finishWithFailure(IllegalArgumentException("status must be 1 or 0"))
            }
        }

    }

    /**
     * Has no body beyond the patch check.
     */
    override fun release() {
        // region patch_auto
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5774).isSupported) {
            return
        }
        // endregion
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
