/*
 * Applies one link-user sync result for an incoming link message. The payload is cast, the user
 * list is copied before dispatch, and the message type picks a controller handler. Only when that
 * handler returns true are dropped users logged, listeners handed the full current list, and the
 * room online count recomputed. A success report is sent on every call.
 */
package app.sytato.queue

import app.interact.audience.AudienceEventTracker
import live.base.robust.LinkInRoomDataHolder
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.message.LinkerMessage
import app.logging.LogUtils
import com.bytedance.android.livesdkapi.depend.model.live.linker.RoomSytaToSyncData
import io.reactivex.functions.Consumer
import java.util.ArrayList

class SytaToSyncConsumer(
    private val controller: LinkUserInfoCenter,
    private val userState: LinkerMessage,
    private val roomId: Long,
    private val syncTime: Long
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        // A value of any other type, or null, makes this cast throw before anything is reported.
        val syncData = value as RoomSytaToSyncData

        // 处理连麦同步数据
        val linkUsers = syncData.mLinkUsers

        // 记录变化前的连麦用户
        val list = ArrayList(controller.linkUsers)

        // 处理用户状态变化
        val enabled = when (userState.messageType) {
            6 -> {
                // An unverified self user resets anchor status only when the controller is the
                // anchor; a verified one always resets it.
                if (KtvLinkHelper.isSelfUserVerified().not()) {
                    if (controller.mIsAnchor) {
                        controller.updateAnchorStatus(false, "messageLinkUserEnter")
                    }
                } else {
                    controller.updateAnchorStatus(false, "messageLinkUserEnter")
                }
                controller.onUserEntered(userState, linkUsers)
            }
            11 -> controller.onLinkStateChanged(userState, linkUsers)
            12 -> controller.onLinkTypeChanged(userState, linkUsers)
            7 -> controller.onUserLeft(userState, linkUsers)
            // Any other type yields null, so the list update below is skipped.
            33 -> controller.onLinkSilenceChanged(userState, linkUsers)
            else -> null
        }

        // 如果状态变化需要更新在线列表
        if (enabled == true) {
            // 对变化后已不在列表中的旧用户逐个处理
            list.forEach { newUser ->
                val exists = controller.linkUsers.firstOrNull {
                    // Each snapshot user is checked against the current list; one with no match is
                    // only logged, not acted on.
                    controller.isSameLinkUser(it, newUser)
                }
                if (exists == null) {
                    LogUtils.warn(controller.tag, "link user removed from online list")
                }
            }

            LogUtils.warn(controller.tag, "message onOnlineListChanged callback")
            
            // 发送 onOnlineListChanged 回调（全量上报）
            controller.linkUserListeners.forEach {
                // Every listener receives the whole current list, not just the removed users.
                it.onItemsChanged(controller.linkUsers)
            }
            
            // 更新房间在线人数
            LinkInRoomDataHolder.inst().onlineCount = controller.computeOnlineCount()
        }

        // 上报消息数据
        AudienceEventTracker.reportWrdsUserListForMessage(
            userState,
            roomId,
            syncTime,
            AudienceEventTracker.WrdsStatusType.Success
        )
    }
}
