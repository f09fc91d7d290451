/*
 * Drives the seat area of an audio link room, switching between a voice chat seat grid, a KTV
 * layout and a short video layout according to the current scene code. The constructor builds all
 * three controllers, picks the starting scene, subscribes to link data callbacks, room messages
 * and video info events, and registers three degrade strategies. Link list, talk volume and
 * message callbacks then arrive and are routed to whichever controller matches `currentScene`.
 * Seat clicks and empty seat clicks open dialogs or start apply and position change requests, with
 * the choice depending on role and link state. `release` undoes the listeners, dialogs and views
 * and must be the last call, since the controllers are released there.
 */
package app.linkin.window

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.arch.ScopedViewModel
import app.arch.ScopedViewModels
import app.arch.ViewModelRegistry
import app.bubble.BubbleController
import app.bubble.event.VideoInfoEvent
import app.core.anim.TalkLevels
import app.live.bus.RxBus
import app.core.degrade.DegradeStrategy
import app.core.link.LinkStateListener
import app.live.datacenter.util.MessageConstructHelper
import app.core.message.model.LinkMicDynamicEmojiMessage
import app.core.message.model.LinkMicFriendOnlineMessage
import app.live.message.SytaToGuideMessage
import app.live.message.SytaToProfitMessage
import app.live.message.VoiceThemeMessage
import app.core.room.RoomViewModel
import app.core.room.mode.RoomModes
import app.core.room.position.PositionUpdateResult
import app.core.room.scene.SceneConfig
import app.core.room.scene.SceneState
import app.guest.ApplyConditions
import app.guest.emoji.EmojiPanelDialog
import app.guest.invite.InviteHelper
import app.guest.link.SytaToHelper
import app.guest.seat.EmojiEvent
import app.guest.seat.SceneStateHolder
import app.guest.seat.SeatEventCenter
import app.live.config3.ApplyType
import app.interact.event.AudioInteractEvent
import app.interact.event.EmojiPanelEvent
import app.interact.state.LinkStateHolder
import app.sytato.queue.LinkUserInfoCenter
import app.link.data.LinkDataManager
import app.link.log.LinkListMonitor
import app.link.event.LinkLogger
import app.link.log.PositionChangeMonitor
import app.sytato.platform.model.LinkPlayerInfo
import app.link.model.SeatDecoration
import app.linkin.AnchorLinkController
import app.linkin.AnchorLinkState
import app.linkin.GuestLinkController
import app.live.interact.scene.GuestApplyDialog
import app.linkin.guest.GuestApplyViewModel
import app.linkin.guest.GuestCardDialog
import app.linkin.guest.LinkApplyDialog
import app.linkin.ktv.KtvLinkerController
import app.linkin.match.ChatMatchWidgetApi
import app.linkin.panel.LinkerDialog
import app.linkin.panel.LinkerDialogs
import app.linkin.panel.emoji.DynamicEmojiSoundPlayer
import app.linkin.shortvideo.AnchorShortVideoScene
import app.linkin.shortvideo.AudienceShortVideoScene
import app.linkin.shortvideo.BaseShortVideoScene
import app.linkin.shortvideo.ShortVideoScene
import app.linkin.teamfight.TeamFightState
import app.linkin.teamfight.dialog.TeamFightApplyDialog
import app.linkin.teamfight.model.TeamFightSeats
import app.linkin.teamfight.model.stats.TeamFightStats
import app.match.dialog.ChatMatchConfirmDialog
import app.model.apply.FollowSource
import app.model.link.TalkVolumeInfo
import message.type.MessageType
import app.model.theme.VoiceTheme
import app.net.LiveClient
import app.net.check.NetResponses
import app.net.model.Response
import app.seat.SeatLockInfo
import app.sei.SeiData
import app.interact.audience.SeiDispatcher
import app.sei.observer.SeiObserver
import app.core.ServiceManager
import app.session.LinkSession
import app.util.CollectionUtil
import app.util.ErrorHandler
import app.common.util.ResUtil
import app.util.ToastUtil
import app.logging.LogUtils
import app.util.rx.LifecycleScopes
import app.voice.effect.EmojiEffectManager
import app.voice.emoji.EmojiPanelBuilder
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.renberex.voicechat.wm.VoiceChatLayoutManager
import com.bytedance.android.live.room.ILiveSDKService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.business.IHostSocial
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the SEI data and state listener, the layout callback for the seat controllers, the
 * link data callback and the room message listener at once, so one instance receives input from
 * all of these sources.
 */
