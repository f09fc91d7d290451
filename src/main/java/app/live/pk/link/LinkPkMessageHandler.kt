/*
 * Listens for linker, link-mic and link-mic-battle messages on the room's message manager. It
 * turns them into link state codes, tracked events and shared PK data. Most state lives in the
 * LinkCrossRoomDataHolder singleton, which onMessage both reads and writes. Battle info messages
 * fill in the battle id, duration and times, and later end messages of type 205 read those fields
 * to decide whether to skip, log or announce a result. onStart must run before messages can arrive
 * and onDestroy detaches the listener; each method first offers its call to PatchProxy, and a
 * patch that reports support replaces the body.
 */
package app.live.pk.link

import android.text.TextUtils
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.message.presenter.BasePresenter2
import app.live.message.SytaToMessage
import app.live.message.BattleInfoMessage
import app.live.message.LinkerMessage
import app.common.util.RoomStateUtils
import app.common.util.ToastUtils
import app.common.util.CoroutineUtils
import app.live.datacenter.util.MessageConstructHelper
import app.live.event.StringParam
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.search.params.CrossRoomParams
import app.prefs.LivePluginProperties
import app.core.ServiceManager
import app.logging.LogUtils
import app.sytato.automatch.AnchorLinkAutoMatchManager
import app.live.callback.BitFlags
import live.base.robust.link.LinkCrossRoomDataHolder
import g.a.a.b.a.r.callback.LinkServiceLocator
import g.a.a.b.a.r.callback.MultiAnchorService
import live.base.robust.JsonUtils
import live.util2.LiveUtils
import message.type.MessageType

