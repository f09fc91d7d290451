/*
 * Presenter that drives an in-room PK session from three inputs: data-center events under
 * "cmd_inroompk_state_change", live messages of the battle and link-mic types, and network
 * replies. attachView must run before these callbacks can arrive, since it registers the observer
 * and both message listeners and refreshes room. A typical path runs as follows. State 1 makes an
 * eligible user join the channel, and success posts state 0 and arms a 20-second timeout. A
 * BattleInfoMessage with matchStatus 2 then loads battle stats, whose arrival cancels the timeout
 * and moves the control to stage 16. Shared progress lives in crossRoomHolder, which the message
 * handler, the stats loader and the timeout consumer all read and write.
 */
package app.live.battle.callback

import android.os.SystemClock
import android.text.TextUtils
import app.common.util.common
import app.event3.findViewModel
import app.live.banner.LiveWidgetHost
import app.live.callback.BitFlags
import app.live.callback.monitor.BattleMonitor
import app.live.message.presenter.BasePresenter2
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.interact.pk.InRoomPkStateEvent
import g.a.a.b.a.r.callback.LinkServiceLocator
import g.a.a.b.a.r.callback.MultiAnchorService
import app.live.message.BattleInfoMessage
import app.live.message.SytaToMessage
import app.live.message.LinkerMessage
import message.type.MessageType
import app.live.model3.BattleDetail
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.CrossRoomParams
import live.search.params.EventParams
import app.live.uplink.MessageApiFactory
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import k.o.y_2
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkControlWidget
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi
import com.bytedance.android.live.renberex.chatroom.chatroom.inroompk.InRoomControlWidget
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Receives data-center events through onChanged and live messages through onMessage, both
 * registered in attachView.
 */
class InRoomPkPresenter : BasePresenter2<InRoomPkPresenter.InRoomPkView>(), OnMessageListener, y_2<KVData> {

    /**
     * Widget side that the presenter drives; wherever the presenter sets or reads a stage, it
     * casts getRoomControl to LinkControlWidget.
     */
    interface InRoomPkView : LiveWidgetHost {
        fun dismissPkPanel()
        fun refreshUi()
        fun stopMatching()
        fun getRoomControl(): InRoomControlWidget.Callback2?
        val isInPk: Boolean
    }