class LinkInAudioWindowManager(
    contextArg: k.m.a.z,
    room: Room,
    isVideo: Boolean,
    rootLayout: FrameLayout,
    hostFragment: androidx.lifecycle.LifecycleOwner,
    liveRoomCallback: LinkDataManager,
    context: Context,
    stateListener: LinkStateListener?,
    hostCallback: AudioWindowHost?,
    dataCenter: DataCenter,
    liveRoomViewModel: RoomViewModel?,
    bubbleCallback: BubbleController
) : SeiObserver.DataListener, SeiObserver.StateListener, AudioWindowCallback,
    LinkUserInfoCenter.Callback<LinkPlayerInfo>, OnMessageListener {
    /**
     * Kept so a scene change or release can dismiss the card if it is still showing.
     */
    var guestCardDialog: GuestCardDialog? = null
    /**
     * Both the self seat click and showEmojiPanel put a newly built panel here, replacing any
     * earlier reference.
     */
    var seatPanelDialog: EmojiPanelDialog? = null
    /**
     * Reused as a guard, so a seat click is ignored while this dialog is still showing.
     */
    var linkerDialog: LinkerDialog? = null
    // 5 = voice chat seats, 9 = KTV, 10 = short video
    var currentScene = 0
    /**
     * Set just before a position change request and cleared on success or error, so only one
     * request is in flight at a time.
     */
    var positionUpdating = false
    /**
     * Keeps the latest level for every interact id ever reported; ids are never removed, so a user
     * missing from a later update keeps their last value.
     */
    var talkStateMap: MutableMap<String, Int> = HashMap(9)
    var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * These three strategies are handed to the interact service in init; in the KTV scene their
     * degraded flags suppress emoji sound, emoji display and talking animation.
     */
    var emojiSoundStrategy: DegradeStrategy? = DegradeStrategy.create("emoji_sound")
    var emojiAnimationStrategy: DegradeStrategy? = DegradeStrategy.create("emoji_animation")
    var guestApplyDialog: GuestApplyDialog? = null
    var talkingAnimationStrategy: DegradeStrategy? = DegradeStrategy.create("talking_animation")
    /**
     * Passed only to the anchor short video scene.
     */
    var hostFragmentRef: k.m.a.z? = null
    var hostCallbackRef: AudioWindowHost?
    var context: Context
    var room: Room
    /**
     * Takes the constructor's isVideo argument; it picks the anchor or audience short video scene
     * and the anchor-only paths in the click handlers.
     */
    var isAnchor: Boolean
    var rootLayout: FrameLayout
    var contentView: androidx.lifecycle.LifecycleOwner
    var liveRoomCallbackRef: LinkDataManager
    var seiDispatcher: SeiDispatcher
    var stateListenerRef: LinkStateListener?
    var dataCenterRef: DataCenter
    var liveRoomViewModelRef: RoomViewModel?
    var active = false
    val sceneStateHolder: SceneStateHolder
    val seatEventManager: SeatEventCenter
    val voiceChatLayoutManager: VoiceChatLayoutManager
    val dynamicEmojiDispatcher: DynamicEmojiSoundPlayer
    var audioRoomContainer: View
    var ktvRoomContainer: ViewGroup
    var shortVideoContainer: ViewGroup
    var ktvLinkerController: KtvLinkerController
    var linkerSceneView: ShortVideoScene
    var messageManager: IMessageManager? = null

    /**
     * The controllers are all created before onSceneChanged runs, because that call shows and
     * hides every one of them and reads the voice chat layout's guests.
     */
    init {
        this.hostFragmentRef = contextArg
        this.hostCallbackRef = hostCallback
        this.context = context
        this.room = room
        this.isAnchor = isVideo
        this.rootLayout = rootLayout
        this.contentView = hostFragment
        this.liveRoomCallbackRef = liveRoomCallback
        // This instance is passed twice, once as the data listener and once as the state listener.
        this.seiDispatcher = SeiDispatcher(this, this)
        this.stateListenerRef = stateListener
        this.dataCenterRef = dataCenter
        this.liveRoomViewModelRef = liveRoomViewModel
        // The same event is both posted on the bus and stored in the data center under one key;
        // release repeats this with false.
        val audioInteract = AudioInteractEvent(true)
        RxBus.getInstance().post(audioInteract)
        dataCenterRef.put("cmd_interact_audio", audioInteract)
        this.active = true
        // Starts at scene 5; onSceneChanged later overwrites the holder's scene.
        this.sceneStateHolder = SceneStateHolder(5)
        this.seatEventManager = SeatEventCenter(room.id, room.ownerUserId, 0)
        this.voiceChatLayoutManager = VoiceChatLayoutManager(context, dataCenterRef, contentView, this.rootLayout, this, liveRoomCallback, sceneStateHolder, seatEventManager)
        this.dynamicEmojiDispatcher = DynamicEmojiSoundPlayer(context, isVideo, null)
        this.audioRoomContainer = this.rootLayout.findViewById(R.id.audio_talk_room_container)
        this.ktvRoomContainer = this.rootLayout.findViewById(R.id.ktv_room_container)
        this.shortVideoContainer = this.rootLayout.findViewById(R.id.short_video_room_container)
        this.ktvLinkerController = KtvLinkerController(
            context,
            this.ktvRoomContainer,
            this,
            room,
            dataCenterRef,
            contentView,
            sceneStateHolder,
            seatEventManager
        )
        // The anchor variant also receives the host fragment and host callback, which the audience
        // variant does not take.
        this.linkerSceneView = if (isAnchor) {
            AnchorShortVideoScene(this.hostFragmentRef, this.hostCallbackRef, context, this.shortVideoContainer, this, room, dataCenterRef, contentView)
        } else {
            AudienceShortVideoScene(context, this.shortVideoContainer, this, room, dataCenterRef, contentView)
        }
        // Uses the view model's current scene config when there is one, otherwise scene 5 with the
        // flag true; because currentScene is still 0 here, any non-zero starting scene lays out
        // the matching container.
        val viewModel = liveRoomViewModelRef
        onSceneChanged(if (viewModel != null && viewModel.sceneConfig().value != null) {
            (viewModel.sceneConfig().value as SceneState).toConfig()
        } else {
            SceneConfig(5, true)
        })
        // Registers for link list, talk, apply and seat callbacks from the data manager.
        this.liveRoomCallbackRef.addCallback(this)
        // Listeners are added only when the data center holds a message manager; otherwise
        // messageManager stays null and release skips removal.
        this.messageManager = dataCenterRef.get<IMessageManager>("data_message_manager", null)?.apply {
            addMessageListener(MessageType.LINK_MIC_DYNAMIC_EMOJI_MESSAGE.intType, this@LinkInAudioWindowManager)
            addMessageListener(MessageType.LINK_MIC_FRIEND_ONLINE_MESSAGE.intType, this@LinkInAudioWindowManager)
            addMessageListener(MessageType.VOICE_LIVE_THEME_MESSAGE.intType, this@LinkInAudioWindowManager)
            addMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.intType, this@LinkInAudioWindowManager)
            addMessageListener(MessageType.LINK_MIC_PROFIT.intType, this@LinkInAudioWindowManager)
        }
        // Video info events are parsed off the main thread; an exception during parsing yields an
        // empty object, which the has("video_info") filter then drops, so only objects carrying
        // that key reach handleVideoInfo on the main thread.
        disposables.add(RxBus.getInstance().register(VideoInfoEvent::class.java)
            .observeOn(Schedulers.computation())
            .map<JSONObject> {
                try {
                    parseEventJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    JSONObject()
                }
            }
            .filter { jsonObject -> jsonObject.has("video_info") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ jsonObject -> handleVideoInfo(jsonObject.getJSONObject("video_info")) }, { }))
        // Only the emoji sound strategy gets an explicit level before the three strategies are
        // registered.
        emojiSoundStrategy?.level = 9
        ServiceManager.getService(IInteractService::class.java)
            .addBusinessDegradeStrategy(emojiSoundStrategy)
        ServiceManager.getService(IInteractService::class.java)
            .addBusinessDegradeStrategy(emojiAnimationStrategy)
        ServiceManager.getService(IInteractService::class.java)
            .addBusinessDegradeStrategy(talkingAnimationStrategy)

        // The guest apply view model is created and registered only when the new apply panel
        // setting equals 1, and its disposable joins the others so release clears it.
        if (LiveSettingKeys.LIVE_SUPPORT_NEW_APPLY_PANEL.value.toInt() == 1) {
            val viewModelPair = ScopedViewModels.create { GuestApplyViewModel() }
            ViewModelRegistry.register(viewModelPair.first as ScopedViewModel, "GuestApplyViewModel")
            disposables.add(viewModelPair.second as Disposable)
        }
    }

    /**
     * Routes each supported message type by its runtime class; types with no branch are ignored.
     */
    override fun onMessage(iMessage: IMessage?) {
        if (iMessage is LinkMicDynamicEmojiMessage) {
            if (iMessage.isEffectEmoji() && !EmojiEffectManager.isEnabled()) {
                return
            }
            // Sound is allowed outside scene 9 in every case; in scene 9 it needs a non-null
            // strategy that is not degraded.
            var isStrategySoundAvailable: Boolean =
                (emojiSoundStrategy != null && !emojiSoundStrategy!!.degraded) || currentScene != 9
            // Targeted emojis go to the active layout, KTV first, then short video, then voice
            // chat; sound plays only when that layout reports it showed the emoji, and the message
            // is always passed on to the comment area before returning.
            if (iMessage.hasTarget()) {
                var isShowInRoom = false
                if (isKtvMode()) {
                    isShowInRoom = ktvLinkerController.showEmoji(iMessage)
                } else if (isShortVideoMode()) {
                    isShowInRoom = (linkerSceneView as BaseShortVideoScene).showEmoji(iMessage)
                } else {
                    isShowInRoom = voiceChatLayoutManager.showEmoji(iMessage)
                }
                if (isShowInRoom) {
                    if (iMessage.hasSound() && isStrategySoundAvailable) {
                        dynamicEmojiDispatcher.play(iMessage)
                    }
                }
                // Runs whether or not the emoji was shown on a seat.
                dataCenterRef.put("cmd_show_dynamic_emoji_in_comment", iMessage)
                return
            }
            // Untargeted emojis play sound without checking any layout, then go to the comment
            // area only for effect emojis with effects enabled.
            if (iMessage.hasSound() && isStrategySoundAvailable) {
                dynamicEmojiDispatcher.play(iMessage)
            }
            if (EmojiEffectManager.isEnabled() && iMessage.isEffectEmoji()) {
                dataCenterRef.put("cmd_show_dynamic_emoji_in_comment", iMessage)
            }
            (linkerSceneView as BaseShortVideoScene).showEmojiOnSeat(iMessage)
            // In KTV mode with a degraded animation strategy the user sees a toast in place of the
            // emoji event; every other case posts the event to the scene state holder.
            if (isKtvMode() && emojiAnimationStrategy != null && emojiAnimationStrategy!!.degraded)
                ToastUtil.showText("房间性能异常，发送表情暂不显示")
            else sceneStateHolder.post(EmojiEvent.from(MessageConstructHelper.getEmojiCoreMsg(iMessage)))
        } else if (iMessage is VoiceThemeMessage) {
            // Only theme type 1 with a non-null theme is forwarded, to both the audience and
            // broadcast theme managers.
            if (iMessage.theme != null && iMessage.themeType == 1) {
                ServiceManager.getService(ILiveSDKService::class.java).getAudienceThemeManager()
                    .addItem(iMessage.theme, 1)
                ServiceManager.getService(IBroadcastService::class.java).voiceLiveThemeManager()
                    .addItem(iMessage.theme, iMessage.themeType)
            }
        } else if (iMessage is LinkMicFriendOnlineMessage) {
            LogUtils.debug("garvinia_link", "receive LinkMicFriendOnlineMessage.")
        } else if (iMessage is SytaToGuideMessage) {
            // Only guide type 11 is passed to the seat event center.
            if (iMessage.guideType == 11L) {
                seatEventManager.onGuideMessage(iMessage.payload)
            }
        } else if (iMessage is SytaToProfitMessage) {
            // Either profit type value, open or close, triggers the same voice chat refresh.
            if (iMessage.profitType == SytaToProfitMessage.ProfitType.TypeProfit_NormalPaidSytatoOpen.value
                || iMessage.profitType == SytaToProfitMessage.ProfitType.TypeProfit_NormalPaidSytatoClose.value) {
                voiceChatLayoutManager.onBraveVelChanged()
            }
        }
    }

    /**
     * item_id is required and a missing one throws JSONException, which is caught; status defaults
     * to 0 when absent.
     */
    fun handleVideoInfo(videoInfo: JSONObject) {
        try {
            val itemId = videoInfo.getLong("item_id")
            val status = videoInfo.optLong("status", 0)
            linkerSceneView.updateVideoStatus(itemId, status)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds seat arrays from the linked list; index 0 is treated as the owner slot when its user
     * id equals the room owner, and the remaining entries are laid onto seats by their position
     * field.
     */
    override fun onLinkedListChanged(list: List<LinkPlayerInfo?>) {
        val tmpList: MutableList<LinkPlayerInfo> = ArrayList(8)
        if (CollectionUtil.isEmpty(list)) {
            return
        }
        // Lists longer than 9 skip all seat updates and are only reported to the monitor.
        if (list.size > 0 && list.size <= 9) {
            // The silence and pause state of the first entry goes to the active layout only when
            // that entry is the owner, but the state listener hears it for whichever user is
            // first.
            if (list[0] != null && list[0]!!.user != null) {
                val owner: User = list[0]!!.user
                val bSinging = list[0]!!.silenceStatus != 0
                val isOwnerSilent = list[0]!!.paused
                if (owner.id == room.ownerUserId) {
                    if (isKtvMode()) {
                        ktvLinkerController.updateAnchorPause(isOwnerSilent, list)
                        ktvLinkerController.updateAnchorState(bSinging, list)
                    } else if (isShortVideoMode()) {
                        linkerSceneView.updateAnchorPause(isOwnerSilent)
                    } else {
                        voiceChatLayoutManager.updateAnchorSilence(bSinging)
                        voiceChatLayoutManager.updateAnchorPause(isOwnerSilent)
                    }
                }
                stateListenerRef?.onAnchorSilenceChanged(list[0]!!.user.id, list[0]!!.silenceStatus != 0)
            }
            // A room with an anchor seat has 9 seat slots, otherwise 8; every slot starts as an
            // empty placeholder.
            val num = if (RoomModes.hasAnchorSeat(room)) 9 else 8
            for (i in 0 until num) {
                val bean = LinkPlayerInfo()
                bean.roleTag = null
                tmpList.add(bean)
            }
            // The KTV list always has 8 slots; with 9 slots the first is dropped, then list
            // entries 1 onward fill slots 0 onward in list order, ignoring their position field.
            val tmpShow = ArrayList<LinkPlayerInfo?>(tmpList)
            if (tmpShow.size == 9) {
                tmpShow.removeAt(0)
            }
            for (i in 1 until list.size) {
                tmpShow[i - 1] = list[i]
            }
            ktvLinkerController.updateGuests(tmpShow)
            ktvLinkerController.refreshSeats()
            linkerSceneView.updateLinkers(list)
            val supportSendGift: Boolean =
                dataCenterRef.get("data_audio_chat_support_send_gift_to_linker", false)
            // Every entry is marked with the shared send-gift flag before placement.
            for (i in list.indices) {
                val info = list[i]!!
                info.supportSendGift = supportSendGift
                if (RoomModes.hasAnchorSeat(room)) {
                    // With an anchor seat, position p in 0..8 fills slot p; without one, a
                    // non-owner at position p in 1..8 fills slot p-1, so position 3 lands in slot
                    // 2; any other position is left out of the voice chat grid.
                    if (info.position >= 0 && info.position < num) tmpList[info.position] = info
                } else {
                    if (info.position > 0 && info.position <= num && info.user.id != room.ownerUserId) tmpList[info.position - 1] = info
                }
            }
            voiceChatLayoutManager.updateGuests(tmpList)
        }
        LinkListMonitor.report(list)
    }

    /**
     * Type 2 themes go to voice chat, type 1 to KTV, and any other type is ignored.
     */
    fun onThemeChanged(themeResource: VoiceTheme, type: Int) {
        if (type == 2) {
            voiceChatLayoutManager.applyTheme(themeResource)
        } else if (type == 1) {
            ktvLinkerController.applyTheme(themeResource)
        }
    }

    override fun onSeatLockChanged(lockList: List<SeatLockInfo>) {
        voiceChatLayoutManager.updateSeatLocks(lockList)
    }

    /**
     * Converts volumes into per-id levels, then pushes the anchor's level and the whole map to the
     * active scene; short video receives only a talking-or-not map.
     */
    fun onTalkStateUpdate(ids: Array<String>, volumes: IntArray, isRawLevel: Boolean) {
        // When talking animation is degraded in KTV, the map is not updated at all, so levels stay
        // as they were before.
        if (currentScene == 9 && talkingAnimationStrategy != null && talkingAnimationStrategy!!.degraded) return
        val tmpMap: HashMap<String, Boolean> = HashMap()
        for (i in ids.indices) {
            // Raw values are stored as given; otherwise TalkLevels converts the volume first, and
            // in both cases a positive result counts as talking.
            if (isRawLevel) {
                talkStateMap[ids[i]] = volumes[i]
                tmpMap[ids[i]] = volumes[i] > 0
            } else {
                val level = TalkLevels.fromVolume(volumes[i], true)
                talkStateMap[ids[i]] = level
                tmpMap[ids[i]] = level > 0
            }
        }

        // The anchor is looked up by interact id, so the anchor branch runs only when that id has
        // appeared in some update.
        val currentId = liveRoomCallbackRef.getInteractId(room.owner.id)
        if (talkStateMap.containsKey(currentId)) {
            val talkState = talkStateMap[currentId]!!
            when (currentScene) {
                9 -> {
                    ktvLinkerController.updateAnchorTalkState(talkState)
                }
                10 -> {
                    (linkerSceneView as BaseShortVideoScene).updateAnchorTalking(talkState > 0)
                }
                5 -> {
                    voiceChatLayoutManager.updateAnchorTalkState(talkState)
                }
            }
            stateListenerRef?.onTalkStateChanged(currentId, talkState > 0)
        }

        // Scenes other than 5, 9 and 10 receive no talk state.
        when (currentScene) {
            9 -> {
                ktvLinkerController.updateTalkStates(talkStateMap)
            }
            10 -> {
                (linkerSceneView as BaseShortVideoScene).updateTalkStates(tmpMap)
            }
            5 -> {
                voiceChatLayoutManager.updateTalkStates(talkStateMap)
            }
        }
    }

    override fun onShowDynamicEmoji(emojiMessage: LinkMicDynamicEmojiMessage?) {
        dataCenterRef.put("cmd_show_dynamic_emoji_in_comment", emojiMessage)
    }

    /**
     * Only the anchor side reacts; without an AnchorLinkState instance the callback returns early.
     */
    override fun onGuestLeave(outerUuid: Long, reason: String?) {
        if (isAnchor) {
            val ownerSeatViewModel: AnchorLinkState = AnchorLinkState.instance() ?: return
            val realTimeUid = ownerSeatViewModel.pendingLeaveUserId()
            // A toast naming the guest appears only when the leaving id is non-zero, differs from
            // the pending id, and the pending id is at least 0; for example outerUuid 42 with
            // pending 0 shows the toast, while outerUuid 42 with pending 42 resets the pending id
            // to 0.
            if (outerUuid != 0L && outerUuid != realTimeUid && realTimeUid >= 0L) {
                val fromUser: LinkPlayerInfo? = liveRoomCallbackRef.getPlayerInfo(outerUuid, reason)
                if (fromUser != null && fromUser.user != null) {
                    ToastUtil.showText(ResUtil.formatString(R.string.garvinia_live_interact_guest_leave_hint_to_anchor, LinkPlayerInfo.formatName(fromUser.user.nickName)))
                }
            } else {
                ownerSeatViewModel.updatePendingLeaveUserId(0L)
            }
        }
    }

    /**
     * Splits the items into parallel arrays of user id strings and volumes and forwards them as
     * raw levels; a null info or an empty item list does nothing.
     */
    override fun onTalkVolumeChanged(info: TalkVolumeInfo?) {
        if (info != null) {
            val items = info.items
            if (items != null && !items.isEmpty()) {
                val size = items.size
                val ids = Array(size) { "" }
                val volumes = IntArray(size)
                for (i in 0 until size) {
                    val item = items[i]
                    ids[i] = item.userId().toString()
                    volumes[i] = item.volume
                }
                onTalkStateUpdate(ids, volumes, true)
            }
        }
    }

    override fun onTalkStateChanged(from: Int, to: Int, user: User?) {
        stateListenerRef?.onUserTalking(user, to > 0)
    }

    override fun onUserReminder(user: User?) {
        voiceChatLayoutManager.showUserReminder(user!!)
    }

    override fun onStrongReminder(user: User?) {
        LogUtils.debug("LinkInRoomAudioWindowManager", "receive StrongReminder message.")
    }

    override fun onLinkStateChanged(linked: Boolean) {
    }

    override fun onApplyListChanged(onlineAudienceCount: List<LinkPlayerInfo?>, onlineAudienceCountBase: Int) {
        // Audiences who are not logged in get neither the listener call nor a badge update.
        if (isAnchor || ServiceManager.getService(IUserService::class.java).user().isLogin()) {
            stateListenerRef?.onApplyListChanged(onlineAudienceCount)
            if (Lists.isEmpty(onlineAudienceCount)) {
                dataCenterRef.put("data_audio_talk_dot_with_number_show", "")
            } else {
                // The badge text counts the data manager's current apply list, not the list passed
                // in; 0 gives an empty string, 1 to 99 the number itself, and 100 or more "99+".
                val onlineSize: Int = liveRoomCallbackRef.getApplyList().size
                var online: String = onlineSize.toString()
                if (onlineSize > 0) {
                    if (onlineSize > 99) {
                        online = "99+"
                    }
                } else {
                    online = ""
                }
                dataCenterRef.put("data_audio_talk_dot_with_number_show", online)
            }
        }
    }

    override fun onApplyResult(targetRoomId: Long, content: String?, fromOther: Boolean) {
    }

    /**
     * With isOpen the invite is handed to the data center as a command; otherwise a server invite
     * is sent for this one user, and only on success does an IM invite follow, whose result code
     * is reported.
     */
    override fun onInviteUser(inviteUser: User, isOpen: Boolean) {
        if (isOpen) {
            dataCenterRef.put("cmd_audio_talk_invite", inviteUser)
            return
        }
        // The API takes the uid list as a JSON array string.
        val uids: MutableList<Long> = ArrayList<Long>()
        uids.add(inviteUser.id)
        LiveClient
            .get()
            .create(LinkAnchorApi::class.java)
            .inviteFriends(room.id, JSONArray(uids).toString(), 1)
            .`as`(LifecycleScopes.bind(contentView))
            .subscribe({ _ ->
                ServiceManager.getService(IHostSocial::class.java)
                    .inviteFriendByIM(context, inviteUser) { code ->
                        InviteHelper.reportImInvite(code, room, true, true, isKtvMode(), isShortVideoMode())
                    }
            }, { throwable -> ErrorHandler.handle(context, throwable) })
    }

    /**
     * The checks run in order and the first match wins: clean screen rejection, owner seat, self
     * emoji panel, new linker dialog, profile card for logged-out audiences, and otherwise the
     * guest card.
     */
    override fun onGuestSeatClick(user: LinkPlayerInfo) {
        if (GuestLinkController.instance() != null && !GuestLinkController.instance()!!.isLinked()) {
            // An unlinked guest in clean screen mode 2 with the optimization setting on gets no
            // response at all.
            if (liveRoomViewModelRef != null && liveRoomViewModelRef!!.cleanScreenMode().value == 2 && LiveConfigSettingKeys.LIVE_LINK_GUEST_CLEAN_SCREEN_OPTIMIZE.value) {
                LogUtils.warn("LinkInRoomAudioWindowManager",
                    "rejected guest stub click for pure clean mode")
                return
            }
        }
        // Clicks on the room owner's seat are ignored before any logging.
        if (user.user != null && user.user.id == room.ownerUserId) return
        if (user.user != null) {
            val isOwner = user.user.id == room.ownerUserId
            val realTypeCode: String = if (isSelf(user)) "oneself" else if (isOwner) "anchor" else "audience"
            LinkLogger.logSeatClick(user.user.id, realTypeCode)
        }

        // Clicking your own seat opens the emoji panel only when the interact service enables it,
        // and records first whether you are silenced.
        if (isSelf(user)
            && ServiceManager.getService(IInteractService::class.java).isEnableFenneVanEmoji()) {
            dataCenterRef.put("data_self_is_silenced", user.silenceStatus != 0)
            seatPanelDialog =
                EmojiPanelBuilder()
                    .context(context)
                    .dataCenter(dataCenterRef)
                    .fromSeat(true)
                    .source("seat")
                    .build()
            seatPanelDialog!!.show()
            return
        }
        // With the new link flow, the anchor clicking any seat, or a linked guest clicking someone
        // else's seat, opens the linker dialog; a dialog still showing blocks a second one.
        if (SytaToHelper.isNewLinkEnabled() && (isAnchor
                    || (!isSelf(user) && LinkStateHolder.get().isLinkedGuest()))) {
            if (linkerDialog != null && linkerDialog!!.isShowing) {
                return
            }
            linkerDialog =
                LinkerDialogs.create(context, dataCenterRef, user, "seat")
            linkerDialog!!.show()
            return
        }
        // A logged-out audience clicking another user posts a profile event instead of opening the
        // guest card.
        if (!isAnchor && !ServiceManager.getService(IUserService::class.java).user().isLogin() && !isSelf(user)) {
            if (user.user.id != getSelfUserId()) {
                RxBus.getInstance()
                    .post(
                        UserProfileEvent(user.user)
                            .setClickUserPosition(
                                "linked_audience_multiaudience")
                            .setReportSource("audience_audio")
                            .setReportType(
                                "data_card_linked_audience_mutiaudience")
                            .setShowSendGift(true)
                    )
            }
        } else {
            // The dialog is kept in guestCardDialog so later scene changes and release can dismiss
            // it.
            val dialog = GuestCardDialog(context, dataCenterRef, user, isAnchor)
            dialog.source = "seat"
            guestCardDialog = dialog
            dialog.show()
        }
    }

    /**
     * The target seat depends on role and link state: the anchor opens the link panel, state 1
     * opens an apply dialog, state 2 moves seats or shows quick apply, and any other state applies
     * for the clicked seat.
     */
    override fun onEmptyStubClick(position: Int, isGuideShowing: Boolean) {
        LogUtils.debug("LinkInRoomAudioWindowManager",
            "onEmptyStubClick position:" + position + "  isGuideShowing:" + isGuideShowing)
        // This local scene comes from the interact service and shadows the field of the same name
        // for the rest of the method.
        val currentScene: Int =
            ServiceManager.getService(IInteractService::class.java).getCurrentScene()

        if (isAnchor) {
            openAnchorLinkPanel(isGuideShowing, "seat", position)
            return
        }
        // The apply dialog is chosen in order: team fight panel, match confirmation, new guest
        // apply panel, match panel, and finally the plain link apply dialog.
        if (1 == LinkStateHolder.get().linkState.toInt()) {
            if (TeamFightState.isPanelMode()) {
                showTeamFightDialog()
            } else if (ApplyConditions.needConfirm(room)) {
                ChatMatchConfirmDialog(context, dataCenterRef) {
                    showChatMatchPanel(true)
                }
                    .show()
            } else if (LiveSettingKeys.LIVE_SUPPORT_NEW_APPLY_PANEL.value.toInt() == 1) {
                showGuestApplyPanel(null)
            } else if (ApplyConditions.matchEnabled()) {
                showChatMatchPanel(false)
            } else {
                LinkApplyDialog(context, dataCenterRef, room)
                    .show()
            }
            return
        }
        // In state 2 the guide and team fight toast are side effects only; the method still goes
        // on to move or show quick apply.
        if (2 == LinkStateHolder.get().linkState.toInt()) {
            if (AnchorLinkController.instance() != null
                && AnchorLinkController.instance()!!
                    .linkGuide() != null
            ) {
                val giftReceiver = AnchorLinkController.instance()!!
                    .linkGuide()
                giftReceiver.showGuide("empty_stub")
            }
            // The toast appears when the current team differs from the clicked seat's team, using
            // position + 1 as that seat's server position.
            if (TeamFightState.isFighting()
                && TeamFightSeats.teamOf(liveRoomCallbackRef.getPosition(getSelfUserId()))
                != TeamFightSeats.teamOf(position + 1)
            ) {
                ToastUtil.showRes(R.string.garvinia_team_fight_fighting_change_seat_tips)
            }
            // A position change is sent only when no guide is showing and the service scene is not
            // 10; without an anchor seat, view position 2 becomes server position 3.
            if (!isGuideShowing && currentScene != 10) {
                updateLinkedPosition(if (!RoomModes.hasAnchorSeat(room)) position + 1 else position)
                return
            }
            // The guide case and the scene 10 case both end in quick apply with -1.
            InviteHelper.showQuickApply(isGuideShowing, -1)
            return
        }
        // The guide source code is 104 and a plain click is 101; KTV always applies with seat -1,
        // and otherwise position 2 becomes seat 3 when there is no anchor seat.
        val applySource = if (isGuideShowing) 104 else 101
        val seat = if (isKtvMode()) -1 else if (!RoomModes.hasAnchorSeat(room)) position + 1 else position
        tryCheckAndApply(seat, applySource, "linkin_empty_stub_click")
    }

    fun showTeamFightDialog() {
        TeamFightApplyDialog(context, dataCenterRef)
            .show()
    }

    fun onChatMatchClick() {
        showChatMatchPanel(true)
    }

    /**
     * Clears the in-flight flag first, then stores the server's player list and version in the
     * data manager and redraws the seats from the same players.
     */
    fun onUpdatePositionSuccess(sceneType: Int, applyTime: Long, res: Response<*>) {
        positionUpdating = false
        if (res.data != null) {
            // A response without data still clears the flag and is reported as a success.
            liveRoomCallbackRef.updateLinkedList((res.data as PositionUpdateResult).players,
                (res.data as PositionUpdateResult).version, "updatePosition")
            onLinkedListChanged(SytaToHelper.toPlayerInfoList((res.data as PositionUpdateResult).players, false))
        }
        PositionChangeMonitor.report(true, sceneType, System.currentTimeMillis() - applyTime, null)
    }

    /**
     * State 0 starts an apply with seat -1 and source 108, state 1 confirms the pre-online seat,
     * and other states do nothing.
     */
    override fun onPreOnlineSeatClick(noble: LinkPlayerInfo) {
        val code: Int = LinkStateHolder.get().linkState.toInt()
        if (code == 0) {
            tryCheckAndApply(-1, 108,
                "from_pre_online_seat")
        } else if (code == 1) {
            GuestLinkController.instance()?.confirmPreOnline()
        }
    }

    /**
     * The request is skipped when position change is disabled or another request is still running;
     * the change is logged right away, without waiting for the request.
     */
    fun updateLinkedPosition(sceneType: Int) {
        LogUtils.debug("LinkInRoomAudioWindowManager",
            "updateLinkedPosition toPosition  : $sceneType")
        // The flag must be set before subscribing, because both result handlers clear it.
        if (!LiveSettingKeys.TALK_ROOM_ENABLE_CHANGE_POSITION.value) return
        if (positionUpdating) return
        positionUpdating = true
        val applyTime: Long = System.currentTimeMillis()
        disposables.add(LiveClient.get()
            .create(LinkApi::class.java)
            .updateLinkerPosition(room.id, room.id, sceneType, 5L)
            .subscribeOn(Schedulers.io())
            .flatMap { response -> NetResponses.check(response, NetResponses.strict()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { res ->
                    onUpdatePositionSuccess(sceneType, applyTime, res as Response<*>)
                },
                { throwable ->
                    positionUpdating = false
                    ErrorHandler.handle(context, throwable)
                    PositionChangeMonitor.report(false, sceneType,
                        System.currentTimeMillis() - applyTime, throwable)
                }))

        // The from position is read from the data manager at request time, before any server
        // result arrives.
        val fromPosition: Int = liveRoomCallbackRef.getPosition(getSelfUserId())
        val fromTeam: Int = TeamFightSeats.teamOf(fromPosition)
        // The parameter already holds the target server position, which teamOf takes as it is.
        val toTeam: Int = TeamFightSeats.teamOf(sceneType)
        LinkLogger.logChangePosition(fromPosition, sceneType, fromTeam, toTeam)
    }

    override fun onSeatDecorationChanged(targetUid: Long, applyId: Long, accept_emoji: String?, reason: SeatDecoration) {
        voiceChatLayoutManager.updateDecoration(targetUid, accept_emoji, reason)
    }

    /**
     * Repeating the current scene is a no-op; otherwise the matching container is shown, the other
     * two hidden, open dialogs dismissed and emoji sound reset.
     */
    fun onSceneChanged(invite: SceneConfig) {
        LogUtils.debug("voice_chat",
            "wm onSceneChanged target=" + invite.scene + " current=" + currentScene + ", isFromBroadcast = " + invite.fromBroadcast)
        if (invite.scene == currentScene) {
            return
        }
        currentScene = invite.scene
        val fromUser: LinkPlayerInfo? =
            liveRoomCallbackRef.getPlayerInfo(room.ownerUserId, "")
        val bSinging: Boolean = fromUser != null && fromUser.silenceStatus != 0

        sceneStateHolder.scene = currentScene
        // Scene 9 seeds an 8-slot KTV list from the voice chat layout's current guests, skipping
        // the owner and empty slots and packing the rest from slot 0 in order.
        if (currentScene == 9) {
            audioRoomContainer.visibility = View.GONE
            linkerSceneView.hide()
            val tmpShow = ArrayList<LinkPlayerInfo>()
            val tmpList = ArrayList<LinkPlayerInfo>()
            for (i in 0 until 8) {
                tmpShow.add(LinkPlayerInfo())
            }
            if (voiceChatLayoutManager.guestCount() > 0) {
                for (i in 0 until voiceChatLayoutManager.guestCount()) {
                    val inetsRoomAudience: LinkPlayerInfo? = voiceChatLayoutManager.getGuest(i)
                    if (inetsRoomAudience != null &&
                            inetsRoomAudience.user != null &&
                            inetsRoomAudience.user.id != room.getOwnerUserId()) {
                        tmpList.add(inetsRoomAudience)
                    }
                }
            }
            for (i in 0 until tmpList.size) {
                val talkAudienceCurrent: LinkPlayerInfo = tmpList.get(i)
                if (talkAudienceCurrent.user != null) {
                    tmpShow[i] = talkAudienceCurrent
                }
            }
            ktvLinkerController.show(tmpShow)
            ktvLinkerController.updateAnchorState(bSinging, tmpShow)
        } else if (currentScene == 10) {
            // Scene 10 shows the short video layout with the data manager's current linked list.
            audioRoomContainer.visibility = View.GONE
            ktvLinkerController.hide()
            linkerSceneView.show()
            linkerSceneView.updateLinkers(liveRoomCallbackRef.linkedList)
        } else {
            // Every scene other than 9 and 10 falls back to the voice chat grid and reapplies the
            // owner's silence and pause state.
            ktvLinkerController.hide()
            linkerSceneView.hide()
            audioRoomContainer.visibility = View.VISIBLE
            voiceChatLayoutManager.updateAnchorSilence(bSinging)
            voiceChatLayoutManager.updateAnchorPause(fromUser != null && fromUser.paused)
        }
        // Dialogs opened for the old scene are closed, so none of them acts on a layout that is
        // now hidden.
        dismissGuestCard()
        if (seatPanelDialog != null && seatPanelDialog!!.isShowing) {
            seatPanelDialog!!.dismiss()
        }
        dismissLinkDialog()
        voiceChatLayoutManager.onSceneChanged(currentScene)
        // Clearing the emoji sound player stops sounds queued for the previous scene from carrying
        // over.
        dynamicEmojiDispatcher.reset()
        // On the anchor side, entering KTV with the theme setting enabled replays the stored type
        // 1 theme when one exists.
        if (isAnchor && invite.scene == 9 && LiveSettingKeys.LIVE_KTV_LIVE_THEME_CONFIG.value.enableForAnchor()) {
            val themeManager = ServiceManager.getService(IBroadcastService::class.java).voiceLiveThemeManager()
            val theme = themeManager.getItem(1)
            if (theme != null) {
                themeManager.onThemeLoaded(room.roomId, theme, 1)
            }
        }
    }

    /**
     * Accepts only seat type 3.
     */
    override fun acceptsSeatType(position: Int): Boolean {
        return position == 3
    }

    /**
     * Unlike the seat click path, this opens the panel without any feature check and marks silence
     * only when the self player is found in the current channel.
     */
    fun showEmojiPanel(panel: EmojiPanelEvent?) {
        val user: LinkPlayerInfo? = liveRoomCallbackRef.findPlayerInfo(getSelfUserId(), LinkSession.current().channelId)
        if (user != null) {
            dataCenterRef.put("data_self_is_silenced", user.silenceStatus != 0)
        }
        seatPanelDialog =
            EmojiPanelBuilder()
                .context(context)
                .dataCenter(dataCenterRef)
                .fromSeat(true)
                .source("seat")
                .build()
        seatPanelDialog!!.show()
    }

    /**
     * SEI data is used only in the KTV scene.
     */
    fun onSeiUpdate(panel: SeiData?) {
        if (currentScene != 9) {
            return
        }
        ktvLinkerController.onSeiData(panel)
    }

    fun refreshShortVideoScene() {
        linkerSceneView.refresh(currentScene)
    }

    fun openAnchorLinkPanel(isGuideShowing: Boolean, source: String, position: Int) {
        AnchorLinkController.instance()?.openLinkPanel(isGuideShowing, source, position)
    }

    /**
     * Falls back to the plain apply dialog when no match widget is registered.
     */
    fun showChatMatchPanel(showToast: Boolean) {
        val matchWidget: ChatMatchWidgetApi? = ScopedViewModels.find("ChatMatchWidget", ChatMatchWidgetApi::class.java)
        if (matchWidget != null) {
            matchWidget.showMatchPanel(showToast)
        } else {
            LinkApplyDialog(context, dataCenterRef, room).show()
        }
    }

    /**
     * One dialog instance is created lazily and reused; when it is already showing it is refreshed
     * with the source instead of shown again.
     */
    fun showGuestApplyPanel(followSource: FollowSource?) {
        if (guestApplyDialog == null) {
            guestApplyDialog =
                GuestApplyDialog.newInstance(room)
        }
        if (guestApplyDialog!!.isShowing()) {
            guestApplyDialog!!.refresh(followSource)
        } else {
            guestApplyDialog!!.show(context)
        }
    }

    fun showGuideAnimation(audioGuestNumber: Int) {
        voiceChatLayoutManager.showGuideAnimation(audioGuestNumber)
    }

    /**
     * Skipped when the helper says no guide, or for an audience that has already applied;
     * otherwise one delayed guide is shown on the first empty seat.
     */
    fun startInviteGuide() {
        if (!InviteHelper.shouldShowInviteGuide(isAnchor)) {
            return
        }
        if (!isAnchor && LinkStateHolder.get().hasApplied) {
            return
        }
        // The delay in seconds comes from that setting, and the subscription is tied to the
        // content view lifecycle, so it is dropped if that lifecycle ends first.
        Observable.timer(LiveConfigSettingKeys.LIVE_INVITE_GUIDE_ANIM_REPEAT_COUNT.value.toLong(),
            TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(LifecycleScopes.bind(contentView))
            .subscribe { _ ->
                val emptySeat = findFirstEmptySeat()
                // A result of -1, meaning no empty seat in the current scene, shows nothing.
                if (emptySeat >= 0) {
                    if (currentScene == 5) {
                        voiceChatLayoutManager.showGuide(emptySeat)
                    } else if (currentScene == 10) {
                        linkerSceneView.showGuide(emptySeat)
                    } else if (currentScene == 9) {
                        ktvLinkerController.showGuide(emptySeat)
                    }
                }
            }
    }

    fun stopGuideAnimations() {
        voiceChatLayoutManager.stopGuideAnimations()
    }

    fun collectTeamFightStats(syncVideo: Boolean): TeamFightStats? {
        return voiceChatLayoutManager.collectTeamFightStats(syncVideo)
    }

    /**
     * Does nothing when no GuestLinkController instance exists.
     */
    fun tryCheckAndApply(position: Int, applySource: Int, fromSource: String) {
        LogUtils.debug("LinkInRoomAudioWindowManager",
            "tryCheckAndApply position applySource fromSource : $position - $applySource - $fromSource")
        GuestLinkController.instance()?.apply(position, applySource.toString(), ApplyType.NORMAL.value, fromSource)
    }

    fun getSelfUserId(): Long {
        return ServiceManager.getService(IUserService::class.java).user().currentUid()
    }

    fun updateAnchorLeave(openLinkUp: Boolean) {
        voiceChatLayoutManager.updateAnchorLeave(openLinkUp)
    }

    /**
     * A player without a user never counts as self.
     */
    fun isSelf(user: LinkPlayerInfo): Boolean {
        return user.user != null && user.user.id == getSelfUserId()
    }

    fun dismissGuestCard() {
        if (guestCardDialog != null && guestCardDialog!!.isShowing) {
            guestCardDialog!!.dismiss()
        }
    }

    fun dismissLinkDialog() {
        if (linkerDialog != null && linkerDialog!!.isShowing) {
            linkerDialog!!.dismiss()
        }
    }

    /**
     * The order matters: dialogs and the message listener go first so no callback reaches views
     * that are about to be removed, then the audio interact off event mirrors the one posted in
     * init.
     */
    fun release() {
        active = false
        if (seatPanelDialog != null && seatPanelDialog!!.isShowing) {
            seatPanelDialog!!.dismiss()
        }
        if (guestApplyDialog != null && guestApplyDialog!!.isShowing()) {
            guestApplyDialog!!.dismiss()
        }
        dismissGuestCard()
        dismissLinkDialog()
        if (messageManager != null) {
            messageManager!!.removeMessageListener(this)
        }
        rootLayout.removeAllViews()
        val audioInteract = AudioInteractEvent(false)
        RxBus.getInstance().post(audioInteract)
        dataCenterRef.put("cmd_interact_audio", audioInteract)
        // clear disposes the current subscriptions while leaving the composite usable.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
        // The controllers are released last, after their views are removed from the root layout.
        voiceChatLayoutManager.release()
        dynamicEmojiDispatcher.release()
        linkerSceneView.hide()
        sceneStateHolder.release()
        ktvLinkerController.release()
        seatEventManager.release()
    }

    /**
     * Returns the active layout's first empty seat index, or -1 for any other scene.
     */
    fun findFirstEmptySeat(): Int {
        if (currentScene == 5) {
            return voiceChatLayoutManager.findFirstEmptySeat()
        }
        if (currentScene == 10) {
            return (linkerSceneView as BaseShortVideoScene).findFirstEmptySeat()
        }
        if (currentScene == 9) {
            return ktvLinkerController.findFirstEmptySeat()
        }
        return -1
    }

    /**
     * Every scene that is not KTV, short video included, sends the toggle to the voice chat
     * layout.
     */
    fun onKeyboardToggle(isShown: Boolean) {
        if (isKtvMode()) {
            ktvLinkerController.onKeyboardToggle(isShown)
        } else {
            voiceChatLayoutManager.onKeyboardToggle(isShown)
        }
    }

    fun isShortVideoMode(): Boolean {
        return currentScene == 10
    }

    /**
     * KTV mode holds in scene 9, or in any scene when the view model's KTV flag is true, so it can
     * be true while the short video or voice chat layout is on screen.
     */
    fun isKtvMode(): Boolean {
        if (currentScene == 9) {
            return true
        }
        return liveRoomViewModelRef != null && (liveRoomViewModelRef!!.ktvMode().value as Boolean)
    }

    fun isEffectShowing(): Boolean {
        return voiceChatLayoutManager.isEffectShowing()
    }

    /**
     * The video info subscription in init calls this parser, and any exception it throws becomes
     * an empty object that the filter drops.
     */
    companion object {
        @JvmStatic
        fun parseEventJson(event: VideoInfoEvent): JSONObject {
            return JSONObject(null as String?)
        }
    }
}
