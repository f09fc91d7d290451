/*
 * Creates, runs and tracks gift-send sessions. createSession folds camera, business-entry and
 * team-fight data into the params' extra JSON, copies the params with room, episode id and panel
 * scene, then builds a GiftTransaction with pre, check and report plugins and starts its pipeline
 * from a cursor on the pre plugins. Registered transactions stay in activeSessions until their
 * SessionEndCallback removes them, and whether that list is empty decides when listener and
 * closeListener are called. sendGiftOnce wraps createSession for one finished send.
 */
package app.gift.send

import app.common.util.room
import app.core.ServiceLocator
import app.event3.getViewModel
import app.feature.pageselect.rules.GiftPanelState
import app.gift.effect.ComboCounter
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentGiftState
import app.gift.helper.getCurrentPanelScene
import app.gift.info.PluginContext
import app.gift.info.PluginResponse
import app.gift.info.SendGiftParams
import app.gift.message3.GiftExtraBuilder
import app.gift.message3.RoomUtils
import app.gift.send.plugin.DiamondShortagePlugin
import app.gift.send.plugin.CyvaLiaNotFanPlugin
import app.gift.send.plugin.GiftBalanceCheckPlugin
import app.gift.send.plugin.GiftSendCheckPlugin
import app.gift.send.plugin.GiftSendRecordPlugin
import app.gift.send.plugin.GiftSendReportPlugin
import app.gift.send.plugin.GiftSentEventPlugin
import app.gift.send.plugin.GuestBattleSendGiftPlugin
import app.gift.send.plugin.PluginSyncPlugin
import app.gift.send.plugin.PrecheckUserPlugin
import app.gift.send.plugin.PropCountErrorPlugin
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext
import app.ui.util.RoomParamsUtils
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.JsonObject
import org.json.JSONObject
import app.gift.message2.GiftActionResult
import com.bytedance.android.live.network.response.ApiResponse
import io.reactivex.Observable

/**
 * 管理并追踪所有进行中的礼物会话生命周期
 * 每当发送礼物时创建新的礼物事务，使用插件管道处理请求，并追踪活跃会话以便释放资源
 */
class GiftSessionManager(val dataCenter: DataCenter) {
    val sessionsById: MutableMap<String, PluginContext> = HashMap()
    /**
     * Sessions added by createSession and not yet removed by their SessionEndCallback; whether it
     * is empty decides when both listeners fire.
     */
    val activeSessions: MutableList<PluginContext> = ArrayList()
    /**
     * Called in createSession before a session joins an empty activeSessions, and only while
     * closeListener is null.
     */
    var listener: ReleaseListener? = null
    /**
     * Called by SessionEndCallback once a removal leaves activeSessions empty; while it is set,
     * listener is never called.
     */
    var closeListener: CloseListener? = null