    /**
     * Computed on first use and then cached. It is true only when dataCenter is non-null and
     * common(it) yields an object whose isAnchor is true; a null dataCenter gives false.
     */
    val pkEligibleLazy = lazy {
        val p = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14224)
        if (p.isSupported) {
            p.result as Boolean
        } else {
            val d = dataCenter?.let { common(it) }
            d?.isAnchor == true
        }
    }

    val pkDataHolder = LinkCrossRoomDataHolder.getInstance()
    /**
     * Handle of the 20-second join timeout armed in joinCrossRoomChannel; loadBattleStats disposes
     * it once stats arrive, and each new join overwrites it.
     */
    var timeoutDisposable: Disposable? = null
    /**
     * Read at construction, again in attachView, and in loadBattleStats whenever it is still null.
     */
    var room: Room? = dataCenter?.get<Room>("data_room")
    val crossRoomHolder: LinkCrossRoomDataHolder = LinkCrossRoomDataHolder.getInstance()

    override fun attachView(view: InRoomPkView) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 14234).isSupported) return
        super.attachView(view)
        // Subscribes to state events and to both battle and link-mic message types; detachView
        // removes the data-center observer.
        dataCenter?.observeForever("cmd_inroompk_state_change", this)
        messageManager.addMessageListener(MessageType.LINK_MIC_BATTLE.intType, this)
        messageManager.addMessageListener(MessageType.LINK_MIC.intType, this)
        room = dataCenter?.get<Room>("data_room")
    }

    /**
     * Joins the channel for crossRoomHolder.linkerId. On success it posts state 0 and starts the
     * timeout; on failure it resets match status during matching and hands the error to
     * handleError.
     */
    fun joinCrossRoomChannel() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14242).isSupported) return
        val rvm = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        val api = NetworkManager.getInstance().getService(LinkApi::class.java)
        // Routes LinkApi through the room's message manager only when a LiveRoomViewModel is found
        // and the uplink setting is on; otherwise the NetworkManager service is used.
        val finalApi = if (rvm != null && LiveConfigSettingKeys.LIVE_SYTATO_API_FETCH_USE_UPLINK.value) {
            MessageApiFactory(rvm.getMessageManager().value as IMessageManager).createService(LinkApi::class.java)
        } else api

        finalApi.joinChannelV3(crossRoomHolder.linkerId)
            .`as`(getScopeProvider())
            .subscribe(Consumer { response: ApiResponse3<*>? ->
                if (PatchProxy.proxy(arrayOf<Any?>(response), this@InRoomPkPresenter, changeQuickRedirect, false, 14222).isSupported) return@Consumer
                // Loops back through onChanged, which sets the control stage to 16 while the
                // battle is pending.
                dataCenter?.put("cmd_inroompk_state_change", InRoomPkStateEvent(0))
                // Gives up on the channel if the battle has not started within 20 seconds.
                timeoutDisposable = Observable.timer(20L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(getScopeProvider())
                    .subscribe(
                        JoinTimeoutConsumer<Long>(this@InRoomPkPresenter),
                        EmptyErrorConsumer.EMPTY
                    )
            }, Consumer { throwable: Throwable ->
                if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 14223).isSupported) return@Consumer
                // A failed join while matching sets match status back to 0 before the error is
                // reported.
                if (LinkCrossRoomDataHolder.getInstance().isMatching) {
                    dataCenter?.put("cmd_chiji_match_status", 0)
                }
                handleError(this, throwable)
            })
    }

    /**
     * Fetches stats for the room owner and room, copies channel key, ids, skin and users into
     * crossRoomHolder, then updates the UI. roomId is the linker id from the battle message, and
     * it overwrites both linkerId and battleSettings.roomId.
     */
    fun loadBattleStats(roomId: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(roomId), this, changeQuickRedirect, false, 14230).isSupported) return
        // Start time for the duration that is logged when the reply arrives.
        val start = SystemClock.uptimeMillis()
        if (room == null) {
            room = dataCenter?.get<Room>("data_room")
        }
        val apiService = NetworkManager.getInstance().getService(LinkPKApi::class.java)
        // A missing owner or room sends 0 for that argument.
        apiService.battleStats(room?.owner?.id ?: 0L, room?.id ?: 0L, 0)
            .`as`(getScopeProvider())
            .subscribe(Consumer { response: ApiResponse3<BattleDetail>? ->
                if (PatchProxy.proxy(arrayOf<Any?>(response), this@InRoomPkPresenter, changeQuickRedirect, false, 14217).isSupported) return@Consumer
                BattleMonitor.logStatsDuration(SystemClock.uptimeMillis() - start)
                val detail = response?.data
                val settings = detail?.battleSettings
                crossRoomHolder.channelKey = settings?.channelKey
                crossRoomHolder.linkerId = roomId
                crossRoomHolder.pkRoomId = settings?.pkRoomId ?: 0L
                crossRoomHolder.pkId = settings?.battleId ?: 0L
                crossRoomHolder.skinType = detail?.skinType ?: 0
                crossRoomHolder.battleUsers = detail?.userInfos
                // The first anchor whose idStr differs from the owner's becomes guestUser, and
                // later ones are skipped because guest is then set. For example, anchors [owner,
                // A, B] give A.
                detail?.anchors?.let { anchors ->
                    var guest: User? = null
                    anchors.forEach { user ->
                        if (!TextUtils.equals(user.idStr, room?.owner?.idStr) && guest == null) {
                            crossRoomHolder.guestUser = user
                            guest = user
                        }
                    }
                }
                detail?.battleSettings?.roomId = roomId
                onBattleInfoReceived(detail)
                // Disposes the join timeout when it exists and is still active, so
                // JoinTimeoutConsumer does not finish a channel whose stats already arrived.
                if (timeoutDisposable == null || !timeoutDisposable!!.isDisposed) {
                    timeoutDisposable?.dispose()
                }
            }, Consumer { throwable: Throwable ->
                if (PatchProxy.proxy(arrayOf<Any?>(throwable), this@InRoomPkPresenter, changeQuickRedirect, false, 14218).isSupported) return@Consumer
                // As in the join error path, a failure during matching resets match status to 0.
                if (LinkCrossRoomDataHolder.getInstance().isMatching) {
                    dataCenter?.put("cmd_chiji_match_status", 0)
                }
                throwable.printStackTrace()
                BattleMonitor.logStatsError(throwable)
            })
    }

    /**
     * Dispatches on the event state. States 0 and 2 set the control stage to 16 and 0, and state 1
     * joins the channel for eligible users. State 3 stops matching while in PK; otherwise, when
     * not matching and the stage is 0, it dismisses the panel. Other keys, non-event payloads and
     * other states are ignored.
     */
    override fun onChanged(ev: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(ev), this, changeQuickRedirect, false, 14237).isSupported) return
        val key = ev?.key
        // The hash comparison is only a prefilter; the string equality still decides.
        if (key?.hashCode() == 204814877 && key == "cmd_inroompk_state_change") {
            val payload = ev?.data
            if (payload is InRoomPkStateEvent) {
                val state = (payload as InRoomPkStateEvent?)?.state
                when {
                    state == 0 -> view.getRoomControl()?.let { (it as LinkControlWidget).stage = 16 }
                    state == 1 -> if (isPkEligible()) joinCrossRoomChannel()
                    state == 2 -> view.getRoomControl()?.let { (it as LinkControlWidget).stage = 0 }
                    state == 3 -> {
                        if (view.isInPk) {
                            view.stopMatching()
                        } else if (!LinkCrossRoomDataHolder.getInstance().isMatching) {
                            val control = view?.getRoomControl()
                            if (control != null && (control as LinkControlWidget).stage == 0) {
                                view.dismissPkPanel()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Two message kinds are handled, and everything else is ignored.
     */
    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 14236).isSupported) return
        // Every BattleInfoMessage copies its settings into crossRoomHolder, even when matchStatus
        // is not 2.
        if (message is BattleInfoMessage) {
            val settings = message.battleSetting
            crossRoomHolder.pkRoomId = settings.pkRoomId
            crossRoomHolder.pkTag = settings.pkTag
            crossRoomHolder.sceneType = settings.sceneType
            crossRoomHolder.layoutType = settings.layoutType
            crossRoomHolder.linkerId = settings.roomId
            // Only matchStatus 2 loads stats and logs: connection_success for eligible users,
            // pk_transform for the rest.
            if (settings.matchStatus == 2) {
                crossRoomHolder.channelKey = settings.channelKey
                crossRoomHolder.matchStatus = 2
                loadBattleStats(settings.roomId)
                crossRoomHolder.joinTime = System.currentTimeMillis()
                if (isPkEligible()) {
                    val linkInfoLog = CrossRoomParams()
                    val ownerId = room?.owner?.id ?: 0L
                    // When this room is the linker, the owner is logged as sender and the guest as
                    // receiver; otherwise the roles swap. For example, room id 10 with linkerId 10
                    // gives fromUserId = owner id.
                    if (room != null && room?.id == crossRoomHolder.linkerId) {
                        linkInfoLog.fromUserId = ownerId
                        linkInfoLog.toUserId = crossRoomHolder.guestUserId
                    } else {
                        linkInfoLog.fromUserId = crossRoomHolder.guestUserId
                        linkInfoLog.toUserId = ownerId
                    }
                    linkInfoLog.setLinkState(crossRoomHolder.linkState)
                    crossRoomHolder.joinTime = System.currentTimeMillis()
                    EventTracker.getInstance().sendLog(
                        "connection_success",
                        null,
                        linkInfoLog,
                        LinkCrossRoomDataHolder.getInstance().getLogParams(),
                        Room::class.java
                    )
                } else {
                    val params = EventParams().apply {
                        eventBelong = "live_function"
                        eventType = "live_detail"
                    }
                    EventTracker.getInstance().sendLog(
                        "pk_transform", null, params, crossRoomHolder.getLogParams(), Room::class.java
                    )
                }
            }
        } else if (message is SytaToMessage && message.messageType == 106 &&
            !crossRoomHolder.isEnded &&
            crossRoomHolder.linkerId == message.channelId &&
            isPkEligible() &&
            crossRoomHolder.matchStatus == 2) {
            // Reached only for a type-106 SytaToMessage on the current channel that has not ended,
            // with matchStatus 2 and an eligible user. It opens the battle with the stored scene,
            // status and layout.
            if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14241).isSupported) return
            // Passed to BattleOpenConsumer so it can measure the request duration.
            val start = SystemClock.uptimeMillis()
            val apiService = NetworkManager.getInstance().getService(LinkPKApi::class.java)
            apiService.openBattle(
                crossRoomHolder.linkerId,
                crossRoomHolder.sceneType,
                crossRoomHolder.matchStatus,
                crossRoomHolder.layoutType
            )
                .`as`(getScopeProvider())
                .subscribe(BattleOpenConsumer<Any>(this, start), BattleErrorConsumer<Any>(this))
        }
    }

    override fun detachView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14229).isSupported) return
        // Removes the state observer registered in attachView before the base detach runs.
        dataCenter?.removeObserver(this)
        super.detachView()
    }

    /**
     * Moves the control to stage 16, sets data_pk_chiji_stage to 3 and refreshes the view.
     */
    private fun onBattleInfoReceived(detail: BattleDetail?) {
        if (PatchProxy.proxy(arrayOf<Any?>(detail), this, changeQuickRedirect, false, 14233).isSupported) return
        view.getRoomControl()?.let { (it as LinkControlWidget).stage = 16 }
        dataCenter?.put("data_pk_chiji_stage", 3)
        view.refreshUi()
    }

    /**
     * Returns the cached pkEligibleLazy value unless the redirect supplies a result.
     */
    fun isPkEligible(): Boolean {
        val p = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 14240)
        if (p.isSupported) {
            return p.result as Boolean
        }
        return pkEligibleLazy.value
    }

    // Picks the link state for an incoming linker invite.
    fun resolveLinkState(linkerMessage: LinkerMessage): Int {
        val p = PatchProxy.proxy(arrayOf<Any?>(linkerMessage), this, changeQuickRedirect, false, 14239)
        if (p.isSupported) {
            return p.result as Int
        }

        // 6 is the default. When the room has mosaicStatus 1, the invite checks below are skipped
        // and only the two final overrides apply to 6.
        var state = 6
        if (dataCenter != null && dataCenter.get<Any>("data_room") != null) {
            if (dataCenter.get<Room>("data_room")!!.mosaicStatus == 1) {
                val multiAnchorService = MultiAnchorService.provider.getInstance()
                // A non-empty multi-anchor member list forces 4.
                val linkedState = if (multiAnchorService != null && !Lists.isEmpty(multiAnchorService.getModule()?.members)) 4 else state
                // A mic count in which hasFlags finds 32 forces 4 regardless of the members.
                return if (!BitFlags.hasFlags(LinkServiceLocator.getLinkInternalService()?.getMicCount() ?: 0, 32)) {
                    linkedState
                } else {
                    4
                }
            }
        }

        // An active link, a pending invite code or a known guest gives 4. Otherwise, invite flags
        // with bit 4 give 6 when the mic count has flag 32 or 8, and 0 when it has neither. Any
        // other invite gives 3.
        state = if (pkDataHolder.isLinking || !TextUtils.isEmpty(pkDataHolder.pendingInviteCode) || pkDataHolder.guestUserId > 0) {
            4
        } else if ((linkerMessage.inviteContent.flags and 4) > 0) {
            val micCount = LinkServiceLocator.getLinkInternalService()?.getMicCount() ?: 0
            if (BitFlags.hasFlags(micCount, 32) ||
                BitFlags.hasFlags(LinkServiceLocator.getLinkInternalService()?.getMicCount() ?: 0, 8)) {
                6
            } else {
                0
            }
        } else {
            3
        }

        // The same overrides as the mosaic branch then apply. For example, with no link, invite
        // flags 6 (6 and 4 = 4), no mic flags and no members, the result is 0; adding a member
        // turns it into 4.
        val multiAnchorService = MultiAnchorService.provider.getInstance()
        val linkedState = if (multiAnchorService != null && !Lists.isEmpty(multiAnchorService.getModule()?.members)) 4 else state
        return if (!BitFlags.hasFlags(LinkServiceLocator.getLinkInternalService()?.getMicCount() ?: 0, 32)) {
            linkedState
        } else {
            4
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry used by the join error path; it delegates to the presenter's own
         * handleError.
         */
        @JvmStatic
        fun handleError(presenter: InRoomPkPresenter, error: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any?>(presenter, error), null, changeQuickRedirect, true, 14228).isSupported) return
            presenter.handleError(error)
        }
    }
}
