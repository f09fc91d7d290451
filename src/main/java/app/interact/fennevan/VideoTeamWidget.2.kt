/*
 * Shows a nine-seat video link grid with team-fight overlays and emoji animations. The grid is
 * laid out four seats wide and three seats tall, sized from the current video surface. start()
 * looks up the views, registers the link-user listener and the message listeners, and calls
 * adjustLayout(). On the next frame that rebuilds the adapter and replays the last online and
 * position lists. SEI updates, surface additions and removals, and video state changes all lead
 * back to onOnlineListUpdated, which rebuilds the seats from the shared surfaceViewMap and
 * videoState maps on callBack. stop() undoes the registrations made by start() and the
 * constructor, and releases the emoji players and pending requests.
 */
package app.interact.fennevan

import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.audience.ChatMatchConfig
import app.audience.dialog.ApplySeatDialog
import app.audience.emoji.EmojiMessageMapper
import app.audience.emoji.EmojiPlayQueue
import app.audience.emoji.EmojiUserFilter
import app.audience.room.state.LinkRoomState
import app.interact.emoji.EmojiPanelDialogBuilder
import app.interact.fight.TeamFightViewHelper
import app.interact.profile.LinkProfileDialog
import app.interact.quick.LannoLorManager
import app.interact.quick.LannoLorTask
import app.interact.rank.card.GuestRankCardLauncher
import app.interact.seat.VideoTeamAdapter
import app.interact.video.ClientMixAudioHelper
import app.interact.video.GridClipPathProvider
import app.interact.video.MapCompareUtils
import app.interact.video.SeatClipPathProvider
import app.link.center.TeamLinkUserInfoCenter
import app.link.event.LinkLogger
import app.link.log.LinkMonitor
import app.sytato.platform.model.LinkPlayerInfo
import app.link.model.TicketExtra
import app.link.service.AnchorLinkService
import app.link.service.GuestLinkService
import app.sytato.queue.LinkUserInfoCenter
import app.match.dialog.ChatMatchGuideDialog
import app.model.link.LinkPositionInfo
import app.player.event.PlayerViewChangeEvent
import app.live.player.state2.LinkPlayerState
import app.widget.emoji.EmojiPoint
import app.widget.emoji.GuestEmojiDialog
import app.widget.emoji.InteractEmojiAnimator
import app.widget.emoji.effect.EmojiEffectPlayer
import app.widget.fight.TeamFightDataHolder
import app.widget.fight.seat.TeamSeatUtils
import app.widget.fight.setting.TeamFightSettingDialog
import app.widget.match.ChatMatchController
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.renberex.evronex.ui.ClipImageView
import com.bytedance.android.live.renberex.evronex.ui.VideoTeamFightLayoutManager
import com.bytedance.android.live.renberex.voicechat.fight.view.TeamFightPKProgressLayout
import com.bytedance.android.live.renberex.voicechat.fight.view.TeamFightTitleLayout
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.business.IHostSocial
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.avframework.livestreamv2.core.interact.model.Config
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import ext.component.ComponentRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import live.core.log.LinkLog
import live.core.utils.CollectionUtils
import live.core.utils.LiveExceptionHandler
import app.common.util.StatusBarUtils
import live.core.utils.ToastUtils
import live.core.utils.UIUtils
import live.core.utils.fold.FoldScreenUtils
import live.base.robust.LinkInRoomDataHolder
import live.network.LiveClient
import app.core.ServiceManager
import live.stream.LiveStream
import message.type.MessageType
import model.sei.LinkSei
import org.json.JSONArray
import app.events.EventBus
import sdk.config.VideoTalkBackground
import sdk.layout.TalkRoomLayoutConfig
import sdk.message.LinkMicDynamicEmojiMessage
import sdk.message.LinkMicFriendOnlineMessage
import app.live.message.SytaToGuideMessage
import sdk.room.InteractLayoutContext
import sdk.room.LiveRoomContext
import sdk.room.event.EqualTalkRoomStateEvent
import app.interact.model.TeamFightInfo
import app.live.datacenter.util.MessageConstructHelper
import sdk.room.params.SurfaceViewParams

/**
 * Implements the adapter, emoji animator, team-fight helper and LannoLor callbacks itself, so all
 * of them call back into this one object, while its Lifecycle is the one of lifecycleOwner.
 */
