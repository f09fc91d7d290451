/*
 * Shows one guest, the enlarged player, in a large video or avatar panel inside a KTV room window,
 * and leaves every other guest to the seat adapter from the base window manager. Each guest-list
 * update, and each SEI position applied before it, picks the enlarged player into
 * currentPlayerInfo and removes that player from the adapter list. The same update puts the seat-0
 * entry back at the head of the list when it is not the one enlarged. Every lookup keyed by user
 * (ticket, task, mute, speaking, index, emoji) is routed to the inner EnlargeSeatHolder when it
 * names the enlarged player, and to the base class otherwise. EnlargeSeatHolder turns player info
 * into view state, and three BehaviorSubjects decide the singing and volume effects.
 */
package app.interact.fennevan

import android.content.Context
import android.os.SystemClock
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.FollowHintAnimationView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.LinkMicQuickInteractView
import com.bytedance.android.live.liveinteract.videotalk.ui.VideoCameraRoomWindowManagerV2
import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView
import com.bytedance.android.livesdk.common.AnchorPauseTipsView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import com.ss.ugc.live.sdk.message.data.IMessage
import app.live.android.core.callback.StateCallBack
import app.live.android.core.interact.chatroom.ui.member.MemberStatusCallBack
import app.live.seat.animation.EnlargeListener
import app.live.android.core.interact.chatroom.ui.seat.SeatAnimManager
import app.live.android.core.interact.chatroom.ui.user.current.CurrentUserUtils
import app.live.android.core.interact.ktv.label.KtvSeatLabelHelper
import app.sytato.platform.model.SytaToInfo
import app.sytato.platform.model.LinkPlayerInfo
import app.live.ktv.guest.GuestWindowAdapter
import app.live.android.core.interact.evronex.adapter.KtvGuestWindowAdapter
import live.lannolor.LannoLorService
import live.lannolor.InteractTask
import app.live.android.core.interact.evronex.task.InteractTaskManager
import app.core.ServiceManager
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.live.android.core.utils.view.setBackgroundDrawable
import app.common.util.setLayoutHeight
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.live.android.sdk.chatroom.emoji.EmojiAnimCallback
import app.live.android.sdk.chatroom.emoji.EmojiAnimEvent
import app.live.android.sdk.chatroom.event.FenneVanStateEvent
import app.live.android.sdk.chatroom.image.loadAvatar
import app.live.android.sdk.chatroom.image.loadImage
import app.live.datacenter.util.MessageConstructHelper
import app.live.android.sdk.ktv.KtvRoomUserLabel
import app.live.android.sdk.message.model.DynamicEmojiMessage
import app.live.message.SytaToMessage
import app.ui.util.BlurProcessor
import app.live.android.sdk.utils.DisplayUtils
import app.live.android.sdk.utils.debounceClick
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject

