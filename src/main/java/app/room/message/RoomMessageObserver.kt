/*
 * Creates, shares and stops the message manager for a live room as the room's lifecycle callbacks
 * arrive. onRoomInfo builds a manager from the room id and media flag and puts it in the session
 * data center. onEnterRoom picks a channel name, reuses that manager or builds one, configures it,
 * and registers it and a stream wrapper in the data center, the room context and any VS player
 * context. onEndRoom clears the field and stops the manager it finds in the data center. The
 * messageManager and roomActive fields carry state between these callbacks, so onRoomInfo running
 * before onEnterRoom changes what onEnterRoom builds and how it sets the priority flag.
 */
package app.room.message

import android.text.TextUtils
import app.common.image.ensureWrdsManager
import app.core.ServiceManager
import g.a.a.a.w2.interceptor.MessageFilterInterceptor
import live.preload.interaction.InteractionOpt
import app.live.model3.EnterExtra
import app.live.room.VsPlayerContext
import app.live.stream.MessageStreamManager
import app.logging.LogUtils
import app.ui.util.LiveRoomConfig
import app.ui.util.MessageManagerFactory
import app.ui.util.MessageUtils
import com.bytedance.android.livesdk.interactivity.api.IEpisodeInteractiveService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import live.room.enter.RoomSession