    /**
     * 根据提供的送礼参数创建并注册会话
     */
    fun createSession(params: SendGiftParams): PluginContext {
        // The combo counter is read only when the panel is not dismissed; comboState rises by one
        // per call, even on the room-less path.
        val currentCounter = if (isNormalPlayback()) {
            val vm = GiftViewModels.getGiftViewModel()
            val ctx = vm?.dialogContext2
            ctx?.value as ComboCounter?
        } else {
            null
        }
        if (currentCounter != null) {
            currentCounter.comboState++
        }
        val room = RoomUtils.getRoom(dataCenter)
        // With no room from RoomUtils, the view model's current room or a blank Room is used, and
        // the transaction is finished and returned without joining activeSessions.
        if (room == null) {
            val vm = getViewModel(LiveRoomViewModel::class.java)
            val currentRoom = vm?.currentRoom?.value ?: Room()
            val transaction = GiftTransaction(params, currentRoom, dataCenter, isNormalPlayback())
            transaction.finish()
            return transaction
        }
        val vsContext = VsPlayerContext.findByCenter(dataCenter)
        val rawExtra = params.extra
        // Only merged rooms get a vs entry, and only for a positive camera id: camera 12 adds vs =
        // {"camera_id":12} as a JSON string; other rooms keep the extra untouched.
        val extra = if (room.isMergeValvoDor) {
            val extraBuilder = GiftExtraBuilder(params.extra)
            val cameraId = vsContext?.cameraId?.value ?: 0L
            if (cameraId > 0L) {
                val json = JsonObject()
                json.addProperty("camera_id", cameraId)
                extraBuilder.extra.addProperty("vs", json.toString())
            }
            extraBuilder.extra.toString()
        } else {
            rawExtra
        }
        // enterAttr is the send_gift value of the room business extra parsed as JSON; any failure
        // while reading or parsing it gives null, and then no enter_attr key is written.
        val enterAttr = if (dataCenter != null) {
            runCatching { JSONObject(RoomParamsUtils.getRoomBusinessExtra(dataCenter)?.get("send_gift")) }.getOrNull()
        } else {
            JSONObject()
        }
        // An extra that is not valid JSON is replaced by an empty object; enter_attr is stored as
        // a string, not a nested object.
        var extra2 = runCatching { JSONObject(extra) }.getOrElse { JSONObject() }
        if (enterAttr != null) {
            extra2.put("enter_attr", enterAttr.toString())
        }
        var extraString = extra2.toString()
        val iInteractService = ServiceLocator.getService(IInteractService::class.java)
        val interactController = iInteractService.teamFightService()
        val stateSource = interactController?.getStateSource()
        val teamFightRoom = stateSource?.getRoom()
        // The team tag is added only for an open team-fight room and a nonzero receiver who is not
        // the owner: receiver 42 on team 2 adds sytato_teamfight = {"team_id":2}.
        if (teamFightRoom != null) {
            val hostId = dataCenter.room().ownerUserId
            val toUserId = params.finalToUserId
            if (toUserId != hostId) {
                val targetUserId = params.finalToUserId
                if (targetUserId != 0L) {
                    val isOpen = stateSource?.isOpen() ?: false
                    if (isOpen) {
                        val teamId = teamFightRoom.getTeamIdOfPlayer(params.finalToUserId)
                        val fightJson = JSONObject()
                        fightJson.put("team_id", teamId)
                        // The string is parsed again so the sytato_teamfight key stacks on top of
                        // enter_attr.
                        var fightExtra = runCatching { JSONObject(extraString) }.getOrElse { JSONObject() }
                        fightExtra.put("sytato_teamfight", fightJson.toString())
                        extraString = fightExtra.toString()
                    }
                }
            }
        }
        val roomId: Long
        // toEpisodeId takes the VS episode's roomId in VS video mode and the room's episodeExtra
        // id otherwise, with 0 when either is missing.
        val isVsVideo = vsContext?.isVSVideo?.value ?: false
        if (isVsVideo) {
            val episode = vsContext?.episode?.value
            roomId = episode?.roomId ?: 0L
        } else {
            val episodeExtra = room.episodeExtra
            roomId = episodeExtra?.id ?: 0L
        }
        val sendGiftParams = params.copy(
            extra = extraString,
            room = room,
            toEpisodeId = roomId,
            scene = getCurrentPanelScene()
        )
        val isNormal = isNormalPlayback()
        val transaction = GiftTransaction(sendGiftParams, room, dataCenter, isNormal)
        transaction.getPrePlugins().add(GiftSendRecordPlugin())
        transaction.getPrePlugins().add(PrecheckUserPlugin())
        transaction.getPrePlugins().add(GiftSendCheckPlugin())
        transaction.getPrePlugins().add(GuestBattleSendGiftPlugin())
        transaction.getCheckPlugins().add(DiamondShortagePlugin())
        transaction.getCheckPlugins().add(GiftBalanceCheckPlugin())
        transaction.getCheckPlugins().add(PropCountErrorPlugin())
        transaction.getCheckPlugins().add(CyvaLiaNotFanPlugin())
        transaction.getCheckPlugins().add(PluginSyncPlugin())
        transaction.getReportPlugins().add(GiftSendReportPlugin())
        transaction.getReportPlugins().add(GiftSentEventPlugin())
        val prePlugins = transaction.getPrePlugins()
        val iterator = prePlugins.iterator()
        // Pipeline index 1 is paired with the pre-plugin iterator, and the cursor is installed
        // before runPipeline(true) starts.
        transaction.setCursor(PluginCursor(iterator, 1))
        transaction.runPipeline(true)
        transaction.onResponse(PluginResponse.Pass, TransactionDeactivator(transaction))
        val closeListener = closeListener
        // The check runs before the add, so listener hears only of a session joining an empty
        // list.
        if (closeListener == null) {
            val isEmpty = activeSessions.isEmpty()
            if (isEmpty) {
                listener?.onRelease()
            }
        }
        activeSessions.add(transaction)
        transaction.isRegistered(SessionEndCallback(this, transaction))
        return transaction
    }

    /**
     * Sends count gifts in a session of its own, which ends once that send is back; the events
     * complete then, or fail with the send's failure.
     */
    fun sendGiftOnce(params: SendGiftParams, count: Int): Observable<ApiResponse<GiftActionResult>> {
        val session = createSession(params)
        session.resolveCode(count)
        session.finish()
        return session.events
    }

    /**
     * 检查当前礼物状态是否为正常播放
     */
    fun isNormalPlayback(): Boolean {
        // Every state except SelectionState.DismissState counts as normal, which also decides
        // whether the combo counter is read and how transactions are flagged.
        val state = getCurrentGiftState()
        return state !is GiftPanelState.SelectionState.DismissState
    }

    fun interface ReleaseListener {
        fun onRelease()
    }

    fun interface CloseListener {
        fun onClose()
    }
}