class VideoKtvEnlargeWindow(
    mRoom: Room,
    isAnchor: Boolean,
    contentView: ConstraintLayout,
    mContext: Context,
    mDataCenter: DataCenter,
    lifecycleOwner: LifecycleOwner,
    callBack: EvroNexView.EvroNexProvider,
    stateCallBack: StateCallBack?,
    interactEmojiLayout: View
) : KtvRoomWindowManager(
    mRoom,
    isAnchor,
    contentView,
    mContext,
    mDataCenter,
    lifecycleOwner,
    callBack,
    null,
    interactEmojiLayout
) {

    /**
     * Inflated without being attached (attachToRoot is false), so it only appears once start()
     * adds it to playerContainer.
     */
    var enlargeView: View = LayoutInflater.from(mContext)
        .inflate(R.layout.garvinia_item_video_cameraroom_enlarge_player, contentView, false)

    /**
     * Copied from each guest-list update and read by EnlargeSeatHolder.updateGuestViews to decide
     * whether a silent guest shows the leave state.
     */
    var hasOnlineList = false

    /**
     * Serves as both the seat listener and the manager event listener, so the base class sends
     * list, position and ticket events here.
     */
    val guestStateCallback = object : SeatEventListener() {

        override fun onGuestListUpdated(
            guestList: MutableList<LinkPlayerInfo>,
            onlineList: MutableList<LinkPlayerInfo>,
            hasOnlineList: Boolean,
            isFullLoad: Boolean
        ) {
            // onlineList must hold an entry with seatIndex 0, because first throws
            // NoSuchElementException otherwise. The copy is marked with anchorFlag 1, so the entry
            // in onlineList itself is left unchanged.
            this@VideoKtvEnlargeWindow.hasOnlineList = hasOnlineList
            val anchorInfo = onlineList.first { it.seatIndex == 0 }.copy()
            anchorInfo.anchorFlag = 1
            // On a partial load the enlarged player comes from the list. On a full load only an
            // earlier applyGuestPosition call can have set isAnchorAssigned, so the panel is
            // hidden unless SEI named position 6.
            if (!isFullLoad) {
                // 从嘉宾列表中取出大麦位嘉宾
                guestList.find { it.isAnchorInfo }?.let {
                    currentPlayerInfo = it.copy()
                    isAnchorAssigned = true
                    // Removing the entry keeps the enlarged player from also appearing as a normal
                    // seat in the adapter.
                    guestList.remove(it)
                }
                // 列表中没有时使用 0 号位本身
                if (!isAnchorAssigned && anchorInfo.isAnchorInfo) {
                    currentPlayerInfo = anchorInfo
                    isAnchorAssigned = true
                }
            }
            // isAnchorAssigned is consumed here and reset at the end, so every update must choose
            // the enlarged player again or the panel is hidden.
            if (isAnchorAssigned) {
                currentPlayerInfo?.let { player ->
                    seatHolder?.applyPlayerInfo(player)
                    enlargeView.setVisibilityVisible()
                }
                // 大麦位不是 0 号位时，把 0 号位放回列表首位
                if (currentPlayerInfo?.seatIndex != 0) {
                    // A full load replaces slot 0 in place, so the list size stays the same. A
                    // partial load inserts at the head, pushing every other guest down by one.
                    if (isFullLoad) {
                        guestList[0] = anchorInfo
                    } else {
                        guestList.add(0, anchorInfo)
                    }
                }
                isAnchorAssigned = false
            } else {
                enlargeView.setVisibilityGone()
            }
        }

        override fun applyGuestPosition(info: LinkPlayerInfo, guestList: MutableList<LinkPlayerInfo>) {
            // Runs only for a guest present in both positionTypeSEI and videoTypeMap. Any other
            // guest is left unchanged.
            positionTypeSEI.takeIf { typeSEI ->
                typeSEI.containsKey(info.interactId) && videoTypeMap.containsKey(info.interactId)
            }?.let { typeSEI ->
                info.anchorFlag = videoTypeMap[info.interactId] ?: 0
                // Stores true unless the video type is 1. A missing type also gives true.
                this@VideoKtvEnlargeWindow.callBack.videoState.put(
                    info.interactId,
                    videoTypeMap[info.interactId] != 1
                )
                // Checks 6 before the range, so position 6 always means the enlarged panel and
                // never list slot 6. For example, with 8 guests, position 6 sets
                // currentPlayerInfo, position 3 replaces guestList[3], and -1 or 8 are ignored.
                val position = typeSEI[info.interactId] ?: -1
                // 按 SEI 中的位次更新对应嘉宾信息
                when (position) {
                    // 6 为大麦位
                    6 -> {
                        currentPlayerInfo = info.copy()
                        isAnchorAssigned = true
                    }
                    in 0 until guestList.size -> {
                        guestList[position] = info.copy()
                    }
                }
            }
        }

        override fun onTicketReceived(
            userId: Long,
            taskType: Long,
            ticketStr: String,
            sytaToInfo: SytaToInfo?
        ) {
            // A ticket for the enlarged player goes to the holder's LannoLor view. Every other
            // ticket goes to the base seats.
            val uid = currentPlayerInfo?.user?.id
            if (uid != null && uid == userId) {
                seatHolder?.handleLinkTicket(ticketStr, userId, sytaToInfo)
            } else {
                super.onTicketReceived(userId, taskType, ticketStr, sytaToInfo)
            }
        }
    }
    override fun getSeatListener(): SeatEventListener {
        return guestStateCallback
    }

    var seatHolder: EnlargeSeatHolder? = EnlargeSeatHolder(enlargeView)

    /**
     * After the base seats refresh, the enlarged seat re-reads its label too, which re-runs the
     * effect logic through seatLabelSubject.
     */
    override fun refreshSeatHolders() {
        super.refreshSeatHolders()
        seatHolder?.refreshSeatLabel()
    }

    var currentPlayerInfo: LinkPlayerInfo? = null

    var isAnchorAssigned = false

    /**
     * Matches on interactId, not on user id.
     */
    override fun isCurrentUser(userId: String?): Boolean {
        return currentPlayerInfo?.interactId == userId
    }

    override fun getGuestPosition(userId: String?): Int {
        val info = currentPlayerInfo
        // Maps the enlarged player's 1-based seatIndex to a 0-based position. For example,
        // seatIndex 3 gives 2.
        return if (info != null && isCurrentUser(userId)) info.seatIndex - 1
        else super.getGuestPosition(userId)
    }

    override fun getTaskState(task: InteractTask): Int {
        // Gives -1 when no holder exists.
        return if (task.userId == currentPlayerInfo?.user?.id) seatHolder?.getTaskState(task) ?: -1
        else super.getTaskState(task)
    }

    override fun getEventListener(): VideoCameraRoomWindowManagerV2.ManagerCallback {
        return guestStateCallback
    }

    override fun getMaxSeats(): Int {
        return 12
    }

    override fun getGuestIndex(userId: Long): Int {
        // The enlarged player takes index 0 and the adapter guests follow from 1. For example,
        // adapter index 2 gives 3, and a user not in the adapter gives -1.
        return when {
            // 大麦位嘉宾
            currentPlayerInfo?.user?.id == userId -> 0
            else -> {
                // other guest index + 1
                val index = guestAdapter?.indexOfUser(userId)
                if (index != null && index >= 0) index + 1 else -1
            }
        }
    }

    override fun isMutedUser(userId: String?): Boolean {
        return false
    }

    override fun refreshKtvEffect(musicStates: Array<String>?, ktvStatus: BooleanArray?) {
        super.refreshKtvEffect(musicStates, ktvStatus)
        // muteStates is keyed by interactId. With no entry, the enlarged seat's volume effect is
        // left as it is.
        currentPlayerInfo?.let {
            muteStates[it.interactId]?.let { mute ->
                seatHolder?.applyKtvStatus(mute)
            }
        }
    }

    override fun updateGuestMute(seatIndex: Int, isMuted: Boolean) {
        // 根据实际位次匹配区间，并更新对应
        guestAdapter?.guestList?.get(seatIndex)?.seatIndex?.takeIf { it >= 1 }?.let {
            currentPlayerInfo?.let { player ->
                if (it < player.seatIndex) {
                    super.updateGuestMute(seatIndex - 1, isMuted)
                } else {
                    super.updateGuestMute(seatIndex, isMuted)
                }
            }
        }
    }

    override fun isCoverable(): Boolean {
        return false
    }

    override fun isUserSpeaking(userId: String?): Boolean {
        // For the enlarged player, mediaType 1 counts as speaking.
        return if (isCurrentUser(userId)) currentPlayerInfo?.mediaType == 1
        else super.isUserSpeaking(userId)
    }

    override fun createSeatAdapter(
        guestList: MutableList<LinkPlayerInfo>,
        videoCameraRoomWindowManagerV2: VideoCameraRoomWindowManagerV2,
        surfaceViewMap: Map<String, View>,
        isAnchor: Boolean,
        it: MemberStatusCallBack,
        seatAnimManager: SeatAnimManager
    ): GuestWindowAdapter {
        return KtvGuestWindowAdapter(
            guestList,
            videoCameraRoomWindowManagerV2,
            surfaceViewMap,
            isAnchor,
            it,
            seatAnimManager = seatAnimManager
        )
    }

    override fun onGuestRemoved(task: InteractTask) {
        if (currentPlayerInfo?.user?.id == task.userId) {
            seatHolder?.onGuestRemoved(task)
        } else super.onGuestRemoved(task)
    }

    val gestureDetector = GestureDetector(mContext, object : GestureDetector.SimpleOnGestureListener() {

        // Time of the last double tap, from elapsedRealtime. Single taps confirmed soon after it
        // are dropped.
        private var lastTapTime = 0L
        private val doubleTapInterval = 600L

        // Returns false so the double tap is not consumed. It only records the time.
        override fun onDoubleTap(e: MotionEvent?): Boolean {
            lastTapTime = SystemClock.elapsedRealtime()
            return false
        }

        override fun onSingleTapConfirmed(ev: MotionEvent?): Boolean {
            ev?.let {
                val now = SystemClock.elapsedRealtime()
                // For example, with a double tap at 1000 ms, a confirmed single tap at 1400 ms is
                // dropped (400 is under 600), while one at 1700 ms opens the enlarged player's tap
                // handler.
                if (now - lastTapTime < doubleTapInterval) {
                    return false
                }
                onEnlargeTap(currentPlayerInfo)
            }
            return false
        }
    })

    override fun getGestureDetector(): GestureDetector {
        return gestureDetector
    }

    /**
     * The base start must run first, because session and positionName are used right after it.
     */
    override fun start() {
        super.start()
        roomViewModel.put("cmd_video_fennevan_state_change", FenneVanStateEvent(4))
        // -1 is MATCH_PARENT in both directions, so the panel fills the container.
        enlargeView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        // The base position name is hidden and dropped, since the enlarged layout does not use it.
        positionName?.let { it.setVisibilityGone() }
        positionName = null
        playerContainer = session.findViewById<FrameLayout>(R.id.enlarge_player_container)
        playerContainer?.addView(enlargeView)
        playerContainer?.setVisibilityVisible()
    }

    override fun setLannoLorVisible(visible: Boolean) {
        super.setLannoLorVisible(visible)
        seatHolder?.let { holder ->
            if (visible) holder.lannoLorView.setVisibilityVisible()
            else holder.lannoLorView.setVisibilityGone()
        }
    }

    /**
     * Does not call super. It copies size and right margin into the shared layout config and lifts
     * the bottom margin by 22 dp. For example, a bottom margin of 200 px on a density-3 screen
     * becomes 134 px. It then sets visibleData to false.
     */
    override fun updateLayoutParams(layoutParams: ConstraintLayout.LayoutParams) {
        ServiceManager.getService(
            IInteractService::class.java
        ).evroNexService.config.run {
            layoutData.value = ConstraintLayout.LayoutParams(layoutParams.width, layoutParams.height).apply {
                rightMargin = layoutParams.rightMargin
                bottomMargin = layoutParams.bottomMargin - ScreenUtils2.dpToPxInt(22f)
            }
            visibleData.value = false
        }
    }

    var playerContainer: FrameLayout? = null

    override fun clearEnlargeView() {
        // Posts state 5 as the counterpart of the 4 posted in start, then detaches the panel
        // before the base cleanup runs.
        roomViewModel.put("cmd_video_fennevan_state_change", FenneVanStateEvent(5))
        playerContainer?.removeAllViews()
        playerContainer?.setVisibilityGone()
        super.clearEnlargeView()
    }

    override fun onMessage(message: IMessage?) {
        super.onMessage(message)
        // Emoji are accepted only when the senders are valid and either the emoji is not
        // interactive or InteractTaskManager is active.
        if (message is DynamicEmojiMessage && message.isEmojiFromUsersValid()
            && (!message.isEmojiInteractive() || InteractTaskManager.isActive())
        ) {
            // Only emoji sent by the enlarged player are queued here. Other senders are left to
            // the base seats.
            val uid = message.fromUser.id
            currentPlayerInfo?.let {
                if (uid == it.user?.id) {
                    // 大麦位用户的表情，加入播放队列
                    seatHolder?.emojiView?.enqueueEmoji(MessageConstructHelper.getDynamicEmojiCoreMsg(message))
                }
            }
        } else if (message is SytaToMessage && message.messageType == 11L) {
            // Only a SytaToMessage of type 11 with follow content is handed to pkHelper.
            message.followContent?.let { pkHelper.handleFollowContent(it) }
        }
    }

    /**
     * 封装 holder 逻辑，方便使用
     */
    inner class EnlargeSeatHolder(enlargeView: View) : EnlargeListener {

        /**
         * The player currently shown. applyPlayerInfo diffs against a copy of this value, and
         * every other holder method reads it.
         */
        var playerInfo: LinkPlayerInfo? = null

        val guestAvatarView: ImageView = enlargeView.findViewById(R.id.guest_avatar)
        val guestBgView: HSImageView = enlargeView.findViewById(R.id.guest_bg)
        val guestNameView: TextView = enlargeView.findViewById(R.id.guest_name)
        val radioEffectView: HSImageView = enlargeView.findViewById(R.id.radio_effect)
        val leaveTipsView: AnchorPauseTipsView = enlargeView.findViewById(R.id.leave_view)
        val lannoLorView: LinkMicQuickInteractView =
            enlargeView.findViewById(R.id.guest_seat_sytato_quick_interact)
        val emojiView: DynamicEmojiView? = enlargeView.findViewById(R.id.dynamic_emoji_view)
        val surfaceContainer: FrameLayout = enlargeView.findViewById(R.id.surface_container)
        val silenceView: View = enlargeView.findViewById(R.id.silence_video)
        val userLabelView: TextView = enlargeView.findViewById(R.id.enlarge_user_label)
        /**
         * Each subject has a default, so combineLatest emits at once with (0, UNKNOWN, false).
         * After that, every onNext on any of the three re-runs handleTypeAndLabel with the latest
         * values.
         */
        val mediaTypeSubject = BehaviorSubject.createDefault(0)
        val seatLabelSubject = BehaviorSubject.createDefault(KtvRoomUserLabel.UNKNOWN)
        val silenceSubject = BehaviorSubject.createDefault(false)
        val ktvEffectView = enlargeView.findViewById<HSImageView>(R.id.ktv_effect)
        val ktvSingingLabel = enlargeView.findViewById<TextView>(R.id.ktv_singing_label)
        val userInfoBgView: View? = enlargeView.findViewById(R.id.enlarge_user_info_bg)
        val followHintView: FollowHintAnimationView =
            enlargeView.findViewById(R.id.follow_hint_anim_view)

        init {
            // The subscription is the only consumer of the subjects. Its combiner returns Unit and
            // exists only to run handleTypeAndLabel.
            Observable.combineLatest(
                mediaTypeSubject, seatLabelSubject, silenceSubject,
                Function3<Int, KtvRoomUserLabel, Boolean, Unit> { mediaType, seatLabel, isSilence ->
                    handleTypeAndLabel(mediaType, seatLabel, isSilence)
                }).subscribe()
            emojiView?.setEmojiAnimCallback(object : EmojiAnimCallback {
                override fun onResult(event: EmojiAnimEvent) {
                    // Once an emoji animation finishes, it is sent on as a public message, but
                    // only when its extra asks for a broadcast.
                    if (event is EmojiAnimEvent.Finished) {
                        event.coreInfo?.takeIf { it.extra.needBroadcast }?.let {
                            sendEmoji(MessageConstructHelper.getPublicDynamicEmojiMessage(it))
                        }
                    }
                }
            })
            leaveTipsView.hideTitleAndContent()
            leaveTipsView.setLeaveTipsIcon(R.drawable.garvinia_icon_talk_room_anchor_pause_large, 40f)
            // The corner radius is half the layout width, so the leave-tips background is drawn as
            // a circle or pill.
            leaveTipsView.setBackgroundDrawable(leaveTipsView.layoutParams.width / 2)
            lannoLorView.updateSize(DisplayUtils.dp2px(13f).toInt(), 9f)
            lannoLorView.setOnClickListener(
                debounceClick { _ ->
                    onLannoLorClick(playerInfo)
                }
            )
            emojiView?.setLayoutHeight(ScreenUtils2.dpToPxInt(80f))
            userInfoBgView?.layoutParams?.apply { height = ScreenUtils2.dpToPxInt(93f) }
            followHintView.inflateHintLayout(
                13,
                needAnim = true
            )
            // The holder is the EnlargeListener, so follow-hint animation events reach
            // showGuestViews and hideGuestViews.
            followHintView.setFollowHintAnimListener(this)
        }

        private fun handleTypeAndLabel(
            mediaType: Int,
            seatLabel: KtvRoomUserLabel,
            isSilence: Boolean
        ) {
            LogUtils.debug(
                "CVideoKtvWindowManager", "handle type and label ${playerInfo?.user?.id} media = $mediaType" +
                        " seat $seatLabel silence $isSilence"
            )
            // Only the SINGER label shows the singing tag. The KTV effect plays only when the
            // singer is not silenced and mediaType is 2. For example, (2, SINGER, false) shows it,
            // and (2, SINGER, true) or (1, SINGER, false) hides it.
            when (seatLabel) {
                // 主唱
                KtvRoomUserLabel.SINGER -> {
                    hideRadioEffect()
                    ktvSingingLabel.visibility = View.VISIBLE
                    // 静音则取消 ktv 特效
                    if (isSilence) {
                        hideKtvEffect()
                    } else if (mediaType == 1) {
                        hideKtvEffect()
                    } else if (mediaType == 2) {
                        showKtvEffect()
                    } else {
                        hideKtvEffect()
                    }
                }
                else -> {
                    // 非主唱隐藏唱歌标签和特效
                    ktvSingingLabel.visibility = View.GONE
                    hideKtvEffect()
                }
            }
        }

        fun applyKtvStatus(mute: Boolean) {
            // The singer never gets the volume effect. Otherwise it shows only when the flag
            // passed in is true and silenceFlag is 0.
            when {
                // 主唱不显示音量动效
                seatLabelSubject.value == KtvRoomUserLabel.SINGER -> {
                    hideRadioEffect()
                }
                // 非主唱且未被静音时显示音量动效
                mute && playerInfo?.silenceFlag == 0 -> {
                    showRadioEffect()
                }
                else -> {
                    hideRadioEffect()
                }
            }
        }

        fun getTaskState(task: InteractTask): Int {
            // Only task type 0 has a state here, taken from the LannoLor view. Every other type
            // gives -1.
            return if (task.taskType == 0) {
                lannoLorView.state
            } else {
                -1
            }
        }

        fun applyPlayerInfo(newPlayerInfo: LinkPlayerInfo) {
            // The previous info is copied before being replaced, and each step below compares
            // against this copy, so the views are only reloaded when their source value changes.
            val oldPlayerInfo = this.playerInfo?.copy()
            // Assigned first because handleLinkTicket, updateGuestViews and refreshSeatLabel read
            // playerInfo, not the argument.
            this.playerInfo = newPlayerInfo
            if (newPlayerInfo.user?.avatarLarge?.uri != oldPlayerInfo?.user?.avatarLarge?.uri) {
                guestAvatarView.loadAvatar(newPlayerInfo.user?.avatarLarge)
                guestBgView.loadImage(newPlayerInfo.user?.avatarLarge, BlurProcessor(15))
            }
            if (newPlayerInfo.user?.nickName != oldPlayerInfo?.user?.nickName) {
                guestNameView.text = LinkPlayerInfo.formatName(newPlayerInfo.user?.nickName)
            }
            // Seat 0 shows no guest label, and every other seat shows the guest string.
            if (newPlayerInfo.seatIndex == 0) {
                userLabelView.setVisibilityGone()
            } else {
                userLabelView.setVisibilityVisible()
                userLabelView.text =
                    ScreenUtils2.getString(R.string.garvinia_interact_guest)
            }

            newPlayerInfo.user?.run {
                followHintView?.let {
                    pkHelper.bindFollowHintView(
                        id, it
                    )
                    if (pkHelper.shouldShowFollowHint(followInfo?.followStatus, id)) {
                        pkHelper.startFollowHint(pkHelper.getHintType())
                    }
                }
            }

            // 自己上下大麦位时重置任务
            if (newPlayerInfo.user?.id != oldPlayerInfo?.user?.id &&
                (newPlayerInfo.user?.id == CurrentUserUtils.getUserId() ||
                        oldPlayerInfo?.user?.id == CurrentUserUtils.getUserId())
            ) {
                if (InteractTaskManager.isActive()) {
                    InteractTaskManager.getInstance()?.resetTasks()
                    lannoLorView.reset()
                }
            }

            // Passes gameId as the ticket. While the manager is active, this runs on every call,
            // not only when gameId changes.
            if (newPlayerInfo.gameId != oldPlayerInfo?.gameId || InteractTaskManager.isActive()) {
                handleLinkTicket(newPlayerInfo.gameId)
            }
            val mediaType = newPlayerInfo.mediaType
            // Video is shown for mediaType 1 when the guest is not silent, and the current user
            // always sees their own video. In every other case the blurred avatar background is
            // shown and the surface is emptied.
            if (mediaType == 1 && (!newPlayerInfo.isSilent || newPlayerInfo.user?.id == CurrentUserUtils.getUserId())) {
                guestBgView.visibility = View.GONE
                enlargeView.findViewById<FrameLayout>(
                    R.id.guest_container
                ).visibility = View.GONE

                // When surfaceViewMap has no view for the interactId, the container is emptied
                // rather than keeping the previous guest's surface.
                callBack.surfaceViewMap[playerInfo?.interactId]?.let {
                    applySurface(it)
                } ?: clearSurfaceContainer()

            } else {
                guestBgView.visibility = View.VISIBLE
                enlargeView.findViewById<FrameLayout>(
                    R.id.guest_container
                ).visibility = View.VISIBLE
                clearSurfaceContainer()
            }

            val silence = playerInfo?.silenceFlag ?: 0
            // 设置静音标识
            if (silence != 0) {
                silenceView.visibility = View.VISIBLE
            } else {
                silenceView.visibility = View.GONE
            }
            // Audio guests (mediaType 2) keep any running volume effect unless silenced. Every
            // other media type has it hidden.
            if (playerInfo?.mediaType == 2) {
                // 音频嘉宾未静音时保留音量动效
                if (silence != 0) {
                    radioEffectView.visibility = View.GONE
                }
            } else {
                radioEffectView.visibility = View.GONE
            }
            LogUtils.debug(
                "CVideoKtvWindowManager",
                "silence status ${playerInfo?.user?.id} status = $silence"
            )
            // Pushing the silence and media values re-runs handleTypeAndLabel, so the KTV effect
            // follows the new state.
            silenceSubject.onNext(silence != 0)
            LogUtils.debug(
                "CVideoKtvWindowManager", "media type change ${playerInfo?.user?.id}" +
                        " media = $mediaType link type ${playerInfo?.mediaType}"
            )
            mediaTypeSubject.onNext(playerInfo?.mediaType ?: 0)
            // The leave or normal layout is only rebuilt when isSilent changes.
            if (newPlayerInfo.isSilent != oldPlayerInfo?.isSilent) {
                updateGuestViews(newPlayerInfo.isSilent)
            }

            refreshSeatLabel()
        }

        fun applySurface(view: View) {
            // Returns early when the view is already attached here, so it is not detached and
            // re-added. Otherwise the view is removed from its old parent, because a View with a
            // parent cannot be added again.
            if (view.parent == surfaceContainer) return
            view.parent?.let { (it as ViewGroup).removeView(view) }
            surfaceContainer.removeAllViews()
            (view.parent as? ViewGroup)?.removeView(view)
            view.layoutParams = ViewGroup.LayoutParams(-1, -1)
            surfaceContainer.addView(view)
        }

        fun getMediaType(): Int? {
            return playerInfo?.mediaType
        }

        fun updateGuestViews(isSilence: Boolean) {
            if (isSilence) {
                // 未被静音且没有在线列表或座位忙时，不显示离开态
                val skipLeaveState = this.playerInfo?.silenceFlag == 0 && (!hasOnlineList || isSeatBusy)
                if (!skipLeaveState && this.playerInfo?.user?.id != CurrentUserUtils.getUserId()) {
                    guestNameView.text = ScreenUtils2.getString(R.string.garvinia_leave)
                    lannoLorView.setVisibilityInvisible()
                    leaveTipsView.setVisibilityVisible()
                    surfaceContainer.setVisibilityInvisible()
                    guestBgView.setVisibilityVisible()
                    enlargeView.findViewById<FrameLayout>(
                        R.id.guest_container
                    ).setVisibilityVisible()
                } else {
                    // When the leave state is skipped and leave tips are not already showing, the
                    // surface is hidden and the avatar is shown without the leave text. The
                    // current user is never switched away from their own surface.
                    if (leaveTipsView.visibility == View.GONE && playerInfo?.user?.id != CurrentUserUtils.getUserId()) {
                        surfaceContainer.setVisibilityInvisible()
                        guestBgView.setVisibilityVisible()
                        enlargeView.findViewById<FrameLayout>(
                            R.id.guest_container
                        ).setVisibilityVisible()
                    }
                }
            } else {
                guestNameView.text =
                    LinkPlayerInfo.formatName(playerInfo?.user?.remarkNameOrRealNickName)
                leaveTipsView.setVisibilityGone()
                // The LannoLor view is only re-shown when the guest holds a ticket and gift score
                // is enabled.
                if (playerInfo?.hasTicket == true && LannoLorService.isGiftScoreEnabled()) {
                    lannoLorView.setVisibilityVisible()
                }
                surfaceContainer.setVisibilityVisible()
                if (getMediaType() == 1) {
                    guestBgView.setVisibilityGone()
                    enlargeView.findViewById<FrameLayout>(
                        R.id.guest_container
                    ).setVisibilityGone()
                } else {
                    guestBgView.setVisibilityVisible()
                    enlargeView.findViewById<FrameLayout>(
                        R.id.guest_container
                    ).setVisibilityVisible()
                }
            }
            pkHelper?.let {
                // A follow hint showing for this guest takes precedence over the leave tips.
                if (it.isFollowHintShowing(playerInfo?.user?.id) && leaveTipsView.visibility == View.VISIBLE) {
                    leaveTipsView.setVisibilityGone()
                }
            }
        }

        override fun isSeatAvailable(): Boolean {
            return false
        }

        /**
         * Called through EnlargeListener. It re-applies the leave or normal state from the current
         * isSilent and pushes the seat label again.
         */
        override fun showGuestViews() {
            userLabelView.setVisibilityVisible()
            playerInfo?.let { info ->
                updateGuestViews(info.isSilent)
            }
            refreshSeatLabel()
        }

        override fun hideGuestViews() {
            userLabelView.setVisibilityGone()
            leaveTipsView.setVisibilityGone()
        }

        fun hideRadioEffect() {
            radioEffectView.visibility = View.INVISIBLE
        }

        private fun showRadioEffect() {
            // The animation URL is chosen from config by the guest's gender, with 0 when unknown.
            // A new controller is built on every call.
            val config = LiveConfigSettingKeys.LIVE_KTV_VOLUME_ANIM_CONFIG.value
            radioEffectView.visibility = View.VISIBLE
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(config.getAnimUrl(playerInfo?.user?.gender ?: 0))
            // Auto-play is switched on before build() makes the controller.
            controller.setAutoPlayAnimations(true)
            radioEffectView.controller = controller.build()
        }

        fun hideKtvEffect() {
            // Clearing the controller stops the animation, and it also makes the next
            // showKtvEffect build a new one.
            ktvEffectView.controller = null
            ktvEffectView.visibility = View.INVISIBLE
        }

        private fun showKtvEffect() {
            // An existing controller is reused, so repeated calls while singing do not restart the
            // animation.
            if (ktvEffectView.controller == null) {
                val config = "https://cdn.example" +
                        "/obj/live-android/garvinia_ktv_singing_effect.webp"
                val controller = Fresco.newDraweeControllerBuilder().setUri(config)
                controller.setAutoPlayAnimations(true)
                ktvEffectView.controller = controller.build()
            }
            ktvEffectView.visibility = View.VISIBLE
        }

        fun clearSurfaceContainer() {
            surfaceContainer.removeAllViews()
        }

        fun handleLinkTicket(ticket: String?, userId: Long = 0L, sytaToInfo: SytaToInfo? = null) {
            val info = playerInfo
            // Without a ticket flag the LannoLor view is hidden. With the flag but a null ticket,
            // nothing changes.
            if (info != null && info.hasTicket) {
                if (ticket != null) {
                    info.gameId = ticket
                    lannoLorView.setVisibilityVisible()
                    // When InteractTaskManager can handle this player, a type-0 task is added
                    // under the current user's id, using an empty SytaToInfo when none is given.
                    // Otherwise the ticket is set straight on the view.
                    if (InteractTaskManager.canHandle(playerInfo)) {
                        InteractTaskManager.getInstance()?.addTask(
                            InteractTask(
                                CurrentUserUtils.getUserId(),
                                ticket,
                                0,
                                sytaToInfo ?: SytaToInfo()
                            )
                        )
                    } else {
                        lannoLorView.setTicket(ticket)
                    }
                }
            } else if (lannoLorView.visibility != View.GONE) {
                lannoLorView.setVisibilityGone()
            }
        }

        fun refreshSeatLabel() {
            // The label is looked up by the shown player's user id. Pushing it into
            // seatLabelSubject re-runs handleTypeAndLabel.
            val seatLabel = KtvSeatLabelHelper.getSeatLabel(playerInfo?.user?.id)
            LogUtils.debug(
                "CVideoKtvWindowManager", "seat uid ${playerInfo?.user?.id} " +
                        "label = $seatLabel"
            )
            seatLabelSubject.onNext(seatLabel)
        }

        fun onGuestRemoved(task: InteractTask) {
            // Only type-0 tasks belong to the LannoLor view, so other task types are ignored.
            if (task.taskType == 0) {
                lannoLorView.onTaskRemoved(task)
            }
        }
    }
}