class RoomMessageObserver(
    private val roomSession: RoomSession
) : LiveRoomListener {

    /**
     * Null until onRoomInfo or onEnterRoom creates a manager; onEndRoom resets it to null, so the
     * next enter builds a fresh one.
     */
    private var messageManager: IMessageManager? = null
    /**
     * Set by onRoomInfo and cleared by onEndRoom; onEnterRoom reads it to decide whether the last
     * room's IM info may turn on widget-load priority.
     */
    private var roomActive = false

    override fun getExtras(): Map<String, Any>? {
        // When PatchProxy reports the call as supported its result is returned; otherwise there
        // are no extras.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40837)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Map<String, Any>?
        }
        return null
    }

    override fun getPageName(): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40844)
        if (result.isSupported) {
            return result.result as String?
        }
        return null
    }

    override fun getArgs(): Map<String, Any>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40838)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Map<String, Any>?
        }
        return null
    }

    override fun isSilent(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40845)
        // Falls back to not silent when the proxy does not handle the call.
        return if (result.isSupported) result.result as Boolean else false
    }

    override fun onOrientationChange(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 40839).isSupported) {
            return
        }
    }

    override fun onPreEnterRoom() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40840).isSupported) {
            return
        }
    }

    override fun getRoomId(): String {
        return "RoomMessageObserver"
    }

    override fun onRoomReady() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40841).isSupported) {
            return
        }
        // The presenter entry is cleared only while no manager exists, that is, when onRoomInfo
        // has not run since the last end.
        if (messageManager == null) {
            roomSession.dataCenter?.put("data_room_text_message_presenter", null)
        }
    }

    override fun onRoomInfo(room: Room) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 40846).isSupported) {
            return
        } else {
            roomActive = true
            val context = roomSession.context
            // Logging is off and heartbeat is on only for media rooms; no channel name is set
            // here, unlike the build in onEnterRoom.
            val build = LiveRoomConfig.Builder().apply {
                roomId = room.id
                logEnabled = false
                heartbeatEnabled = room.isMediaRoom
                wrdsManager = ensureWrdsManager(roomSession.roomContext())
            }.build()
            val manager = MessageManagerFactory.create(context, build)
            messageManager = manager
            // Publishing under "data_message_manager" is what lets onEndRoom find and stop this
            // manager later.
            roomSession.dataCenter?.put("data_message_manager", manager)
        }
    }

    override fun onEndRoom(startTime: Long, endTime: Long, isAutoEnd: Boolean, room: Room?, error: EndRoomInfo, reason: EndReason) {
        if (PatchProxy.proxy(arrayOf<Any?>(startTime, endTime, isAutoEnd, room, error, reason), this, changeQuickRedirect, false, 40842).isSupported) {
            return
        }
        messageManager = null
        roomActive = false
        // The stop goes through the data-center entry, not the field cleared above; with no data
        // center or no entry, nothing is stopped.
        val msgMgr = roomSession.dataCenter?.get<IMessageManager>("data_message_manager", null)
        if (msgMgr != null) {
            roomSession.dataCenter?.put("data_room_text_message_presenter", null)
            msgMgr.stopMessage(true)
        }
    }

    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        if (PatchProxy.proxy(arrayOf<Any?>(room, enterExtra), this, changeQuickRedirect, false, 40843).isSupported) {
            return
        }
        val pkRoomService = VsPlayerContext.findByCenter(roomSession.dataCenter)
        // A VS player context gives "format"; otherwise mode 4 with a non-empty platform source
        // uses that source; otherwise media rooms use "media"; otherwise the IM room tag if IM
        // info is valid, else null. For example, a non-media room in mode 2 with valid IM info
        // gets its roomTag.
        val channelName: String? = if (pkRoomService != null) {
            "format"
        } else if (room.liveRoomMode.toInt() == 4 && !TextUtils.isEmpty(room.livePlatformSource)) {
            room.livePlatformSource
        } else {
            if (room.isMediaRoom) {
                "media"
            } else {
                if (room.hasValidImInfo()) {
                    room.roomIMInfo.roomTag
                } else {
                    null
                }
            }
        }
        // A manager left by onRoomInfo is reused, so its config lacks the channel name, which then
        // reaches it only through updateMessageConfig below.
        if (messageManager == null) {
            val context = roomSession.context
            val build = LiveRoomConfig.Builder().apply {
                roomId = room.id
                logEnabled = false
                heartbeatEnabled = room.isMediaRoom
                this.channelName = channelName
                wrdsManager = ensureWrdsManager(roomSession.roomContext())
            }.build()
            messageManager = MessageManagerFactory.create(context, build)
        }
        val manager = messageManager
        // True only when the interaction option is on, onRoomInfo has run since the last end, and
        // the session's last room has valid IM info.
        val isWidgetLoadFeatureEnabled = InteractionOpt.isEnabled() && roomActive && roomSession.lastRoom?.hasValidImInfo() == true
        // Priority needs IM info on this room or, through the flag above, on the last room, plus
        // the priority switch, and no VS player context.
        val widgetLoadPriorityFeatureOpened = (room.hasValidImInfo() || isWidgetLoadFeatureEnabled) && InteractionOpt.isWidgetLoadPriorityEnabled() && VsPlayerContext.findByCenter(roomSession.dataCenter) == null
        if (manager != null) {
            MessageUtils.updateMessageConfig(manager, roomSession.roomId, channelName, widgetLoadPriorityFeatureOpened)
        }
        // Emptied on every enter, so entries cached for an earlier room are not reused.
        MessageFilterInterceptor.cache.clear()
        roomSession.dataCenter?.put("data_message_manager", messageManager)
        // setIfEmpty keeps a manager the room context already holds, while the data-center entry
        // above is overwritten every time.
        roomSession.roomContext().getMessageManager().setIfEmpty(messageManager)
        VsPlayerContext.findByCenter(roomSession.dataCenter)?.messageManager?.setIfEmpty(messageManager!!)
        // A new stream wrapper is built on each enter; the data center always receives it, the
        // room context only when its slot is empty.
        val messageStreamManager = MessageStreamManager(messageManager)
        roomSession.roomContext().streamMessageManager.setIfEmpty(messageStreamManager)
        roomSession.dataCenter?.put("data_stream_message_manager", messageStreamManager)
        // Stage-two episode rooms also get a seek message manager built from the episode id and
        // season id, provided the data center exists; it is attached only when a VS player context
        // is present.
        if (roomSession.roomContext().isEpisodeStageTwo) {
            val dataCenter = roomSession.dataCenter
            if (dataCenter != null) {
                val provideSeekMessageManager = ServiceManager.getService(IEpisodeInteractiveService::class.java).provideSeekMessageManager(roomSession.context, dataCenter, true, roomSession.roomId, room.episodeExtra.id, 2, room.episodeExtra.seasonId.toLong())
                LogUtils.info("garvinia_msg", "set seek message manager")
                VsPlayerContext.findByCenter(dataCenter)?.seekMessageManager?.setIfEmpty(provideSeekMessageManager)
            }
        }
    }

    companion object {
        /**
         * Read by every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