class VideoTeamWidget(
    private val mRoom: Room,
    private val isAnchorMode: Boolean,
    private val contentView: ConstraintLayout,
    private val mContext: Context,
    private val mDataCenter: DataCenter,
    private val lifecycleOwner: LifecycleOwner,
    private val callBack: InteractWindow.Callback,
    liveStreamHolder: LiveStream?,
    private val interactEmojiLayout: View
) : LifecycleOwner, OnMessageListener, VideoTeamAdapter.Callback, InteractWindow, TeamFightViewHelper.Callback,
    InteractEmojiAnimator.Callback, LannoLorManager.Listener {

    /**
     * Replaced by a new instance on every adjustWindowUI run, so adapter positions or holders from
     * an earlier layout must not be kept across a relayout.
     */
    private var adapter: VideoTeamAdapter? = null
    private var clipView: ClipImageView? = null
    private var singleViewModeContainer: FrameLayout? = null
    private var teamFightContainer: View? = null
    private var titleLayout: TeamFightTitleLayout? = null
    private var progressLayout: TeamFightPKProgressLayout? = null
    private var resultContainer: View? = null
    private var bgView: View? = null
    private var topBgView: View? = null
    private var messageManager: IMessageManager? = null
    private var audioStreamer: ClientMixAudioHelper? = null
    private var clipHelper: SeatClipPathProvider? = null
    private var foldWidth: Int = 0
    private var surfaceWidth: Int = 0
    /**
     * Set once onSeiUpdate has posted a RegionChangeRunnable, so at most one is queued at a time;
     * start, resetSurfaceViews and the block posted by adjustLayout clear it again.
     */
    private var layoutPending: Boolean = false
    private var surfaceHeight: Int = 0
    /**
     * Last online list that reached the seat rebuild; surface and video state callbacks replay it
     * so the grid updates without waiting for the server.
     */
    private var lastUserList: List<LinkPlayerInfo>? = null
    /**
     * Lets the anchor bind its own seat into the surface map only once; start() resets it.
     */
    private var selfSurfaceBound: Boolean = false
    /**
     * Blocks a second updatePosition request while one is in flight; both the success and the
     * error callback clear it.
     */
    private var positionUpdating: Boolean = false
    private var localView: View? = null
    private var recyclerView: RecyclerView? = null

    // The stream passed to the constructor.
    private val liveStream: LiveStream? = liveStreamHolder
    /**
     * Copy of the latest position list, which adjustWindowUI replays after it builds a new
     * adapter.
     */
    private val updateList = ArrayList<LinkPositionInfo>()
    /**
     * Interact ID to the SEI region mediaType; a value of 1 makes onOnlineListUpdated store
     * videoState false, which isVideoEnabled reads as video on.
     */
    private val regionTypeMap = HashMap<String, Int>()
    /**
     * Interact ID to the seat position carried by the SEI region; on the unlinked audience side it
     * overrides the position sent by the server.
     */
    private val regionExtraMap = HashMap<String, Int>()
    /**
     * Read once at construction; start() computes the height it announces from this value.
     */
    private var screenWidth: Int = UIUtils.getScreenWidth()
    /**
     * Per-seat emoji queue that is shared with the adapter; playPathEmoji also asks it whether
     * either user is busy before a path animation starts.
     */
    private val seatAnimationManager = EmojiPlayQueue(12)
    /**
     * Filters emoji by blocked users and receives guide messages of type 11; it is released in
     * stop().
     */
    private val emojiSender = EmojiUserFilter(mRoom.id, mRoom.ownerUserId)
    private val emojiDispatcher = EmojiEffectPlayer(mContext, isAnchorMode, liveStream)
    /**
     * Holds the invite and position requests so that stop() can dispose of them together.
     */
    private var disposables = CompositeDisposable()
    /**
     * Top offset in dp from entry 16 of the player layout config, or 140 when that entry is
     * missing; it sets the top background height, the announced interact height and the top of the
     * clip grid.
     */
    private var cornerSizeDp: Int = LiveConfigSettingKeys.LIVE_PLAYER_VIEW_LAYOUT_CONFIG.value[16]?.topOffset ?: 140

    /**
     * Runs a relayout when the fold container width changes, and also when the value is not an
     * Int; it then stores the new width, or 0 when there is none.
     */
    private val foldWidthObserver = Observer<KVData> { kvData ->
        val oldWidth = foldWidth
        val value = kvData?.getData<Any>()
        if (value !is Int || oldWidth != value) {
            adjustLayout()
            foldWidth = kvData?.getData(0) ?: 0
        }
    }

    /**
     * A missing params value compares as -1 but is stored as 0. Example: a first event of
     * 1080x1920 against the stored 0x0 relays out and stores 1080x1920; an identical event later
     * does nothing.
     */
    private val surfaceParamsObserver = Observer<KVData> { kvData ->
        val width = kvData?.getData<SurfaceViewParams>()?.width ?: -1
        val height = kvData?.getData<SurfaceViewParams>()?.height ?: -1
        if (surfaceWidth != width || surfaceHeight != height) {
            adjustLayout()
            surfaceWidth = kvData?.getData<SurfaceViewParams>()?.width ?: 0
            surfaceHeight = kvData?.getData<SurfaceViewParams>()?.height ?: 0
        }
    }

    private val interactTalkView: InteractEmojiAnimator
    private var teamFightController: TeamFightViewHelper?

    init {
        // The observers are registered at construction rather than in start(), and stop() removes
        // them; the fold width is observed only on foldable devices.
        if (FoldScreenUtils.isFoldDevice()) {
            mDataCenter.observe("fold_container_width", foldWidthObserver)
        }
        mDataCenter.observe("live_surface_view_params", surfaceParamsObserver)
        // The three emoji views come from interactEmojiLayout, which is also the container that
        // getViewCenter measures against, so seat centers are in these views' coordinates.
        val pathEmojiView = interactEmojiLayout.findViewById<HSImageView>(R.id.path_interact_emoji_view)
        val senderView = interactEmojiLayout.findViewById<HSImageView>(R.id.sender_interact_emoji_view)
        val receiverView = interactEmojiLayout.findViewById<HSImageView>(R.id.receiver_interact_emoji_view)
        interactTalkView = InteractEmojiAnimator(this, pathEmojiView, senderView, receiverView)
        teamFightController = TeamFightViewHelper(contentView, mDataCenter, this)
    }

    /**
     * Listens to the link user center chosen by role in start(); every list callback arrives here,
     * and the widget replays onOnlineListUpdated itself after local surface or SEI changes.
     */
    private val linkUserListener = object : LinkUserInfoCenter.Listener<LinkPlayerInfo> {
        override fun onStrongReminder(user: User) {
            LinkLog.debug("garvinia_link_video_team_wm", "receive StrongReminder message.")
        }

        // The adapter updates its own data and returns the seat index, or a negative value when
        // the user has no seat; only a seat holder that is currently on screen is redrawn
        // directly.
        override fun onTicketUpdated(userId: Long, timestamp: Long, ticketStr: String, extra: TicketExtra?) {
            val target = adapter?.updateTicket(userId, ticketStr) ?: -1
            if (target < 0) {
                return
            }
            val holder = recyclerView?.findViewHolderForAdapterPosition(target)
            if (holder is VideoTeamAdapter.SeatViewHolder) {
                holder.updateTicket(ticketStr, userId, extra)
            }
        }

        // Merges lock, seat status and seat type into the adapter's current seats. The list is
        // also stored in updateList so that a later relayout can apply it again.
        override fun onPositionListUpdated(list: List<LinkPositionInfo>?) {
            adapter?.updatePositionInfo(list)
            var shouldNotify = false
            if (list != null) {
                for (item in list) {
                    val position = item.position
                    // Positions outside the adapter's data, such as -1 or anything past the last
                    // seat, are skipped.
                    if (position >= 0 && position < (adapter?.dataList?.size ?: 0)) {
                        val current = adapter?.dataList?.get(item.position)
                        // A single notifyDataSetChanged at the end covers all the seats that
                        // changed, and nothing is redrawn when no entry differs.
                        if (item.shouldUpdate(current)) {
                            adapter?.dataList?.get(item.position)?.let { target ->
                                target.lockStatus = item.lockStatus
                                target.seatStatus = item.seatStatus
                                target.seatType = item.seatType
                                shouldNotify = true
                            }
                        }
                    }
                }
            }
            if (shouldNotify) {
                adapter?.notifyDataSetChanged()
            }
            // When updateList is replayed, callers pass a copy, because clear() here would
            // otherwise empty the very list being read.
            updateList.clear()
            list?.let { updateList.addAll(it) }
        }

        // Rebuilds the nine seats from the online list. It mutates the incoming entries
        // (supportSendGift, streamType) and places copies of them into fresh placeholder slots,
        // then pushes the result to the clip path, the audio mixer and the adapter.
        override fun onOnlineListUpdated(list: List<LinkPlayerInfo>?) {
            // Allocated before the empty check, so an empty or null list returns without touching
            // the adapter or lastUserList.
            val members = ArrayList<LinkPlayerInfo>(9)
            if (CollectionUtils.isEmpty(list)) {
                return
            }
            if (list != null) {
                // Nine placeholders with positions 0 to 8, so every seat index has an entry even
                // when few users are online.
                for (index in 0..8) {
                    val placeholder = LinkPlayerInfo()
                    placeholder.extraInfo = null
                    placeholder.position = index
                    members.add(placeholder)
                }
                // This is null when no guest service exists; the audience branch below runs only
                // on an explicit false, so a missing service falls through to the video-state
                // branches.
                val isGuestLinked = GuestLinkService.getInstance()?.isLinked()
                val supportSendGift = mDataCenter.get("data_big_party_support_send_gift_to_linker", false)
                // Stays true only if every member has the same isTeamMode as the first one.
                // Example: flags true, true, false give false.
                var allSameMode = true
                var anchorTeamMode = false
                for (member in list) {
                    member.supportSendGift = supportSendGift
                    if (allSameMode && member.isTeamMode != list[0].isTeamMode) {
                        allSameMode = false
                    }
                    val user = member.user
                    // The owner's isTeamMode is later copied to every seat, placeholders included,
                    // when it is true.
                    if (user != null && user.id == mRoom.ownerUserId) {
                        anchorTeamMode = member.isTeamMode
                    }
                    val seat = member.position
                    // Members with a position outside 0 to 8 are left off the grid in every
                    // branch.
                    if (seat >= 0 && 8 >= seat) {
                        if (!isAnchorMode && isGuestLinked == false) {
                            // Audience side: seat layout comes from the SEI regions.
                            var newIndex = member.position
                            if (regionExtraMap.containsKey(member.interactId)) {
                                // The SEI region position overrides the server position. The slot
                                // at the old index is reset to an empty player only when it holds
                                // this same user, so the user doesn't show twice.
                                val oldIndex = member.position
                                newIndex = regionExtraMap[member.interactId] ?: -1
                                if (oldIndex >= 0 && oldIndex < members.size && members[oldIndex].interactId == member.interactId) {
                                    members[oldIndex] = LinkPlayerInfo()
                                }
                            }
                            // Only users present in the SEI type map get a seat here, so a user
                            // missing from the SEI stays off the grid even with a valid position.
                            if (regionTypeMap.containsKey(member.interactId)) {
                                member.streamType = regionTypeMap[member.interactId] ?: 0
                                callBack.videoState[member.interactId] = regionTypeMap[member.interactId] != 1
                                if (newIndex >= 0 && newIndex < members.size) {
                                    // A copy holds the SEI position, so the shared entry from the
                                    // server list keeps its own position.
                                    members[newIndex] = member.copy().also { it.position = newIndex }
                                }
                            }
                        } else if (callBack.videoState.containsKey(member.interactId)) {
                            // A user whose video is on (videoState false) is placed only once a
                            // surface is registered, with streamType 1; a user whose video is off
                            // is always placed, with streamType 2.
                            if (callBack.videoState[member.interactId] != false || callBack.surfaceViewMap[member.interactId] != null) {
                                member.streamType = if (callBack.videoState[member.interactId] == false) 1 else 2
                                members[member.position] = member.copy()
                            }
                        } else if (!selfSurfaceBound && isAnchorMode) {
                            val selfId = ServiceManager.getService(IUserService::class.java).user().currentUserId
                            if (selfId == member.user.id) {
                                member.streamType = 1
                                members[member.position] = member.copy()
                                callBack.videoState[member.interactId] = false
                                localView?.let {
                                    callBack.surfaceViewMap[member.interactId] = it
                                }
                                // Marks the anchor's own seat as video on, stores localView as its
                                // surface when one is set, moves the player state to 2 and
                                // requests a new SEI; selfSurfaceBound keeps this from running
                                // again until start().
                                LinkPlayerState.inst().updateState(2)
                                selfSurfaceBound = true
                                callBack.invalidateSei()
                            }
                        }
                    }
                }
                // Applies the owner's team mode to all nine entries, empty seats included, so the
                // adapter draws the whole grid in one mode.
                members.forEach { member ->
                    if (anchorTeamMode) {
                        member.isTeamMode = true
                    }
                }
                // stopActivePlayer inspects the holders that are still bound to the previous data,
                // so it runs before setData replaces that data.
                updateClipPath(members)
                stopActivePlayer(members)
                adapter?.allSameMode = allSameMode
                if (isAnchorMode) {
                    // Only the anchor with client-side mixing passes the seats to the audio
                    // helper, which exists only when start() created it.
                    if (AnchorLinkService.getInstance()?.mixStreamType == Config.MixStreamType.CLIENT_MIX) {
                        audioStreamer?.updateLinkers(members)
                    }
                }
                adapter?.setData(members)
                recyclerView?.scrollToPosition(0)
                // Kept for replays from surface, video state and clip path changes.
                lastUserList = list
                callBack.invalidateSei()
            }
        }

        override fun onUserLeft(userId: Long, tag: String) {}

        // Walks the on-screen player holders in seat order and stops the first one whose new seat
        // has a user or is locked.
        private fun stopActivePlayer(list: List<LinkPlayerInfo>) {
            for (index in 0 until list.size) {
                val holder = recyclerView?.findViewHolderForLayoutPosition(index)
                if (holder is VideoTeamAdapter.PlayerViewHolder) {
                    // The last position entry for this seat decides whether it counts as locked.
                    var isLocked = false
                    // When several position entries share a seat, the last one decides the lock
                    // state.
                    adapter?.positionInfoList?.forEach { info ->
                        if (info.position == index) {
                            isLocked = info.lockStatus == 1
                        }
                    }
                    if (list[index].user != null || isLocked) {
                        holder.stopPlayer()
                        // The loop ends after one stop, so a single call stops at most one player.
                        break
                    }
                }
            }
        }
    }

    /**
     * Collects talking flags by interact ID across SEI updates; entries are overwritten but never
     * removed, and the whole map goes to the adapter on each update.
     */
    private var talkStateMap: HashMap<String, Boolean> = HashMap(9)

    /**
     * Without surface params the width is the screen width and the height is 0.8888889 times that
     * width, for example 1080 gives 960. With params the height is half the surface height, for
     * example 1080x1920 gives 1080x960.
     */
    fun getCurrentVideoViewSize(): Pair<Int, Int> {
        val params = mDataCenter.get<SurfaceViewParams?>("live_surface_view_params", null)
        val width: Double
        val height: Double
        if (params == null) {
            width = UIUtils.getScreenWidth().toDouble()
            height = 0.8888889f * width
        } else {
            width = params.width.toDouble()
            height = (params.height * 0.5f).toDouble()
        }
        return Pair(width.toInt(), height.toInt())
    }

    /**
     * Returns -1 when there is no adapter or the seat is not an on-screen fight holder; otherwise
     * the holder decides.
     */
    override fun getLannoLorState(task: LannoLorTask): Int {
        val position = adapter?.findPositionByUserId(task.userId) ?: return -1
        val holder = recyclerView?.findViewHolderForLayoutPosition(position)
        if (holder is VideoTeamAdapter.FightViewHolder) {
            return holder.getLannoLorState(task)
        }
        return -1
    }

    /**
     * Gives the middle control point of the curve an emoji follows from one seat to another.
     */
    override fun getControlPoint(from: Int, to: Int, startPoint: EmojiPoint, endPoint: EmojiPoint): EmojiPoint {
        val point = EmojiPoint()
        val startX = startPoint.x
        val endX = endPoint.x
        if (startX == endX) {
            // Seats in the same column: the point is the vertical midpoint, so the path is
            // straight.
            point.x = startX
            point.y = (startPoint.y + endPoint.y) / 2.0f
        } else {
            val startY = startPoint.y
            if (startY == endPoint.y) {
                // Seats in the same row: the curve bows upward by a third of the gap. Example:
                // (100,200) to (400,200) gives (250,100).
                point.x = (startX + endX) / 2
                point.y = startY - Math.abs(endPoint.x - startPoint.x) / 3.0f
            } else {
                val divisor = 2f
                // Diagonal seats: the midpoint is shifted 45dp right and 35dp up.
                point.x = UIUtils.dpToPxExact(45.0f) + (endX + startX) / divisor
                point.y = (endPoint.y + startPoint.y) / divisor - UIUtils.dpToPxExact(35.0f)
            }
        }
        return point
    }

    /**
     * Any negative index from the adapter, or a missing adapter, becomes -1.
     */
    override fun getUserPosition(targetUserId: Long): Int = adapter?.findPositionByUserId(targetUserId)?.takeIf { it >= 0 } ?: -1

    /**
     * Stores the new muted flag, then redraws the seat directly when it is on screen; otherwise it
     * rebuilds the grid from lastUserList.
     */
    override fun onVideoStateChanged(interactId: String, isMuted: Boolean) {
        callBack.videoState[interactId] = isMuted
        // Looks the seat up by interact ID alone, passing user ID 0.
        val position = adapter?.findPosition(0L, interactId)
        val holder = recyclerView?.findViewHolderForAdapterPosition(position ?: -1)
        if (holder is VideoTeamAdapter.SeatViewHolder) {
            holder.switchStreamType(if (isMuted) 2 else 1)
        } else {
            linkUserListener.onOnlineListUpdated(lastUserList)
        }
    }

    override fun refreshSeats() {
        adapter?.refresh()
    }

    /**
     * Returns a default EmojiPoint when the seat has no bound holder, for example while it is
     * scrolled off or before layout.
     */
    fun getSeatCenter(position: Int): EmojiPoint {
        val holder: RecyclerView.ViewHolder? = recyclerView?.findViewHolderForAdapterPosition(position)
        if (holder != null) {
            return getViewCenter(holder.itemView)
        }
        return EmojiPoint()
    }

    /**
     * Converts the view's on-screen rectangle into the container's coordinates and returns its
     * center; the offset is applied only when both views report a visible rectangle.
     */
    private fun getViewCenter(target: View?, container: View = interactEmojiLayout): EmojiPoint {
        val targetRect = Rect()
        val containerRect = Rect()
        if (target != null && target.getGlobalVisibleRect(targetRect) && container.getGlobalVisibleRect(containerRect)) {
            targetRect.offset(-containerRect.left, -containerRect.top)
        }
        val point = EmojiPoint()
        point.x = targetRect.centerX().toFloat()
        point.y = targetRect.centerY().toFloat()
        return point
    }

    override fun getStartPoint(from: Int, to: Int): EmojiPoint = getSeatCenter(from)

    /**
     * Returns null when the service is missing or its center is not a TeamLinkUserInfoCenter.
     */
    fun getTeamLinkCenter(): TeamLinkUserInfoCenter? {
        if (isAnchorMode) {
            return AnchorLinkService.getInstance()?.linkUserInfoCenter as? TeamLinkUserInfoCenter
        }
        return GuestLinkService.getInstance()?.linkUserInfoCenter as? TeamLinkUserInfoCenter
    }

    /**
     * Only the user ID is checked; the position is ignored.
     */
    override fun isEmojiPlaying(position: Int, userId: Long): Boolean = seatAnimationManager.isUserPlaying(userId)

    /**
     * talkStates must be at least as long as interactIds; with null talkStates nothing is
     * recorded, but the adapter still gets the current map.
     */
    override fun updateTalkState(interactIds: Array<String>?, talkStates: BooleanArray?) {
        if (interactIds != null) {
            for (index in interactIds.indices) {
                if (talkStates != null) {
                    talkStateMap[interactIds[index]] = talkStates[index]
                }
            }
        }
        adapter?.updateTalkState(talkStateMap)
    }

    fun isSelf(info: LinkPlayerInfo): Boolean {
        val user = info.user
        // Compares the seat's user with the logged-in user; an empty seat is never self.
        return user != null && user.id == ServiceManager.getService(IUserService::class.java).user().currentUserId
    }

    /**
     * Starts matching through the registered ChatMatchWidget when there is one, and otherwise
     * falls back to the seat application dialog.
     */
    fun showChatMatch(position: Int, autoStart: Boolean = false) {
        val matchController = ComponentRegistry.get("ChatMatchWidget", ChatMatchController::class.java)
        if (matchController != null) {
            matchController.startMatch(autoStart)
        } else {
            ApplySeatDialog(mContext, mDataCenter, position, false).show()
        }
    }

    /**
     * Registers the surface and marks its video as on. With the camera option enabled this
     * overrides any stored state; without it an existing state is kept.
     */
    override fun onSurfaceViewAdded(interactId: String, view: View) {
        callBack.surfaceViewMap[interactId] = view
        if (LiveConfigSettingKeys.VIDEO_CAMERA_AGORA_OPT_ENABLE.value) {
            callBack.videoState[interactId] = false
        } else if (!callBack.videoState.containsKey(interactId)) {
            callBack.videoState[interactId] = false
        }
        if (view is SurfaceView) {
            // Lets this surface draw above the main video surface instead of being hidden behind
            // it.
            view.setZOrderMediaOverlay(true)
        }
        val position = adapter?.findPosition(0L, interactId)
        val holder = recyclerView?.findViewHolderForAdapterPosition(position ?: -1)
        // An on-screen seat switches to video in place; otherwise the grid is rebuilt so the new
        // surface can take its seat.
        if (holder is VideoTeamAdapter.SeatViewHolder) {
            holder.switchStreamType(1)
        } else {
            linkUserListener.onOnlineListUpdated(lastUserList)
        }
    }

    /**
     * Returns null when the own surface is missing or is a plain View rather than a SurfaceView.
     */
    override fun getSelfSurfaceView(): SurfaceView? {
        val view = callBack.surfaceViewMap[LinkInRoomDataHolder.inst().selfInteractId]
        return view as? SurfaceView
    }

    override fun showEmojiInComment(emojiMessage: LinkMicDynamicEmojiMessage) {
        mDataCenter.put("cmd_show_dynamic_emoji_in_comment", emojiMessage)
    }

    /**
     * The background image is cut only while this side is not linked. Holes are made for seats
     * with a user, streamType 1 and video on; before a clip provider exists the path stays empty.
     */
    fun updateClipPath(list: List<LinkPlayerInfo>) {
        val isLinked = if (isAnchorMode) {
            AnchorLinkService.getInstance()?.isLinked() ?: false
        } else {
            GuestLinkService.getInstance()?.isLinked() ?: false
        }
        if (isLinked) {
            clipView?.mClipPath = null
        } else {
            val path = Path()
            for (info in list) {
                if (info.user != null && info.streamType == 1 && callBack.videoState[info.interactId] == false) {
                    val seatPath = clipHelper?.getClipPath(info.position)
                    if (seatPath != null) {
                        path.addPath(seatPath)
                    }
                }
            }
            clipView?.mClipPath = path
        }
    }

    /**
     * Route order: the emoji panel for one's own seat, a rejected click in clean-screen mode, the
     * guest emoji dialog, then a profile dialog or profile card.
     */
    override fun onSeatClick(info: LinkPlayerInfo?) {
        if (info == null) {
            return
        }
        reportSeatClick(info)
        if (isSelf(info)) {
            // Saves the own silence state for the panel, then returns, so no profile is shown for
            // one's own seat while this emoji feature is on.
            if (ServiceManager.getService(IInteractService::class.java).isEnableFenneVanEmoji()) {
                mDataCenter.put("data_self_is_silenced", info.silenceStatus != 0)
                val dialog = EmojiPanelDialogBuilder().setContext(mContext).setDataCenter(mDataCenter)
                    .setFromSeat(true).setEnterFrom("seat").build()
                dialog.panelCallback = callBack.emojiPanelCallback
                dialog.show()
                return
            }
        }
        val guestService = GuestLinkService.getInstance()
        // Applies only to a guest who is not linked, with clean-screen mode 2 and the optimisation
        // setting on.
        if (guestService != null && !guestService.isLinked()) {
            val cleanScreenMode = LiveRoomContext.getShared(mDataCenter, 0L)?.cleanScreenMode
            if (cleanScreenMode != null && cleanScreenMode.value == 2
                && LiveConfigSettingKeys.LIVE_LINK_GUEST_CLEAN_SCREEN_OPTIMIZE.value) {
                LinkLog.info("garvinia_link_video_team_wm", "rejected guest stub click for pure clean mode")
                return
            }
        }
        // Requires the anchor or a linked guest, and a seat other than one's own.
        if (LinkRoomState.isGuestEmojiEnabled() && !isSelf(info) && (isAnchorMode || LinkPlayerState.inst().isLinked())) {
            GuestEmojiDialog.create(mContext, mDataCenter, info, "seat").show()
        } else {
            if (ServiceManager.getService(IUserService::class.java).user().isLogin() && !isSelf(info)) {
                val ownerUserId = mRoom.ownerUserId
                val user = info.user
                // Logged-in viewers get the link profile for any seat except the room owner's.
                if (user == null || ownerUserId != user.id) {
                    LinkProfileDialog(mContext, info, isAnchorMode, 0L).setEnterFrom("seat").show()
                    return
                }
            }
            // Reached when the viewer is not logged in, clicks their own seat, or clicks the
            // owner's seat; others get the general profile card through an event.
            if (isSelf(info)) {
                LinkProfileDialog(mContext, info, isAnchorMode, 0L).setEnterFrom("seat").show()
            } else {
                EventBus.getInstance().post(
                    UserProfileEvent(info.user).setClickUserPosition("pk_linked_audience")
                        .setReportSource("audience_audio").setReportType("data_card_linked_audience")
                        .setShowSendGift(true)
                )
            }
        }
    }

    /**
     * Empty seats are not reported; the role is "oneself" before "anchor", so the owner clicking
     * their own seat reports "oneself".
     */
    private fun reportSeatClick(info: LinkPlayerInfo) {
        val user = info.user ?: return
        val isAnchor = user.id == mRoom.ownerUserId
        val role = if (isSelf(info)) "oneself" else if (isAnchor) "anchor" else "audience"
        LinkLogger.reportSeatClick(user.id, role)
    }

    /**
     * Needs a room owner and a seat with a user; an unlinked guest in clean mode 2 or 3 with the
     * setting on is refused.
     */
    override fun onRankClick(info: LinkPlayerInfo?) {
        if (mRoom.owner != null && info != null && info.user != null) {
            val guestService = GuestLinkService.getInstance()
            if (guestService != null && !guestService.isLinked()
                && LiveConfigSettingKeys.LIVE_LINK_GUEST_CLEAN_SCREEN_OPTIMIZE.value) {
                val cleanMode = LiveRoomContext.getShared(mDataCenter, 0L)?.cleanScreenMode?.value
                if (cleanMode != null && (cleanMode == 2 || cleanMode == 3)) {
                    LinkLog.info("garvinia_link_video_team_wm", "rejected guest rank click for new clean mode")
                    return
                }
            }
            GuestRankCardLauncher.show(mContext, info, mRoom)
        }
    }

    override fun onTalkStateChanged(position: Int, isTalking: Boolean) {
        // Only a seat that is currently on screen animates; off-screen seats pick the state up
        // from the adapter.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)
        if (holder is VideoTeamAdapter.SeatViewHolder) {
            holder.updateTalkingAnimation(isTalking)
        }
    }

    /**
     * A missing entry counts as video off.
     */
    override fun isVideoEnabled(interactId: String): Boolean =
        callBack.videoState[interactId] == false

    /**
     * The isEvroNex path only posts a command to the data center. The other path sends the server
     * invite first and the IM invite only after it succeeds, and shows errors to the user.
     */
    override fun onInviteUser(user: User, isEvroNex: Boolean) {
        if (isEvroNex) {
            mDataCenter.put("cmd_video_talk_invite", user)
        } else {
            val userIds = ArrayList<Long>()
            userIds.add(user.id)
            // The server invite comes first; the IM invite is sent only after it succeeds. Errors
            // are shown to the user.
            val disposable = LiveClient.get().getService(LinkAnchorApi::class.java)
                .inviteFriends(mRoom.id, JSONArray(userIds).toString(), 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(response: Any) {
                        ServiceManager.getService(IHostSocial::class.java)
                            .inviteFriendByIM(mContext, user, InviteFriendCallback(this))
                    }
                }, Consumer<Throwable> { error -> LiveExceptionHandler.handle(mContext, error) })
            // Tracked so stop() can dispose of a request that is still pending.
            disposables.add(disposable)
        }
    }

    /**
     * Detaches each registered surface from its on-screen seat before both shared maps are
     * cleared; layoutPending is reset so the next SEI can post a region change again.
     */
    override fun resetSurfaceViews() {
        for (interactId in callBack.surfaceViewMap.keys) {
            val position = adapter?.findPosition(0L, interactId) ?: -1
            if (position >= 0) {
                val holder = recyclerView?.findViewHolderForAdapterPosition(position)
                if (holder is VideoTeamAdapter.SeatViewHolder) {
                    holder.removeSurface()
                }
            }
        }
        callBack.surfaceViewMap.clear()
        callBack.videoState.clear()
        layoutPending = false
    }

    override fun getLifecycle(): Lifecycle = lifecycleOwner.lifecycle

    /**
     * The anchor always gets the invite panel. A guest ignores locked seats and otherwise acts by
     * link state: 0 applies, 1 opens the waiting-state flow, 2 moves to the seat.
     */
    override fun onEmptySeatClick(position: Int, info: LinkPlayerInfo?) {
        if (isAnchorMode) {
            AnchorLinkService.getInstance()?.showInvitePanel(0, "seat", position)
        } else {
            if (info != null && info.lockStatus == 1) {
                return
            }
            val linkState = LinkPlayerState.inst().currentState
            if (linkState == 0) {
                GuestLinkService.getInstance()?.applyLink(position, 101, "video_empty_stub_click")
            } else if (linkState == 1) {
                handleWaitingSeatClick(position)
            } else if (linkState == 2) {
                // During a fight, moving to the other team only shows a tip; the move is still
                // requested.
                if (TeamFightDataHolder.isFighting()) {
                    val center = getTeamLinkCenter()
                    if (center != null && TeamSeatUtils.getTeamIndex(center.getPositionByUserId(LinkRoomState.getSelfUserId()))
                        != TeamSeatUtils.getTeamIndex(position)) {
                        ToastUtils.show(R.string.garvinia_team_fight_fighting_change_seat_tips)
                    }
                }
                updatePosition(position.toLong())
            }
        }
    }

    /**
     * The first match wins: team fight settings, then the match guide dialog, then matching
     * directly, then the plain seat application.
     */
    private fun handleWaitingSeatClick(position: Int) {
        if (TeamFightDataHolder.isTeamFightMode()) {
            showTeamFightSettingDialog()
        } else if (ChatMatchConfig.isEnabled(mRoom)) {
            ChatMatchGuideDialog(mContext, mDataCenter, ChatMatchDialogCallback(this, position)).show()
        } else if (ChatMatchConfig.isMatchOpen()) {
            showChatMatch(position)
        } else {
            ApplySeatDialog(mContext, mDataCenter, position, false).show()
        }
    }

    private fun showTeamFightSettingDialog() {
        TeamFightSettingDialog(mContext, mDataCenter).show()
    }

    /**
     * Binds the scores to the on-screen holders, then notifies the adapter so seats bound later
     * pick up the new state.
     */
    override fun onTeamFightStart(teamFightInfo: TeamFightInfo) {
        onTeamFightScoreChanged(teamFightInfo)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only holders that are on screen now are matched by user ID; seats without a matching fight
     * player keep their old data.
     */
    override fun onTeamFightScoreChanged(teamFightInfo: TeamFightInfo) {
        val count = adapter?.itemCount ?: return
        val players = teamFightInfo.fightPlayers()
        for (index in 0 until count) {
            val holder = recyclerView?.findViewHolderForLayoutPosition(index)
            if (holder is VideoTeamAdapter.FightViewHolder) {
                val player = players.firstOrNull { holder.info?.user?.id == it.userId }
                if (player != null) {
                    holder.bindFightPlayer(player)
                }
            }
        }
    }

    /**
     * Does nothing when there is no adapter or the seat is not an on-screen fight holder.
     */
    override fun startLannoLor(task: LannoLorTask) {
        val position = adapter?.findPositionByUserId(task.userId) ?: return
        val holder = recyclerView?.findViewHolderForLayoutPosition(position)
        if (holder is VideoTeamAdapter.FightViewHolder) {
            holder.startLannoLor(task)
        }
    }

    override fun onTeamFightUpdate(teamFightInfo: TeamFightInfo) {
        onTeamFightScoreChanged(teamFightInfo)
        adapter?.notifyDataSetChanged()
    }

    /**
     * True when the user has no seat in the adapter or sits at a different position.
     */
    override fun isPositionChanged(userId: Long, position: Int): Boolean {
        var found: LinkPlayerInfo? = null
        val list = adapter?.dataList
        if (list != null) {
            found = list.firstOrNull { it.user?.id == userId }
        }
        return found == null || found.position != position
    }

    /**
     * Moves the own seat through the server and hands the returned players to the team link
     * center; a call made while one is pending is dropped.
     */
    fun updatePosition(position: Long) {
        if (positionUpdating) {
            return
        }
        positionUpdating = true
        val startTime = System.currentTimeMillis()
        val disposable = LiveClient.get().getService(LinkApi::class.java)
            .updateLinkerPosition(mRoom.id, mRoom.id, position, 8)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                positionUpdating = false
                val result = response.data
                if (result != null) {
                    // The server's list and version go to the link center, which notifies this
                    // listener, and a new SEI is requested.
                    getTeamLinkCenter()?.updateLinkUsers(result.players, result.version, "updatePosition")
                    callBack.invalidateSei()
                }
                LinkMonitor.monitorUpdatePosition(true, position, System.currentTimeMillis() - startTime)
            }, { error ->
                positionUpdating = false
                LiveExceptionHandler.handle(mContext, error)
                LinkMonitor.monitorUpdatePositionError(false, position, System.currentTimeMillis() - startTime, error)
            })
        disposables.add(disposable)
        // The change is logged right away, before the server answers, and uses the guest service's
        // online list for the old seat.
        val guestService = GuestLinkService.getInstance()
        if (guestService != null) {
            val onlineList = guestService.onlineList
            val selfInfo = onlineList.firstOrNull { info ->
                info.user.id == ServiceManager.getService(IUserService::class.java).user().currentUserId
            }
            val oldPosition = selfInfo?.position ?: -1
            val oldTeam = TeamSeatUtils.getTeamIndex(oldPosition)
            val newTeam = TeamSeatUtils.getTeamIndex(position.toInt())
            // Positions are reported counting from 1. Example: a move from seat 2 to seat 5 logs 3
            // and 6, and a user with no seat yet logs 0 as the old position.
            LinkLogger.reportPositionChange(oldPosition + 1, (1L + position).toInt(), oldTeam, newTeam)
        }
    }

    /**
     * Shows results only on on-screen fight holders whose user is in the fight; there is no
     * adapter refresh afterwards.
     */
    override fun onTeamFightEnd(teamFightInfo: TeamFightInfo) {
        val count = adapter?.itemCount ?: return
        val players = teamFightInfo.fightPlayers()
        for (index in 0 until count) {
            val holder = recyclerView?.findViewHolderForLayoutPosition(index)
            if (holder is VideoTeamAdapter.FightViewHolder) {
                val player = players.firstOrNull { holder.info?.user?.id == it.userId }
                if (player != null) {
                    holder.showFightResult(player)
                }
            }
        }
    }

    /**
     * Announces the closed state, then undoes the registrations from start and from the
     * constructor, and releases the emoji players, the requests and the audio helper.
     */
    override fun stop() {
        mDataCenter.put("cmd_equal_fennevan_state_change", EqualTalkRoomStateEvent(1))
        mDataCenter.put("cmd_interact_player_view_change", PlayerViewChangeEvent(false, 0))
        if (isAnchorMode) {
            AnchorLinkService.getInstance()?.linkUserInfoCenter?.removeListener(linkUserListener)
        } else {
            GuestLinkService.getInstance()?.linkUserInfoCenter?.removeListener(linkUserListener)
        }
        LannoLorManager.getInstance()?.setListener(null)
        teamFightController?.detach()
        mDataCenter.removeObserver(foldWidthObserver)
        mDataCenter.removeObserver(surfaceParamsObserver)
        messageManager?.removeMessageListener(this)
        emojiDispatcher.release()
        seatAnimationManager.release()
        emojiSender.release()
        // This ends any pending invite or position request, so their callbacks do not run after
        // stop.
        disposables.dispose()
        audioStreamer?.release()
        audioStreamer = null
        clipView?.mClipPath = null
    }

    /**
     * Friend-online messages are registered in start but not handled here.
     */
    override fun onMessage(message: IMessage?) {
        if (message is LinkMicDynamicEmojiMessage) {
            if (message.isLannoLor() && !LannoLorManager.isEnabled()) {
                return
            }
            // A path emoji plays its sound only if the animation really started, and is shown in
            // the comments either way.
            if (message.isPathEmoji()) {
                val played = playPathEmoji(message)
                if (played && message.hasEffectSound()) {
                    emojiDispatcher.play(message)
                }
                mDataCenter.put("cmd_show_dynamic_emoji_in_comment", message)
                return
            }
            // Other emoji play their sound and join the per-seat queue; LannoLor emoji are also
            // echoed to the comments when that feature is on.
            if (message.hasEffectSound()) {
                emojiDispatcher.play(message)
            }
            if (LannoLorManager.isEnabled() && message.isLannoLor()) {
                mDataCenter.put("cmd_show_dynamic_emoji_in_comment", message)
            }
            seatAnimationManager.enqueue(EmojiMessageMapper.map(MessageConstructHelper.getDynamicEmojiCoreMsg(message)))
        } else if (message !is LinkMicFriendOnlineMessage && message is SytaToGuideMessage) {
            // Only guide type 11 with content reaches the emoji filter.
            if (message.guideType == 11L) {
                message.guideContent?.let { emojiSender.onGuideMessage(it) }
            }
        }
    }

    /**
     * Plays only if neither user has a seat animation running and neither is blocked; the
     * animator's own result is returned.
     */
    private fun playPathEmoji(emojiMessage: LinkMicDynamicEmojiMessage): Boolean {
        if (!seatAnimationManager.isPlaying(emojiMessage.fromUser.id, emojiMessage.toUser.id)
            && !emojiSender.isBlocked(emojiMessage.fromUser.id)
            && !emojiSender.isBlocked(emojiMessage.toUser.id)) {
            return interactTalkView.play(emojiMessage)
        }
        return false
    }

    override fun onStart() {
        contentView.visibility = View.VISIBLE
    }

    override fun onTeamFightPrepare(teamFightInfo: TeamFightInfo) {
        onTeamFightScoreChanged(teamFightInfo)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Forgets the video state and rebuilds the grid, so the seat falls back to its placeholder or
     * to video off.
     */
    override fun onSurfaceViewRemoved(interactId: String) {
        callBack.videoState.remove(interactId)
        linkUserListener.onOnlineListUpdated(lastUserList)
    }

    /**
     * For state 4 the helper's previous state is returned instead.
     */
    fun getTeamFightState(): Int {
        var state = teamFightController?.currentState ?: 0
        if (state == 4) {
            state = teamFightController?.lastState ?: 0
        }
        return state
    }

    /**
     * Posted so it runs after the current layout pass; observer events and start all land here,
     * and the posted block also frees layoutPending.
     */
    fun adjustLayout() {
        contentView.post {
            layoutPending = false
            adjustWindowUI()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Seats are 90 units wide on a 360-unit scale. Example: width 1080 gives 270 wide and close to
     * 320 tall.
     */
    private fun getSeatSize(): Pair<Int, Int> {
        TalkRoomLayoutConfig.update()
        val (width, _) = getCurrentVideoViewSize()
        val seatWidth = (width / 360.0f * 90.0f).toInt()
        return Pair(seatWidth, (seatWidth * 1.1851852f).toInt())
    }

    /**
     * Square emoji area on the same scale. Example: width 1080 gives 241 by 241.
     */
    private fun getEmojiSeatSize(): Pair<Int, Int> {
        TalkRoomLayoutConfig.update()
        val (width, _) = getCurrentVideoViewSize()
        val emojiWidth = (width / 360.0f * 80.6401f).toInt()
        return Pair(emojiWidth, (emojiWidth * 1.0f).toInt())
    }

    /**
     * Only the height is used; for width 1080 it is close to 320.
     */
    private fun getIconSize(): Pair<Int, Int> {
        TalkRoomLayoutConfig.update()
        val (width, _) = getCurrentVideoViewSize()
        return Pair(width, (width / 360.0f * 106.666664f).toInt())
    }

    /**
     * Rebuilds the adapter and layout manager from the current video size, sizes the grid and the
     * team-fight overlays, and then replays the stored lists.
     */
    private fun adjustWindowUI() {
        LinkLog.info("garvinia_link_video_team_wm", "adjustWindowUI")
        val members = ArrayList<LinkPlayerInfo>(9)
        for (index in 0..8) {
            val placeholder = LinkPlayerInfo()
            placeholder.extraInfo = null
            members.add(placeholder)
        }
        val (seatWidth, seatHeight) = getSeatSize()
        val (emojiWidth, emojiHeight) = getEmojiSeatSize()
        val iconSize = getIconSize().second
        // The adapter shares the surface map with callBack, so surfaces added later show without
        // building a new adapter.
        val newAdapter = VideoTeamAdapter(
            members, seatAnimationManager, emojiSender, this, callBack.surfaceViewMap, isAnchorMode,
            emojiWidth, emojiHeight, iconSize, seatWidth, seatHeight
        )
        adapter = newAdapter
        recyclerView?.adapter = newAdapter
        recyclerView?.itemAnimator = null
        recyclerView?.layoutManager = VideoTeamFightLayoutManager(iconSize, seatWidth, seatHeight)
        // Top background is the status bar offset plus the configured top offset.
        topBgView?.layoutParams?.let { params ->
            val topHeight = UIUtils.dpToPx(cornerSizeDp.toFloat())
            params.height = getStatusBarOffset() + topHeight
        }
        // The grid spans four seat widths and three seat heights. Example: 270x320 seats give
        // 1080x960.
        val fullHeight = seatHeight * 3
        val fullWidth = seatWidth * 4
        recyclerView?.layoutParams?.height = fullHeight
        recyclerView?.layoutParams?.width = fullWidth
        // These casts need start() to have found the views; without them they throw.
        val teamLayoutParams = teamFightContainer?.layoutParams as ConstraintLayout.LayoutParams
        teamLayoutParams.width = fullWidth
        teamLayoutParams.height = seatHeight * 2
        // The fight overlay and its background cover the two lower rows, one seat height below the
        // top.
        teamLayoutParams.topMargin = seatHeight
        teamFightContainer?.layoutParams = teamLayoutParams
        val bgLayoutParams = bgView?.layoutParams as ConstraintLayout.LayoutParams
        bgLayoutParams.width = fullWidth
        bgLayoutParams.height = seatHeight * 2
        bgLayoutParams.topMargin = seatHeight
        bgView?.layoutParams = bgLayoutParams
        // The negative margins pull the title and the progress bar up over the top edge of their
        // container.
        val titleLayoutParams = titleLayout?.layoutParams as FrameLayout.LayoutParams
        titleLayoutParams.topMargin = UIUtils.dpToPx(5.0f) * -1
        titleLayout?.layoutParams = titleLayoutParams
        val progressLayoutParams = progressLayout?.layoutParams as FrameLayout.LayoutParams
        progressLayoutParams.topMargin = UIUtils.dpToPx(16.0f) * -1
        progressLayout?.layoutParams = progressLayoutParams
        prepareTeamFightView()
        // Seats are refilled from the service's current list and the saved positions, since the
        // new adapter starts with placeholders.
        linkUserListener.onOnlineListUpdated(callBack.onlineList)
        linkUserListener.onPositionListUpdated(ArrayList(updateList))
        callBack.invalidateSei()
        // Announces the full height taken up: status bar offset, top offset and grid height.
        val interactHeight = InteractLayoutContext.getInstance()?.interactHeight
        if (interactHeight != null) {
            val topHeight = UIUtils.dpToPx(cornerSizeDp.toFloat())
            val listHeight = recyclerView?.layoutParams?.height ?: 0
            interactHeight.value = getStatusBarOffset() + (topHeight + listHeight)
        }
        // The clip grid is centered horizontally under the top offset; when the grid is as wide as
        // the screen, its left edge is 0.
        val clipLeft = (UIUtils.getScreenWidth() - fullWidth) / 2.0f
        val clipTop = UIUtils.dpToPx(cornerSizeDp.toFloat()).toFloat()
        val clipWidth = (recyclerView?.layoutParams?.width ?: 0).toFloat()
        val clipHeight = (recyclerView?.layoutParams?.height ?: 0).toFloat()
        setClipPathProvider(GridClipPathProvider(clipLeft, clipTop, clipWidth, clipHeight, 4.46428f))
        clipView?.setImageURI(VideoTalkBackground.getBackgroundUrl())
    }

    /**
     * Shows the prepare, fighting or result view for the stored fight, but only when its status is
     * valid and the helper is not already showing; each stage is checked on its own.
     */
    private fun prepareTeamFightView() {
        val fight = TeamFightDataHolder.getFightInfo()
        if (fight != null && TeamFightDataHolder.isStatusValid()) {
            val helper = teamFightController
            if (helper == null || !helper.isShowing) {
                LinkLog.info("garvinia_link_video_team_wm", "prepareTeamFightView $fight")
                if (TeamFightDataHolder.isPreparing()) {
                    teamFightController?.showPrepare(fight)
                }
                if (TeamFightDataHolder.isFighting()) {
                    teamFightController?.showFighting(fight)
                }
                if (TeamFightDataHolder.isEnded()) {
                    teamFightController?.showResult(fight)
                }
                return
            }
        }
        LinkLog.info("garvinia_link_video_team_wm", "prepareTeamFightView but fight status invalid $fight")
    }

    /**
     * Replacing the provider clears the old path and recomputes it from lastUserList when there is
     * one.
     */
    private fun setClipPathProvider(provider: SeatClipPathProvider) {
        clipHelper = provider
        clipView?.visibility = View.VISIBLE
        clipView?.mClipPath = null
        lastUserList?.let { updateClipPath(it) }
    }

    /**
     * Non-zero only on a foldable in fold state 0 whose status bar is translucent and visible.
     */
    fun getStatusBarOffset(): Int {
        return if (FoldScreenUtils.isFoldDevice() && FoldScreenUtils.getFoldState() == 0
            && StatusBarUtils.isTranslucent() && !StatusBarUtils.hidden) {
            StatusBarUtils.getStatusBarHeight(UIUtils.getContext())
        } else {
            0
        }
    }

    /**
     * Turns the SEI regions into talk states and into the type and position maps; the grid is
     * rebuilt only when either map changed.
     */
    override fun onSeiUpdate(sei: LinkSei?) {
        contentView.visibility = View.VISIBLE
        if (sei != null && !Lists.isEmpty(sei.regions)) {
            val types = HashMap<String, Int>()
            val extra = HashMap<String, Int>()
            val size = sei.regions.size
            // The keys and values are filled in region order, so talk flag i belongs to interact
            // ID i.
            val keys = Array(size) { "" }
            val values = BooleanArray(sei.regions.size)
            for (index in 0 until sei.regions.size) {
                val region = sei.regions[index]
                keys[index] = region.interactId.toString()
                values[index] = region.isTalking
                types[region.interactId] = region.mediaType
                extra[region.interactId] = region.position
            }
            updateTalkState(keys, values)
            var shouldRefresh = false
            if (!MapCompareUtils.isSame(types, regionTypeMap)) {
                regionTypeMap.clear()
                regionTypeMap.putAll(types)
                shouldRefresh = true
            }
            if (!MapCompareUtils.isSame(extra, regionExtraMap)) {
                regionExtraMap.clear()
                regionExtraMap.putAll(extra)
                shouldRefresh = true
            }
            if (shouldRefresh) {
                linkUserListener.onOnlineListUpdated(callBack.onlineList)
            }
            // Only one region change is queued until something clears layoutPending.
            if (!layoutPending) {
                postRegionChange(shouldRefresh)
                layoutPending = true
            }
        }
    }

    private fun postRegionChange(changed: Boolean) {
        contentView.post(RegionChangeRunnable(this, changed))
    }

    /**
     * Views are looked up and listeners registered here, so it must run before any layout or SEI
     * work.
     */
    override fun start() {
        layoutPending = false
        singleViewModeContainer = contentView.findViewById(R.id.team_fight_single_view_mode_container)
        // An unlinked guest hides the grid; otherwise the room state is announced. Example: screen
        // width 1080 gives a height of 960 plus 140dp.
        if (!isAnchorMode && GuestLinkService.getInstance()?.isLinked() != true) {
            contentView.visibility = View.GONE
        } else {
            val stateEvent = EqualTalkRoomStateEvent(0)
            val topHeight = UIUtils.dpToPx(140.0f).toDouble()
            stateEvent.height = (screenWidth * 0.8888888676961263 + topHeight).toInt()
            mDataCenter.put("cmd_equal_fennevan_state_change", stateEvent)
            contentView.visibility = View.VISIBLE
        }
        recyclerView = contentView.findViewById(R.id.rv_video_team)
        teamFightContainer = contentView.findViewById(R.id.video_team_fight_container)
        titleLayout = contentView.findViewById(R.id.team_fight_title_layout)
        progressLayout = contentView.findViewById(R.id.team_fight_progressbar)
        bgView = contentView.findViewById(R.id.rv_video_team_bg)
        topBgView = contentView.findViewById(R.id.iv_top_bg)
        resultContainer = contentView.findViewById(R.id.team_fight_result_container)
        clipView = contentView.findViewById(R.id.special_play_mode_background)
        if (isAnchorMode) {
            AnchorLinkService.getInstance()?.linkUserInfoCenter?.addListener(linkUserListener)
        } else {
            GuestLinkService.getInstance()?.linkUserInfoCenter?.addListener(linkUserListener)
        }
        // Runs after the views are looked up, since the posted block uses them.
        adjustLayout()
        selfSurfaceBound = false
        val manager = mDataCenter.get<IMessageManager?>("data_message_manager", null)
        messageManager = manager
        // Three message types are registered, and onMessage handles two of them.
        manager?.addMessageListener(MessageType.LINK_MIC_DYNAMIC_EMOJI_MESSAGE.getIntType(), this)
        messageManager?.addMessageListener(MessageType.LINK_MIC_FRIEND_ONLINE_MESSAGE.getIntType(), this)
        messageManager?.addMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.getIntType(), this)
        mDataCenter.put("data_interact_audience_video_translation", false)
        // The audio helper is created only when a stream with a live core is available.
        val stream = liveStream
        // The audio helper is created only for the anchor with the audio stream setting on.
        if (stream != null && stream.liveCore != null
            && LiveConfigSettingKeys.VIDEO_TALK_AUDIO_STREAM_ENABLE.value && isAnchorMode) {
            audioStreamer = ClientMixAudioHelper(stream.liveCore, 16)
        }
        LannoLorManager.getInstance()?.setListener(this)
    }

    /**
     * Path emoji end at the receiver's seat center, and start at the sender's.
     */
    override fun getEndPoint(from: Int, to: Int): EmojiPoint = getSeatCenter(to)

    override fun getEmojiSize(from: Int, to: Int): Int = UIUtils.getDimension(R.dimen.garvinia_video_talk_interact_emoji_size)

    /**
     * Returns -1 when there is no adapter.
     */
    override fun getPositionByInteractId(interactId: String): Int = adapter?.findPosition(0L, interactId) ?: -1

    /**
     * Frees the user in the seat queue so the next queued emoji can play.
     */
    override fun onEmojiPlayEnd(position: Int, userId: Long) {
        seatAnimationManager.onPlayEnd(userId)
    }

    override fun getPathEmojiSize(position: Int): Int = UIUtils.getDimension(R.dimen.garvinia_video_talk_interact_path_emoji_size)

    /**
     * These callbacks need no work in this layout and return constant answers.
     */
    override fun onHide() {}

    override fun isInteractDisabled(): Boolean = false

    override fun canPlayEmoji(position: Int): Boolean = true

    override fun updateLinkDuration(durations: Map<String, Long>) {}

    override fun onReset() {}

    override fun onResume() {}

    override fun onUserLeave(interactId: String) {}

    override fun isFullScreen(): Boolean = false

    override fun onRelease() {}
}