class LinkPkMessageHandler(mRoom: Room) : BasePresenter2<LinkStateListener>(), OnMessageListener {
    /**
     * Used only for its id when the end prompt message is built for the room.
     */
    private var room = mRoom
    /**
     * The same singleton that other code reaches through getInstance(), so every write here is
     * seen there too, and the reverse.
     */
    private var mDataHolder = LinkCrossRoomDataHolder.getInstance()
    /**
     * True only when the data center's room state marks the current user as the anchor; a null
     * dataCenter or a null room state gives false. The block is handed to
     * CoroutineUtils.createLazy and is read through its value, so it is not rerun on each call of
     * isPkMode.
     */
    private val isPkModeLazy = CoroutineUtils.createLazy {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19352).let {
            if (it.isSupported) {
                return@createLazy it.result as Boolean
            }
        }
        dataCenter?.let {
            return@let RoomStateUtils.getRoomState(it)
                ?.isAnchor ?: false
        } ?: false
    }

    /**
     * Registration happens after the base start; the three types added here are removed together
     * by the single removeMessageListener call in onDestroy.
     */
    override fun onStart(listener: LinkStateListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 19359).isSupported) {
            return
        }
        super.onStart(listener)
        // With no message manager nothing is registered and no error is raised, so the handler
        // then never receives messages.
        messageManager?.run {
            addMessageListener(MessageType.LINKER.intType, this@LinkPkMessageHandler)
            addMessageListener(MessageType.LINK_MIC.intType, this@LinkPkMessageHandler)
            addMessageListener(MessageType.LINK_MIC_BATTLE.intType, this@LinkPkMessageHandler)
        }
    }

    // Picks the link state code for an incoming linker invite; flag 32 always yields 4
    fun computeLinkerState(linker: LinkerMessage): Int {
        PatchProxy.proxy(arrayOf(linker), this, changeQuickRedirect, false, 19360)
            .let {
                if (it.isSupported) {
                    return@computeLinkerState it.result as Int
                }
            }
        // Mosaic rooms (mosaicStatus 1) skip the invite analysis. The state is 4 when the
        // multi-anchor link model has members and 6 otherwise, and mask 32 on micCount still
        // forces 4.
        dataCenter?.let {
            if (it.get<Room>("data_room") != null) {
                val room = it.get<Room>("data_room")!!
                if (room.mosaicStatus == 1) {
                    val multiAnchorService = MultiAnchorService.provider.get()
                    val linkerState = if (multiAnchorService != null && !Lists.isEmpty(
                            multiAnchorService.multiAnchorLinkModel.members
                        )
                    ) 4 else 6
                    // A missing link internal service counts as micCount 0, so the mask check
                    // fails and the computed state is kept.
                    val allowLink = BitFlags.hasFlags(
                        LinkServiceLocator.getLinkInternalService()?.micCount ?: 0,
                        32
                    )
                    if (!allowLink) {
                        return linkerState
                    } else {
                        return 4
                    }
                }
            }
        }
        var state: Int
        // Only a fresh link, one that is not finished and has no link id yet, can get a state
        // other than 4.
        if (!mDataHolder.isLinkFinished && TextUtils.isEmpty(mDataHolder.linkId)) {
            // The condition groups as (not random match and not invite match) or (the stored
            // inviter uid equals this invite's uid), and it also requires that no PK duration is
            // set; otherwise the state is 4.
            if (mDataHolder.pkDuration <= 0 && (!mDataHolder.isRandomMatch
                        && !mDataHolder.isInviteMatch ||
                        mDataHolder.inviter.uid == linker.inviteContent.uid)
            ) {
                // A running auto-match forces 4 before the invite flags are looked at.
                state = AnchorLinkAutoMatchManager.inst().isMatching.let {
                    if (it) {
                        return@let 4
                    } else {
                        // Invite flag 0x4 selects the mic checks. Mask 32 or mask 8 gives 6, a
                        // game being broadcast gives 9, and anything else gives 0. Without the
                        // flag the state is 3. Example: flags 0x5 with micCount reporting only
                        // mask 8 gives 6, and with no multi-anchor members the method returns 6.
                        val finalState = if ((linker.inviteContent.flags and 0x4) > 0) {
                            val allowMicMask = BitFlags.hasFlags(
                                LinkServiceLocator.getLinkInternalService()?.micCount ?: 0,
                                32
                            )
                            if (allowMicMask) {
                                6
                            } else {
                                val isAllowMicMask = BitFlags.hasFlags(
                                    LinkServiceLocator.getLinkInternalService()?.micCount ?: 0,
                                    8
                                )
                                if (isAllowMicMask) {
                                    6
                                } else if (ServiceManager.getService(
                                        IBroadcastService::class.java
                                    ).isPlayingGame) {
                                    9
                                } else {
                                    0
                                }
                            }
                        } else {
                            3
                        }
                        return@let finalState
                    }
                }
            } else {
                state = 4
            }
        } else {
            state = 4
        }
        // Non-empty multi-anchor members override whatever state was computed above with 4.
        val multiAnchorService = MultiAnchorService.provider.get()
        val linkerState = if (multiAnchorService != null && !Lists.isEmpty(
                multiAnchorService.multiAnchorLinkModel.members
            )
        ) 4 else state
        val allowLink = BitFlags.hasFlags(
            LinkServiceLocator.getLinkInternalService()?.micCount ?: 0,
            32
        )
        if (!allowLink) {
            return linkerState
        } else {
            return 4
        }
    }

    /**
     * Maps a refusal reason code to a string resource. Codes 2 and 5 share the same text, and null
     * or any unlisted code falls through to the default string.
     */
    fun getRefuseReasonRes(reason: Int?): Int {
        PatchProxy.proxy(arrayOf(reason), this, changeQuickRedirect, false, 19358).let {
            if (it.isSupported) {
                return@getRefuseReasonRes it.result as Int
            }
        }
        return when (reason) {
            2 -> R.string.garvinia_interact_refuse_personally
            3 -> R.string.garvinia_interact_refuse_not_supported
            4 -> R.string.garvinia_interact_refuse_has_other_invite
            5 -> R.string.garvinia_interact_refuse_personally
            6 -> R.string.garvinia_interact_refuse_exception
            7 -> R.string.garvinia_interact_refuse_system_not_supported
            else -> R.string.garvinia_interact_refuse_default
        }
    }

    /**
     * Only SytaToMessage and BattleInfoMessage are acted on; any other message is ignored.
     */
    override fun onMessage(message: IMessage) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 19354).isSupported) {
            return
        }
        if (message is SytaToMessage) {
            // Type 104 only reports link start. Type 205 carries the link end and runs the steps
            // below in order, and each early return stops all later ones.
            when (message.messageType) {
                104 -> linkStateListener.onLinkStart()
                205 -> {
                    // A connection the holder already marks closed, or end reason 5, ends handling
                    // before any logging.
                    if (mDataHolder.isConnectionClosed) {
                        return
                    }
                    if (message.endReason == 5) {
                        return
                    }
                    // The non-anchor side logs how long it watched, in whole seconds. Example: a
                    // connectTime 30_000 ms before now logs "30".
                    if (!isPkMode()) {
                        val pkParam = CrossRoomParams()
                        // Cross-room info is attached only for a PK that has a duration and no
                        // interval.
                        if (mDataHolder.pkDuration > 0 && mDataHolder.pkInterval == 0){
                            pkParam.setCrossRoomInfo(LinkCrossRoomDataHolder.getInstance().crossRoomInfo)
                        }
                        val trackMap = HashMap<String, String>()
                        trackMap.put(
                            "watch_connection_duration",
                            ((System.currentTimeMillis() - LinkCrossRoomDataHolder.getInstance().connectTime) / 1000).toString()
                        )
                        val connectionType = ServiceManager.getService(IInteractService::class.java).linkConnectionType
                        trackMap["connection_type"] = connectionType
                        val anchorCount = ServiceManager.getService(IInteractService::class.java).linkAnchorCount
                        trackMap["anchor_cnt"] = anchorCount
                        EventTracker.getInstance()
                            .track(
                                "connection_watch_duration",
                                trackMap,
                                EventParams().apply {
                                    page = "live_detail"
                                    category = "live"
                                    source = "other"
                                },
                                pkParam,
                                mDataHolder.getLogParams(),
                                Room::class.java
                            )
                    }
                    if (isPkMode()) {
                        // A pending follow-up PK consumes this end message: the open command is
                        // posted and the flag is cleared, so the next 205 message goes on
                        // normally.
                        if (mDataHolder.isPendingAnotherPk) {
                            mDataHolder.put("cmd_pk_open_another_pk", 0)
                            mDataHolder.isPendingAnotherPk = false
                            return
                        }
                    }
                    if (isPkMode()) {
                        // A pending reset also swallows exactly one end message and then clears
                        // itself.
                        if (mDataHolder.isPendingReset) {
                            mDataHolder.isPendingReset = false
                            return
                        }
                    }
                    if (isPkMode()) {
                        // No battle id together with no duration means no PK ran, so nothing is
                        // logged or announced.
                        if (mDataHolder.battleId == 0L && mDataHolder.pkDuration == 0) {
                            return
                        }
                    }
                    // isPkEndHandled is only read here, so the end event is logged unless other
                    // code has set that flag.
                    if (isPkMode() && !mDataHolder.isPkEndHandled) {
                        val pkParam = CrossRoomParams()
                        val trackMap = HashMap<String, String>()
                        // End reason 6 is reported as top_smash or seckill depending on the
                        // holder's flag; every other reason is reported as in_advance.
                        if (message.endReason == 6) {
                            trackMap["end_type"] = if (mDataHolder.isTopSmash) "top_smash" else "seckill"
                        } else {
                            trackMap.put("end_type", "in_advance")
                        }
                        trackMap["end_anchor_type"] = "passive"
                        trackMap["is_top_smash"] = if (mDataHolder.isTopSmash) "1" else "0"
                        //当前pk类型
                        trackMap["pk_mode"] = "normal"
                        if (LinkCrossRoomDataHolder.getInstance().pkDuration > 0 && LinkCrossRoomDataHolder.getInstance().pkInterval == 0){
                            pkParam.setCrossRoomInfo(LinkCrossRoomDataHolder.getInstance().crossRoomInfo)
                        }
                        // Scores default to 0 when absent. Example: left 120 and right 80 log
                        // total_diamond "200", invitor_diamond "120" and right_user_diamond "80".
                        val currentNum =
                            mDataHolder.get<Int>(LinkCrossRoomDataHolder.DATA_PK_LEFT_SCORE, 0)
                        val otherNum =
                            mDataHolder.get<Int>(LinkCrossRoomDataHolder.DATA_PK_RIGHT_SCORE, 0)
                        trackMap["total_diamond"] = (currentNum + otherNum).toString()
                        trackMap["invitor_diamond"] = currentNum.toString()
                        trackMap["right_user_diamond"] = otherNum.toString()
                        trackMap["gift_guest_switch_type"] =
                            if (LiveUtils.getSettingValue(
                                    LivePluginProperties.pkSupportSendGiftToLinker,
                                    "LivePluginProperties.PK_\u2026PPORT_SEND_GIFT_TO_LINKER",
                                    "LivePluginProperties.PK_\u2026SEND_GIFT_TO_LINKER.value"
                                )
                            ) "on" else "off"
                        trackMap["is_cutoff"] = "1"
                        trackMap["is_transform"] = if (LinkCrossRoomDataHolder.getInstance().isTransform) "1" else "0"
                        trackMap["pk_type"] = "0"
                        //pk多主数量
                        trackMap["pk_anchor_cnt"] = "2"
                        LiveUtils.createTracker(
                            trackMap, "connection_anchor_cnt", "2",
                            "guest_in", "0"
                        )
                            .track(
                                "livesdk_pk_end",
                                trackMap,
                                EventParams().apply {
                                    page = "live_detail"
                                    category = "live"
                                    source = "other"
                                },
                                pkParam.apply {
                                    endReason = "disconnect"
                                    duration =
                                        ((System.currentTimeMillis() - mDataHolder.connectTime) / 1000).toString()
                                },
                                mDataHolder.getLogParams(),
                                Room::class.java
                            )
                        // The PK state becomes DISABLED only after the end event has been logged.
                        mDataHolder.put(
                            "data_pk_state",
                            LinkCrossRoomDataHolder.PkState.DISABLED
                        )
                    }
                    // The prompt is inserted into the room's message list. The win toast appears
                    // only when the hiboard is not showing, this side won, and the end reason is
                    // not 6.
                    if (isPkMode()) {
                        val msg = MessageConstructHelper.create(room.id, message.prompts)
                        msg.baseMessage = message.baseMessage
                        messageManager?.insertMessage(msg, true)
                        if (!dataCenter.get("data_hiboard_showing", false) && message.isWin && message.endReason != 6) {
                            ToastUtils.showResToast(R.string.garvinia_live_interact_pk_win)
                        }
                    }
                }
            }
        } else if (message is BattleInfoMessage) {
            // Without a battle setting the holder's battle fields keep their previous values.
            message.run {
                this.battleSetting?.let {
                    mDataHolder.battleConfig = it.battleConfig
                    mDataHolder.serverEnd = it.createTime
                    // end is read back right after serverEnd is set from createTime; a zero value
                    // logs the whole message as JSON at warning level.
                    val end = mDataHolder.serverEnd
                    mDataHolder.pkDuration = it.duration
                    mDataHolder.serverStart = it.serverStart
                    mDataHolder.battleId = it.battleId
                    if (end == 0L) {
                        LogUtils.warn("garvinia_pk", JsonUtils.getGson().toJson(message))
                    }
                }
            }
            dataCenter.put("data_interact_debug_info", StringParam(true, ""))
            // pkDuration here already reflects this message's setting when one was present, so a
            // zero-duration battle seen by a non-anchor stores its interval and logs
            // connection_transform.
            if (!isPkMode() && mDataHolder.pkDuration
                == 0
            ) {
                message.battleSetting?.let {
                    LinkCrossRoomDataHolder.getInstance().pkInterval = it.interval.toInt()
                }
                val pkParam = CrossRoomParams()
                EventTracker.getInstance().track(
                    "connection_transform",
                    null,
                    EventParams().apply {
                        category = "live"
                        source = "other"
                        page = "live_detail"
                    },
                    pkParam,
                    LinkCrossRoomDataHolder.getInstance().getLogParams(),
                    Room::class.java
                )
            }
        }
    }


    /**
     * Removes this handler from every message type it was added for in onStart; unlike onStart, no
     * null check is made on messageManager here.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19355).isSupported) {
            return
        }
        super.onDestroy()
        messageManager.removeMessageListener(this)
    }

    /**
     * Gives the anchor flag computed by isPkModeLazy.
     */
    fun isPkMode(): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 19361).let {
            if (it.isSupported) {
                return it.result as Boolean
            }
        }
        return isPkModeLazy.value
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
