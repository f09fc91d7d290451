/*
 * Drives a RecyclerView of guest seats in a video link-mic room, using three kinds of item: a
 * seated guest with video or avatar, an empty seat, and a pre-apply seat. setGuestList diffs the
 * incoming list against mGuestList, swaps the list, merges the queued SeatState deltas, and then
 * dispatches the diff. It also reports pre-link exposure once for each run of pre-link guests.
 * getItemViewType chooses the holder from the interactId and the active flag. Partial Bundle
 * payloads update only the changed parts of a seated holder. The holders share the adapter's list,
 * theme, layout sizes and flags, and they report user actions through GuestCallback. Three small
 * click wrappers at the end run their action unless PatchProxy intercepts the call.
 */
package app.live.ktv.guest

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.FollowHintAnimationView
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.LinkSucAnimationView
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.SeatAnimationView
import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleSeatEffectView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.GuestBattleQuickInteractView
import com.bytedance.android.live.liveinteract.videotalk.quickinteract.interactView.LinkMicQuickInteractView
import com.bytedance.android.live.renberex.view.PositionNameTv
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.common.AnchorPauseTipsView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.backends.pipeline.Fresco
import app.link.event.LinkLogger
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.ViewLayoutUtils
import app.common.util.dpToPxInt
import app.common.util.setLayoutMarginTop
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.interact.audience.InteractStatReporter
import app.live.player.state2.LinkPlayerState
import app.chat.holder.BattleScopeContract
import app.chat.holder.BattleSeatViewScope
import app.chat.holder.ChatViewInjectorConfig
import app.chat.holder.CountScope
import app.chat.holder.EmptyGuestViewHolder
import app.chat.holder.GuestAdapter
import app.chat.holder.GuestScope
import app.chat.holder.NormalGuestScope2
import app.chat.holder.Reloadable
import app.chat.holder.ScopeProvider
import app.chat.holder.SimpleGuestScopeItem
import app.chat.holder.SimpleNormalGuestScopeImpl
import app.renberex.guest.GuestAvatarEmptyViewHolder
import app.renberex.guest.GuestSeatDiffCallback
import app.battle.flow.BattleInteractionHost
import app.battle.flow.BattleManager
import app.live.battle.bomb.SwitchAnimations
import live.lannolor.InteractTask
import live.lannolor.LannoLorService
import app.sytato.model.SeatState
import app.live.linksuccess.LinkAlertAnimator
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.sytato.util.EvroNexLayout
import app.sytato.playmode.BraveVelTimer
import app.live.linkstats.LiveTrackReporter
import app.live.seat.animation.EnlargeListener
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import app.live.seat.animation.LinkSucFactory
import app.sytato.queue.LinkUserInfoCenter
import app.sytato.platform.model.SytaToLannoLor
import app.sytato.platform.model.LinkPlayerInfo
import g.a.a.b.a.r.callback.AnchorEvroNexService
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.interaction.landscape.LinkSession
import app.live.degrade.report.GuestPreLinkReporter
import app.live.util.report.LinkLogReporter
import app.live.sytato.report.GuestListHelper
import live.base.robust.LinkInRoomDataHolder
import app.core.ServiceManager
import crashhook.CrashHook
import app.event3.getViewModel
import app.live.model3.VoiceLiveTheme
import app.flags.LiveFeatureToggles
import app.live.message.EmojiMessage2
import app.live.room.LiveRoomViewModel
import app.interact.model.GuestBattleInfo
import app.live.interaction.ActionListener
import app.live.interaction.EmojiEvent
import app.common.util.ImageLoader
import app.common.util.ImageLoader2
import app.live.datacenter.util.MessageConstructHelper
import app.link.state.ChangeListener
import app.ui.util.BlurProcessor
import app.ui.util.debounceClick

/**
 * 视频连麦房间内的嘉宾窗口列表 Adapter.
 *
 * 内部类:
 *  - [GuestWindowAdapter.GuestViewHolder] 有嘉宾的麦位
 *  - [GuestWindowAdapter.EmptySeatViewHolder] 空麦位
 *  - [GuestWindowAdapter.ApplySeatViewHolder] 预申请麦位
 */
open class GuestWindowAdapter(
    /** 当前嘉宾列表. 每次 [setGuestList] 会 [DiffUtil] 对比后更新. */
    var mGuestList: List<LinkPlayerInfo>,
    /** 外层业务回调, 点击/emoji/申请等 */
    val callback: GuestCallback,
    /** interactId → SurfaceView 的渲染缓存 */
    var surfaceCache: Map<String, View>,
    var isAudience: Boolean,
    /** 负责窗口网格布局与尺寸计算 */
    var layoutManager: EvroNexLayout,
    var layoutType: Int,
    val surfaceProvider: SeatAnimationManager?,
    val surfaceCallback: FollowHintAnimManager?,
) : GuestAdapter<GuestScope>() {

    /**
     * Read in GuestViewHolder.updateLeaveState. On a host device (not audience), a true value lets
     * a backgrounded seat switch to the leave tip even when the guest is not silenced.
     */
    var hasPendingGuest: Boolean = false

    /** 麦位主题配置 (空麦位背景色/图标/文字颜色) */
    var surfaceConfig: VoiceLiveTheme? = null

    /** 为 true 时 [refreshWindow] 才会刷新 */
    var refreshEnabled: Boolean = false

    /** [refreshWindow] 置 true, 空麦位改为展示付费连麦等待文案 */
    var refreshPending: Boolean = false

    /** 预连麦曝光是否已上报 (防重复上报) */
    var roomEventSent: Boolean = false

    /**
     * Taken once, when the adapter is constructed. It is null when the guest service or its RTC
     * manager is absent.
     */
    val linkSession: LinkSession? = GuestEvroNexService.getService()?.getGuestRtcManager()?.streamFactory

    /** 麦位状态增量, 在 [setGuestList] 时合入新列表 */
    val pendingUpdates: MutableList<SeatState> = mutableListOf()

    /** 付费连麦剩余时长 */
    val guestStatsProvider: BraveVelTimer? = BraveVelTimer.instance

    /** 单窗口宽度 */
    val itemWidth: Int = layoutManager.getContentWidth()
    /** 单窗口高度 */
    val itemHeight: Int = layoutManager.getMarginStart()

    // region Adapter 生命周期

    override fun getItemCount(): Int = mGuestList.size

    /**
     * The adapter's scope is a SimpleGuestScopeItem built with the current layoutType. Both holder
     * kinds cast getScope() to CountScope in their createScopeInstance.
     */
    override fun createScope(): GuestScope =
        SimpleGuestScopeItem(ScopeProvider, layoutType)

    /**
     * Returns the live list reference, so callers see each replacement made by setGuestList.
     */
    override fun getGuests(): List<LinkPlayerInfo> = mGuestList

    /**
     * Returns 1 for a seated guest, which has a real interactId. Without one, it returns 2 for a
     * pre-apply seat (user present and isActive) and 0 for an empty seat. An interactId of "0"
     * counts the same as a missing one.
     */
    override fun getItemViewType(position: Int): Int {
        val interactId = mGuestList[position].getInteractId()
        if (interactId.isNullOrEmpty() || interactId == "0") {
            // 无 interactId: 预申请态或空麦位
            val info = mGuestList[position]
            // Both conditions must hold. A seat with a user but isActive false still renders as an
            // empty seat (type 0).
            if (info.user != null && info.isActive) return 2
            return 0
        }
        return 1
    }

    /**
     * Inflates the layout for the view type and sizes the root to itemWidth by itemHeight. Guest
     * seats also get child sizes scaled from the item size. Empty seats take font and icon
     * adjustments by layoutType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 2) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_item_video_fennevan_window_pre_linkmix_stub, parent, false)
            UIUtils.updateLayout(view, itemWidth, itemHeight)
            // The last-item height is whatever the container has left after five rows, for example
            // 1000 - 180 * 5 = 100 px. updateMargins and bind apply it only to the final position.
            holder = ApplySeatViewHolder(view, layoutManager.containerHeight - itemHeight * 5)
        } else if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_item_video_fennevan_window_empty_stub, parent, false)
            UIUtils.updateLayout(view, itemWidth, itemHeight)
            // Layout types 1 and 2 use a 6sp tip and a 10dp empty icon. Type 4 only sets the tip
            // to 8 in unit 1 (TypedValue.COMPLEX_UNIT_DIP). Every other type keeps the XML sizes.
            if (layoutType == 1 || layoutType == 2) {
                view.findViewById<TextView>(R.id.tv_empty_tips).textSize = 6.0f
                view.findViewById<ImageView>(R.id.guest_avatar_empty).layoutParams.width = ResUtil.dpToPxInt(10.0f)
                view.findViewById<ImageView>(R.id.guest_avatar_empty).layoutParams.height = ResUtil.dpToPxInt(10.0f)
            } else if (layoutType == 4) {
                view.findViewById<TextView>(R.id.tv_empty_tips).setTextSize(1, 8.0f)
            }
            // Created through the open factory so subclasses can return their own
            // EmptySeatViewHolder.
            holder = createEmptyHolder(view, layoutManager.containerHeight - itemHeight * 5)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_item_video_cameraroom_window_guest_stub, parent, false)
            UIUtils.updateLayout(view, itemWidth, itemHeight)
            // Child sizes are fixed ratios of the item. With itemWidth 300, the container is 211
            // px square, the avatar and leave view are 158 px wide, and the KTV effect is 231 px
            // wide. Avatar, leave-view and effect heights use itemHeight with the same ratios.
            val containerSize = (itemWidth * 0.704).toInt()
            UIUtils.updateLayout(view.findViewById<FrameLayout>(R.id.guest_container), containerSize, containerSize)
            UIUtils.updateLayout(
                view.findViewById<HSImageView>(R.id.guest_avatar),
                (itemWidth * 0.528).toInt(), (itemHeight * 0.528).toInt()
            )
            UIUtils.updateLayout(
                view.findViewById<AnchorPauseTipsView>(R.id.leave_view),
                (itemWidth * 0.528).toInt(), (itemHeight * 0.528).toInt()
            )
            UIUtils.updateLayout(
                view.findViewById<HSImageView>(R.id.ktv_effect),
                (itemWidth * 0.77).toInt(), (itemHeight * 0.77).toInt()
            )
            // The battle effect is square and sized from the width only (300 gives 221 px).
            val battleEffectSize = (itemWidth * 0.739).toInt()
            UIUtils.updateLayout(
                view.findViewById<GuestBattleSeatEffectView>(R.id.guest_battle_seat_effect),
                battleEffectSize, battleEffectSize
            )
            // SeatAnimationView is given the same avatar box as guest_avatar so its overlays line
            // up with the avatar. Its animation area is a square of 0.71 of the width.
            val seatAnimView = view.findViewById<SeatAnimationView>(R.id.seat_anim_view)
            seatAnimView.avatarWidth = (itemWidth * 0.528).toInt()
            seatAnimView.avatarHeight = (itemHeight * 0.528).toInt()
            val animSize = (itemWidth * 0.71).toInt()
            seatAnimView.animWidth = animSize
            seatAnimView.animHeight = animSize
            seatAnimView.emojiWidth = (itemWidth * 0.528).toInt()
            seatAnimView.emojiHeight = (itemHeight * 0.528).toInt()
            holder = createGuestHolder(view)
        }
        // 新建的 itemView 已有 parent 时上报
        try {
            // A freshly inflated itemView (attachToRoot false) should have no parent. A parent
            // here is logged and sent to CrashHook. The surrounding try keeps any reporting
            // failure from stopping the holder from being returned.
            if (holder.itemView.parent != null) {
                val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ").append(holder.javaClass.name).append(" parent ")
                    .append(parent.javaClass.name).append(" viewType ").append(viewType).toString()
                Logger.w("findViewHolderCrash", message)
                CrashHook.report(message)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    /**
     * Open factory for the empty-seat holder. pos becomes lastItemHeight, which is used only when
     * the seat is the last item.
     */
    open fun createEmptyHolder(itemView: View, pos: Int): EmptySeatViewHolder =
        EmptySeatViewHolder(itemView, pos)

    /**
     * Open factory for the seated-guest holder.
     */
    open fun createGuestHolder(itemView: View): GuestViewHolder =
        GuestViewHolder(itemView)

    /**
     * Full bind. Each holder kind reads the same mGuestList entry. A holder of any other type is
     * left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptySeatViewHolder -> holder.bindGuest(mGuestList[position], position)
            is GuestViewHolder -> holder.bindGuest(mGuestList[position], position)
            is ApplySeatViewHolder -> holder.bind(mGuestList[position], position)
        }
    }

    /**
     * Pre-apply and empty holders, and seated holders with no payloads, always take the full bind.
     * Only a GuestViewHolder with payloads gets the key-by-key partial update.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // 预申请态/空麦位/无 payload 走完整 onBind
        if (holder is ApplySeatViewHolder) {
            onBindViewHolder(holder, position)
            return
        }
        if (payloads.isEmpty() || holder is EmptySeatViewHolder) {
            onBindViewHolder(holder, position)
            return
        }
        if (holder !is GuestViewHolder) return

        // 差量 payload: 按 key 分发
        val payload = payloads[payloads.size - 1] as Bundle
        // guestInfo is refreshed from the list before any key is handled, because every helper
        // below reads guestInfo and not the payload's own data.
        val guest = mGuestList[position]
        holder.guestInfo = guest
        holder.updateMediaType(guest.mediaType)

        // The remaining paid time is looked up by user id as a string. A missing user, provider or
        // entry gives 0, which hides the countdown bar.
        val remaining = holder.guestInfo?.user?.let { user ->
            guestStatsProvider?.remainingTimes?.get(user.id.toString())
        } ?: 0L
        holder.updateProgressBar(remaining)

        for (key in payload.keySet()) {
            when (key) {
                "active_name" -> {
                    // The position name is rebound only while no follow hint is showing for this
                    // user, so the hint keeps its place.
                    if (surfaceCallback == null || !surfaceCallback.isHintShowing(mGuestList[position].user?.id)) {
                        holder.positionNameView.bindGuest(mGuestList[position], isAudience)
                    }
                }
                "avatar_medium" -> {
                    // Reloads the small avatar thumbnail. A seat without a user keeps its current
                    // image.
                    holder.guestInfo?.user?.let { user ->
                        ImageLoader2.loadImage(holder.avatarView, user.avatarThumb)
                    }
                }
                "silence_status" -> {
                    holder.updateSilenceState(payload.getInt("silence_status"))
                }
                "is_background" -> {
                    holder.updateLeaveState(payload.getBoolean("is_background"), false)
                }
                "fan_ticket_str" -> {
                    holder.showFanTicket(payload.getString("fan_ticket_str"))
                }
                "media_type" -> {
                    holder.updateMediaType(payload.getInt("media_type"))
                }
                else -> { /* ignore */ }
            }
        }
    }

    /**
     * Reloadable holders run reload() when they leave the window. Empty seats clear their effect
     * and reset their tip text so a reused view starts clean.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is Reloadable) {
            holder.reload()
        } else if (holder is EmptySeatViewHolder) {
            holder.resetState()
        }
        // The super call comes last, after the holder has reset its own state.
        super.onViewDetachedFromWindow(holder)
    }

    // endregion

    // region Layout type

    open fun isCompactLayout(): Boolean = layoutType == 0

    /**
     * Rebinds every item at once, so the empty seats switch to the paid-link waiting text.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshWindow() {
        // Does nothing until refreshEnabled is set. Once it has run, refreshPending stays true,
        // because this file only sets it to true. After that, every later empty-seat bind shows
        // the waiting text.
        if (!refreshEnabled) return
        refreshPending = true
        notifyDataSetChanged()
    }

    // endregion

    // region Guest 列表更新

    /**
     * 更新嘉宾列表:
     *  1. 自己的麦位序号变化时清空快捷互动任务
     *  2. DiffUtil 对比, 合入 pendingUpdates 中的麦位状态
     *  3. 存在预连麦嘉宾时上报一次曝光
     */
    fun setGuestList(guestList: List<LinkPlayerInfo>) {
        // Copies the caller's list so that onGuestListChanged and the SeatState merge can change
        // it without touching the caller's list.
        val filterList = guestList.toMutableList()
        onGuestListChanged(filterList)

        // The current user's old and new seats are matched by user id. If the sortOrder changes
        // (for example from 2 to 4), the running quick-interact task is dismissed, since it
        // belonged to the old seat.
        val myOldGuest = mGuestList.firstOrNull { it.user?.id == KtvLinkHelper.getCurrentUserId() }
        if (myOldGuest != null) {
            val myOldIndex = myOldGuest.sortOrder
            val myNewGuest = filterList.firstOrNull { it.user?.id == KtvLinkHelper.getCurrentUserId() }
            if (myNewGuest != null && myOldIndex != myNewGuest.sortOrder) {
                LannoLorService.holder.getService()?.dismiss()
            }
        }

        // The diff must be computed while mGuestList still holds the old list. detectMoves is
        // true, so reordered seats are dispatched as moves.
        val diff = DiffUtil.calculateDiff(GuestSeatDiffCallback(mGuestList, filterList), true)

        // The new list is installed before the diff is dispatched, because the binds triggered by
        // the dispatch read mGuestList.
        this.mGuestList = filterList

        // 应用 pendingUpdates (position 为 1-based)
        for (seatState in pendingUpdates) {
            // SeatState.position is 1-based. Position 3 edits mGuestList[2], while 0 or anything
            // past the list size is skipped. Only entries that isChanged reports as different are
            // overwritten.
            val index = seatState.position
            if (index > 0 && index <= mGuestList.size && seatState.isChanged(mGuestList[index - 1])) {
                val info = mGuestList[index - 1]
                info.status = seatState.status
                info.activeName = seatState.activeName
                info.verifyStatus = seatState.verifyStatus
            }
        }

        // Only the compact layout (layoutType 0) passes the merged list to GuestListHelper, and it
        // does so before the diff is dispatched.
        if (isCompactLayout()) {
            GuestListHelper.notifyGuestList(mGuestList, isAudience, true, 0)
        }
        diff.dispatchUpdatesTo(this)

        // isActive marks a pre-link guest. The exposure report needs at least one such guest and a
        // current room, and it fires only while roomEventSent is false.
        val hasPreLinkGuest = mGuestList.any { it.isActive }
        var room: Room? = null
        val roomViewModel = getViewModel(LiveRoomViewModel::class.java)
        if (roomViewModel != null) {
            room = roomViewModel.currentRoom?.value
        }
        if (hasPreLinkGuest && room != null && !roomEventSent) {
            // playModes falls back to an empty list when any link in the chain is null. The flag
            // passed to reportShow is whether mode 4 is among them.
            val playModes = LiveRoomViewModel.getOrCreate()
                ?.evroNexRoomSubScene
                ?.value
                ?.currentScene
                ?.playModes ?: emptyList<Int>()

            GuestPreLinkReporter.reportShow(room, true, playModes.contains(4))
            roomEventSent = true
        }
        // Clearing the flag once no pre-link guest remains lets the next appearance be reported
        // again.
        if (!hasPreLinkGuest) {
            roomEventSent = false
        }
    }

    /** 子类扩展点, 在 list 更新前被调用 */
    open fun onGuestListChanged(guestList: MutableList<LinkPlayerInfo>) {
    }

    // endregion

    // region 查找

    fun findPositionByUserId(userId: Long): Int {
        // Linear scan that returns the first index whose user id matches. It returns -1 when
        // nothing matches, including seats with no user.
        for (i in mGuestList.indices) {
            if (mGuestList[i].user?.id == userId) return i
        }
        return -1
    }

    /**
     * Each entry is tested by user id first, then by interactId, and the earliest matching index
     * wins. A null or empty interactId turns off the second test.
     */
    fun findPositionByUserOrInteractId(userId: Long, interactId: String?): Int {
        for (i in mGuestList.indices) {
            val info = mGuestList[i]
            if (info.user?.id == userId) return i
            if (!interactId.isNullOrEmpty() && info.getInteractId() == interactId) return i
        }
        return -1
    }

    // endregion

    // region 内部类 1: GuestViewHolder

    /**
     * 有嘉宾的麦位 VH. 职责:
     *  - 渲染视频窗口 / 头像 / 粉丝牌 / PK 状态 / 音量动画
     *  - 接收 payload 差量更新
     *  - 点击 → callback.onGuestClick
     */
    open inner class GuestViewHolder(itemView: View) :
        app.chat.holder.GuestViewHolder<BattleScopeContract>(itemView),
        LinkSucAnimationView.Callback2,
        ActionListener,
        EnlargeListener {

        // region 状态
        var battleResult: GuestBattleInfo.BattleResult? = null
        /**
         * The guest this holder last bound. Every click, state and animation method reads it, so
         * it is set first in bindGuest and in the partial bind.
         */
        var guestInfo: LinkPlayerInfo? = null
        /**
         * The URL last loaded into volumeView. updateVolumeAnimation uses it to skip rebuilding
         * the controller for the same animation, and reload() clears it.
         */
        var currentVolumeUrl: String? = null
        // endregion

        // region Views
        val avatarView: ImageView = itemView.findViewById(R.id.guest_avatar)
        /**
         * Shows the guest's medium avatar blurred with radius 15 behind the seat. It is visible
         * whenever the video surface is not shown.
         */
        val backgroundView: HSImageView = itemView.findViewById(R.id.guest_bg)
        /** The dark layer over the blurred avatar background. */
        val coverView: View = itemView.findViewById(R.id.guest_bg_mask_layer)
        val nameView: TextView = itemView.findViewById(R.id.guest_name)
        val volumeView: HSImageView = itemView.findViewById(R.id.radio_effect)
        val leaveView: AnchorPauseTipsView = itemView.findViewById(R.id.leave_view)
        /**
         * Holds the guest's video view from surfaceCache. updateMediaType attaches it and
         * clearSurface empties it.
         */
        val surfaceContainer: FrameLayout = itemView.findViewById(R.id.surface_container)
        val silenceView: View = itemView.findViewById(R.id.silence_video)
        /**
         * Width-scaled countdown for paid link time. updateProgressBar sizes it.
         */
        val paidTimeBar: View = itemView.findViewById(R.id.paid_time_count_down_bar)
        val battleSeatEffect: GuestBattleSeatEffectView = itemView.findViewById(R.id.guest_battle_seat_effect)
        val battleBigEffect: HSImageView = itemView.findViewById(R.id.guest_battle_seat_big_effect)
        /**
         * Registered with surfaceProvider in bindGuest. This holder is its link-success and emoji
         * callback.
         */
        var seatAnimView: SeatAnimationView = itemView.findViewById(R.id.seat_anim_view)
        /**
         * Hidden at creation. surfaceCallback binds it per user, and this holder listens for its
         * effect start and end.
         */
        var followHintView: FollowHintAnimationView = itemView.findViewById(R.id.follow_hint_anim_view)
        val positionNameView: PositionNameTv = itemView.findViewById(R.id.tv_position_name)
        val battleEffectContainer: View? = itemView.findViewById(R.id.guest_battle_seat_effect_container)
        val giftScoreContainer: FrameLayout = itemView.findViewById(R.id.link_gift_score_container)
        val lannoLorContainer: FrameLayout = itemView.findViewById(R.id.quick_interact_container)
        val sytaToLannoLor: LinkMicQuickInteractView =
            itemView.findViewById(R.id.guest_seat_sytato_quick_interact)
        val battleLannoLor: GuestBattleQuickInteractView =
            itemView.findViewById(R.id.guest_battle_seat_quick_interact)
        // endregion

        init {
            val onItemClick = { callback.onGuestClick(guestInfo) }
            itemView.setOnClickListener { onItemClick() }
            surfaceContainer.setOnClickListener(debounceClick { onItemClick() })
            avatarView.setOnClickListener(debounceClick { onItemClick() })
            // Both score views lead to the fan rank. While isCacheOptEnabled is on, they show a
            // not-supported toast instead of calling back.
            sytaToLannoLor.setOnClickListener(debounceClick {
                if (LiveFeatureToggles.isCacheOptEnabled()) {
                    ToastUtils.showResToast(R.string.garvinia_pk_fans_rank_not_support)
                    return@debounceClick
                }
                callback.onFanRankClick(guestInfo)
            })
            battleLannoLor.setOnClickListener(debounceClick {
                if (LiveFeatureToggles.isCacheOptEnabled()) {
                    ToastUtils.showResToast(R.string.garvinia_pk_fans_rank_not_support)
                    return@debounceClick
                }
                callback.onFanRankClick(guestInfo)
            })

            // The gift score area is always hidden in this holder, and the quick-interact area is
            // always shown.
            giftScoreContainer.setVisibilityGone()
            lannoLorContainer.setVisibilityVisible()

            leaveView.hideTitleAndContent()
            leaveView.setLeaveTipsIcon(R.drawable.garvinia_icon_talk_room_anchor_pause_large)
            // A corner radius of half the width turns the leave view into a circle.
            ViewLayoutUtils.setCornerRadius(leaveView, leaveView.layoutParams.width / 2)
            // The follow hint and seat animation start hidden with no animation (8 is View.GONE).
            // They are shown only by their own managers.
            followHintView.updateVisibility(8, withAnim = false)
            followHintView.setFollowHintAnimListener(this)
            seatAnimView.updateVisibility(8, withAnim = false)
            seatAnimView.setGuestAvatar(avatarView)
            seatAnimView.setGuestName(nameView)
            seatAnimView.setLinkSucCallback(this)
            seatAnimView.setEmojiCallback(this)
        }

        // region PK 相关

        /** 显示或隐藏嘉宾 PK 视图; from = 调用来源 */
        fun showGuestBattleView(headInfo: GuestBattleInfo.BattleResult?, from: String, hasState: Boolean = false) {
            // An active quick-interact task is dismissed before the battle view is shown for a
            // seat that canInteract.
            if (LannoLorService.holder.canInteract(guestInfo)) {
                LannoLorService.holder.getService()?.dismiss()
            }
            // The switch animation runs only when the caller reports existing state and the battle
            // view is not yet visible. bindGuest leaves hasState at its default false, so its
            // calls always swap instantly.
            val doSwitch = !UIUtils.isViewVisible(battleLannoLor) && hasState

            if (doSwitch) {
                SwitchAnimations.createSwitchAnimator(sytaToLannoLor, battleLannoLor).start()
            } else {
                sytaToLannoLor.visibility = View.GONE
                battleLannoLor.showBattleView()
            }

            battleResult = headInfo
            // If canInteract and the service already holds a task, the battle info goes through
            // the service as a task with durationSeconds 0. Otherwise it is bound straight to the
            // battle view.
            if (LannoLorService.holder.canInteract(guestInfo)) {
                val currentTask = LannoLorService.holder.getService()
                if (currentTask == null || currentTask.isEmpty()) {
                    battleLannoLor.bindBattleInfo(headInfo)
                } else {
                    val mgr = LannoLorService.holder.getService()
                    mgr?.let {
                        val task = InteractTask.fromSeatInfo(headInfo)
                        task.durationSeconds = 0L
                        it.setInteractVisible(task)
                    }
                }
            } else {
                battleLannoLor.bindBattleInfo(headInfo)
            }

            // A null result clears the seat result and the effect, so the same call both shows and
            // resets the battle state.
            if (headInfo != null) {
                battleLannoLor.showSeatResult(headInfo)
                battleSeatEffect.showEffect(headInfo)
            } else {
                battleLannoLor.clearSeatResult()
                battleSeatEffect.hideEffect()
            }
            LinkLogger.info(
                "GuestBattleV",
                "vh showGuestBattleView ${guestInfo?.getInteractId()} from:$from anim:$doSwitch $headInfo"
            )
        }

        // endregion

        // region 音量动画

        /** 展示音量动画 (同一 URL 不重复加载) */
        fun updateVolumeAnimation() {
            // The volume animation appears only in mode 2. Any other mode, or having no guest,
            // makes it invisible.
            val mode = getMode()
            if (mode == null || mode != 2) {
                volumeView.visibility = View.INVISIBLE
            } else {
                if (volumeView.visibility != View.VISIBLE) {
                    volumeView.visibility = View.VISIBLE
                }
                val animConfig = LiveConfigSettingKeys.LIVE_KTV_VOLUME_ANIM_CONFIG.value
                // 有声音装扮时用装扮动画, 否则按性别取默认动画
                val animUrl = if (guestInfo?.isVideoEnabled() == true) {
                    guestInfo?.micDress?.voiceDress?.mediumImg?.urls?.getOrNull(0)
                } else {
                    animConfig.getDefaultAnimation(guestInfo?.user?.gender ?: 0)
                }
                // For the same URL, a running animation is left alone and a stopped one is
                // restarted. No new controller is built, and no play is reported again.
                if (currentVolumeUrl == animUrl) {
                    // 已是目标 URL, 动画停了就重新 start
                    if (volumeView.controller?.animatable?.isRunning == true) return
                    volumeView.controller?.animatable?.start()
                    return
                }
                // The URL is recorded before the load and the play report is sent once for each
                // new URL. setOldController lets Fresco reuse the previous controller.
                currentVolumeUrl = animUrl
                LinkLogReporter.reportPlay(guestInfo?.user?.id ?: 0L)
                volumeView.visibility = View.VISIBLE
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(animUrl)
                    .setAutoPlayAnimations(true)
                    .setOldController(volumeView.controller)
                    .build()
                volumeView.controller = controller
            }
        }

        /** 隐藏音量动画; 有声音装扮时改为展示装扮首帧 */
        fun hideVolumeAnimation() {
            // With isVideoEnabled, hiding means showing the dress frozen on a frame. Without it,
            // the view goes invisible.
            if (guestInfo?.isVideoEnabled() == true) {
                showVolumeAnimation()
            } else {
                volumeView.visibility = View.INVISIBLE
            }
        }

        /**
         * Animates only when haveAnim is true and the guest is unmuted (silenceStatus 0). A
         * missing guest also leads to hiding.
         */
        open fun updateVolumeAnimation(haveAnim: Boolean) {
            if (haveAnim && guestInfo?.silenceStatus == 0) {
                updateVolumeAnimation()
                return
            }
            hideVolumeAnimation()
        }

        /** 清空 surfaceContainer */
        fun clearSurface() {
            surfaceContainer.removeAllViews()
        }

        // endregion

        // region 其他状态切换

        /** 切后台时显示离开态, 否则恢复昵称和窗口 */
        fun updateLeaveState(isHide: Boolean, force: Boolean) {
            // Backgrounded branch. The leave tip replaces the video only for another user's seat,
            // and only when the guest is missing, silenced, or pending on a host device. Your own
            // seat never shows the leave tip.
            if (isHide) {
                val info = guestInfo
                if (info == null || info.silenceStatus != 0 || (hasPendingGuest && !isAudience)) {
                    val user = info?.user
                    if (user == null || user.id != KtvLinkHelper.getCurrentUserId()) {
                        nameView.text = ResUtil.getString(R.string.garvinia_leave)
                        leaveView.setVisibilityVisible()
                        sytaToLannoLor.setVisibilityInvisible()
                        surfaceContainer.setVisibilityInvisible()
                        backgroundView.setVisibilityVisible()
                        itemView.findViewById<FrameLayout>(R.id.guest_container).setVisibilityVisible()
                        battleEffectContainer?.let { it.setVisibilityVisible() }
                    }
                }
                // When not forced and the leave tip is still hidden, another user's video is
                // swapped for the avatar layers without the leave tip. bindGuest passes force
                // true, so this applies only to later calls.
                if (!force && leaveView.visibility == View.GONE) {
                    val user = guestInfo?.user
                    if (user == null || user.id != KtvLinkHelper.getCurrentUserId()) {
                        surfaceContainer.setVisibilityInvisible()
                        backgroundView.setVisibilityVisible()
                        itemView.findViewById<FrameLayout>(R.id.guest_container).setVisibilityVisible()
                        battleEffectContainer?.let { it.setVisibilityVisible() }
                    }
                }
            } else {
                // Foreground branch. It restores the remark or real nickname and the video. The
                // small score view returns only if isLannoLorVisible is set and no battle is
                // running.
                nameView.text = LinkPlayerInfo.formatNickName(guestInfo?.user?.remarkNameOrRealNickName)
                leaveView.setVisibilityGone()
                if (guestInfo?.isLannoLorVisible == true && !BattleManager.ViewerState.isInBattle()) {
                    sytaToLannoLor.setVisibilityVisible()
                }
                surfaceContainer.setVisibilityVisible()
                val mode = getMode()
                // Modes 1 and 3 are video modes, so they hide the avatar, background and
                // battle-effect layers. Any other mode, or no guest, shows them.
                if (mode == null || (mode != 1 && mode != 3)) {
                    backgroundView.setVisibilityVisible()
                    itemView.findViewById<FrameLayout>(R.id.guest_container).setVisibilityVisible()
                    battleEffectContainer?.let { it.setVisibilityVisible() }
                } else {
                    backgroundView.setVisibilityGone()
                    itemView.findViewById<FrameLayout>(R.id.guest_container).setVisibilityGone()
                    battleEffectContainer?.let { it.setVisibilityGone() }
                }
            }
            // The follow-hint manager learns the seat's hidden state. A showing hint also forces
            // the leave tip off.
            surfaceCallback?.setSeatVisible(guestInfo?.user?.id, isHide)
            if (surfaceCallback != null && surfaceCallback.isHintShowing(guestInfo?.user?.id) &&
                leaveView.visibility == View.VISIBLE
            ) {
                leaveView.setVisibilityGone()
            }
        }

        /** 显示粉丝值 */
        fun showFanTicket(timeStr: String?, durationMs: Long = 0L, lannoLor: SytaToLannoLor? = null) {
            // A null string changes nothing. Otherwise the value is stored on guestInfo, so a
            // later full bind shows it again.
            if (timeStr != null) {
                guestInfo?.fanTicketStr = timeStr
                if (BattleManager.ViewerState.isInBattle()) sytaToLannoLor.visibility = View.GONE
                // For a seat that canInteract, the score shows on the view during a battle.
                // Outside a battle, it is pushed as an InteractTask for the current user, using
                // lannoLor or a new SytaToLannoLor.
                if (LannoLorService.holder.canInteract(guestInfo)) {
                    if (BattleManager.ViewerState.isInBattle()) {
                        sytaToLannoLor.showScore(timeStr)
                    } else {
                        val mgr = LannoLorService.holder.getService()
                        mgr?.setInteractVisible(
                            InteractTask(
                                KtvLinkHelper.getCurrentUserId(),
                                timeStr, 0, lannoLor ?: SytaToLannoLor()
                            )
                        )
                    }
                } else {
                    sytaToLannoLor.showScore(timeStr)
                }
            }
        }

        /** 付费连麦倒计时进度条: 宽度 = 剩余时长 / 总时长 */
        fun updateProgressBar(remaining: Long) {
            // Only a bound guest in layoutType 0 with a nonzero end time shows the bar. Every
            // other case hides it.
            val info = guestInfo ?: return
            val endTime = info.getEndTime()
            val elapsed = info.linkedListUserInfo?.joinChannelTime ?: 0L
            if (endTime != 0L && layoutType == 0) {
                // The total is (endTime - joinChannelTime) * 1000, which makes it comparable with
                // remaining. For example, endTime 600 and join time 0 give a total of 600000. With
                // remaining 300000 and itemView.width 300, the bar is 150 px wide.
                val total = (endTime - elapsed) * 1000
                if (remaining <= 0L) {
                    paidTimeBar.visibility = View.GONE
                } else {
                    val width = (itemView.width * remaining).toFloat() / total
                    // Remaining time at or below 0 hides the bar instead of drawing it at zero
                    // width.
                    UIUtils.updateLayout(paidTimeBar, width.toInt(), -3)
                    paidTimeBar.visibility = View.VISIBLE
                }
                return
            }
            paidTimeBar.visibility = View.GONE
        }

        /** 静音态 */
        open fun updateSilenceState(silenceState: Int) {
            // Any nonzero silenceState counts as muted.
            if (silenceState != 0) {
                silenceView.visibility = View.VISIBLE
            } else {
                silenceView.visibility = View.GONE
            }
            // Outside mode 2 the volume view is always hidden. In mode 2 a muted seat shows the
            // frozen dress frame, or hides the view without a dress, and an unmuted seat keeps its
            // current volume state.
            val mode = getMode()
            if (mode == null || mode != 2) {
                volumeView.visibility = View.GONE
            } else if (silenceState != 0) {
                if (guestInfo?.isVideoEnabled() == true) {
                    showVolumeAnimation()
                } else {
                    volumeView.visibility = View.GONE
                }
            }
        }

        /** 当前麦位展示模式: 开关打开时取 interactType, 否则取 mediaType */
        open fun getMode(): Int? {
            // The config flag chooses which field decides the mode: interactType when it is on,
            // mediaType when it is off. A holder with no guest returns null, which every caller
            // treats as not-video and not-audio.
            val useInteractType: Boolean = LiveConfigSettingKeys.LIVE_AUDIENCE_VIDEO_TALK_ROOM_KTV_REFACT_ENABLE.value
            val info = guestInfo ?: return null
            return if (useInteractType) info.interactType else info.mediaType
        }

        /** 媒体类型变更. mediaType=1 时挂载视频 surface */
        open fun updateMediaType(mediaType: Int) {
            // Only mediaType 1 can show video. It also needs the flag to be off or interactType to
            // be 1 or 3, and the guest to be in the foreground unless the seat is the current
            // user's.
            if (mediaType == 1) {
                val info = guestInfo
                val useVideo = !LiveConfigSettingKeys.LIVE_AUDIENCE_VIDEO_TALK_ROOM_KTV_REFACT_ENABLE.value
                    || info?.interactType == 1
                    || info?.interactType == 3
                // 未切后台, 或是自己时才展示视频
                val showVideo = (info != null && !info.isBackground) ||
                    info?.user?.id == KtvLinkHelper.getCurrentUserId()

                // Video path. The avatar layers are hidden and the cached view for this interactId
                // is moved into surfaceContainer.
                if (useVideo && showVideo) {
                    backgroundView.visibility = View.GONE
                    itemView.findViewById<FrameLayout>(R.id.guest_container).visibility = View.GONE
                    battleEffectContainer?.visibility = View.GONE

                    val surface = surfaceCache[guestInfo?.getInteractId()]
                    if (surface != null) {
                        // A surface already in this container is left as is. Otherwise it is
                        // removed from its old parent first, because a View can have only one
                        // parent, and then added filling the container (-1 is MATCH_PARENT).
                        if (surface.parent != surfaceContainer) {
                            val oldParent = surface.parent
                            if (oldParent != null) {
                                (oldParent as ViewGroup).removeView(surface)
                            }
                            surfaceContainer.removeAllViews()
                            (surface.parent as? ViewGroup)?.removeView(surface)
                            surface.layoutParams = FrameLayout.LayoutParams(-1, -1)
                            surfaceContainer.addView(surface)
                        }
                    } else {
                        // With no anchor service, a missing surface is reported only when the
                        // player state is 2 and the guest service is busy. Otherwise the seat goes
                        // to audio display without a report.
                        if (AnchorEvroNexService.getService() == null) {
                            val state = LinkPlayerState.inst().value
                            if (state == null || state != 2) {
                                seatAnimView.setAudio(true)
                                updateSilenceState(guestInfo?.silenceStatus ?: 0)
                                return
                            }
                            val guestService = GuestEvroNexService.getService()
                            if (guestService == null || !guestService.isBusy) {
                                seatAnimView.setAudio(true)
                                updateSilenceState(guestInfo?.silenceStatus ?: 0)
                                return
                            }
                        }
                        // 连麦中却取不到 surface, 上报
                        val extras = HashMap<String, Any>()
                        extras["guest_interact_id"] = guestInfo?.getInteractId() ?: ""
                        extras["scene"] = "video_talk_room"
                        InteractStatReporter.report(
                            "video_talk_surfaceView_null_when_add",
                            extras,
                            LinkInRoomDataHolder.inst()
                        )
                    }
                    // Each return inside the mediaType 1 path calls setAudio(true), while the
                    // fall-through below calls setAudio(false). Both refresh the silence display
                    // last.
                    seatAnimView.setAudio(true)
                    updateSilenceState(guestInfo?.silenceStatus ?: 0)
                    return
                }
            }

            // Non-video path: shows the avatar layers and empties the surface container.
            backgroundView.visibility = View.VISIBLE
            itemView.findViewById<FrameLayout>(R.id.guest_container).visibility = View.VISIBLE
            battleEffectContainer?.visibility = View.VISIBLE
            clearSurface()
            seatAnimView.setAudio(false)
            updateSilenceState(guestInfo?.silenceStatus ?: 0)
        }

        // endregion

        /**
         * The guest's camera went on or off: the seat shows the guest's video surface while it is
         * on and the avatar while it is off.
         */
        open fun updateVideoState(isCameraOn: Boolean) {
            // Camera on maps to mediaType 1 and off maps to 0, so the usual mediaType rules decide
            // what is shown.
            updateMediaType(if (isCameraOn) 1 else 0)
        }

        /**
         * Always false here.
         */
        fun isEnlargeEnabled(): Boolean = false

        // region EnlargeListener

        override fun onEffectStart() {
            leaveView.setVisibilityGone()
            positionNameView.setVisibilityGone()
            seatAnimView.setVisibilityGone()
        }

        /**
         * After the effect, any leave state the hint manager held back is applied without force.
         * The position name and seat animation then come back.
         */
        override fun onEffectEnd() {
            if (surfaceCallback != null) {
                val pending = surfaceCallback.getPendingState(guestInfo?.user?.id)
                if (pending != null) {
                    updateLeaveState(pending, false)
                }
            }
            guestInfo?.let { positionNameView.bindGuest(it, isAudience) }
            seatAnimView.setVisibilityVisible()
        }

        // endregion

        // region ActionListener / LinkSuc 回调

        override fun onStart() {
            // Hides the small score view while the link-success animation runs.
            sytaToLannoLor.visibility = View.GONE
        }

        override fun onEnd() {
            // When the animation ends, the avatar, nickname and blurred background are redrawn.
            showPlaceholder()
        }

        override fun onResult(event: EmojiEvent) {
            // Only an end event whose dynamic emoji is random goes up as a chat message. Any other
            // emoji result is dropped.
            if (event is EmojiEvent.EmojiEndEvent) {
                val coreInfo = event.coreInfo
                if (coreInfo != null) {
                    val dynamicEmoji = coreInfo.dynamicEmoji
                    if (dynamicEmoji != null && dynamicEmoji.random) {
                        callback.onEmojiMessage(MessageConstructHelper.buildEmojiMessage(coreInfo))
                    }
                }
            }
        }

        // endregion

        override fun reload() {
            // Clearing the URL makes the next updateVolumeAnimation build a new controller even if
            // the URL has not changed.
            currentVolumeUrl = null
            super.reload()
        }

        /**
         * Casting getScope() to CountScope throws ClassCastException if the adapter's scope is not
         * one.
         */
        override fun createScopeInstance(): BattleScopeContract {
            return BattleSeatViewScope(
                this@GuestWindowAdapter.getScope() as CountScope,
                itemView,
                null,
                sytaToLannoLor,
                battleLannoLor,
                battleBigEffect,
                battleSeatEffect
            )
        }

        /**
         * 绑定嘉宾:
         *  1. 记录 guestInfo, 绑定关注提示 / 麦位动画
         *  2. 首次上麦时下发上麦事件, 否则直接渲染头像昵称
         *  3. 静音/媒体类型/粉丝值/付费倒计时
         *  4. PK 状态、背景、位置名、离开态
         */
        override fun bindGuest(guestInfo: LinkPlayerInfo, position: Int) {
            // guestInfo must be assigned before anything else, because every helper called below
            // reads it.
            this.guestInfo = guestInfo
            sytaToLannoLor.setScoreTextSize(ResUtil.dpToPx(13.0f).toInt(), 9.0f)
            val user = guestInfo.user
            if (user != null) {
                // Binds the follow hint to this user. It is marked shown when surfaceCallback
                // decides the follow status calls for it.
                surfaceCallback?.bindHintView(user.id, followHintView)
                if (surfaceCallback != null &&
                    surfaceCallback.shouldShowFollowHint(user.followInfo?.followStatus, user.id)
                ) {
                    surfaceCallback.onFollowHintShown(user.id)
                }
            }
            surfaceProvider?.interruptChecker = surfaceCallback
            // The seat view and the join event need a user; a seat without one only renders the
            // placeholder.
            if (user != null) surfaceProvider?.bindSeatView(user.id, seatAnimView)

            // A user not yet marked linked gets the seat-join event and is then marked pending, so
            // later binds skip the event and draw the placeholder. If the info center is another
            // type or there is no user, the placeholder is drawn.
            val userInfoCenter = ServiceManager.getService(IInteractService::class.java).linkUserInfoCenter
            if (userInfoCenter is LinkUserInfoCenter && user != null) {
                if (!userInfoCenter.isUserLinked(user.id)) {
                    // 首次上麦: 下发上麦事件并记录
                    surfaceProvider?.handleSeatEvent(user.id, LinkSucFactory.createEvent(guestInfo))
                    userInfoCenter.markUserPending(user.id)
                } else {
                    showPlaceholder()
                }
            } else {
                showPlaceholder()
            }

            // Silence comes before media type. updateMediaType refreshes silence again at its end.
            updateSilenceState(guestInfo.silenceStatus)
            updateMediaType(guestInfo.mediaType)
            val fanStr = guestInfo.fanTicketStr

            // A non-empty quick-interact task outside a battle takes the score as a task. Every
            // other case writes the score into the view.
            if (LannoLorService.holder.canInteract(this.guestInfo)) {
                val mgr = LannoLorService.holder.getService()
                if (mgr != null && !mgr.isEmpty() && !BattleManager.ViewerState.isInBattle()) {
                    LannoLorService.holder.getService()?.setInteractVisible(
                        InteractTask(KtvLinkHelper.getCurrentUserId(), fanStr)
                    )
                } else {
                    sytaToLannoLor.showScore(fanStr)
                }
            } else {
                sytaToLannoLor.showScore(fanStr)
            }

            val remaining = this.guestInfo?.user?.let {
                guestStatsProvider?.remainingTimes?.get(it.id.toString())
            } ?: 0L
            updateProgressBar(remaining)

            super.bindGuest(guestInfo, position)

            // The battle and score-view state is set here unless the chat view injector is on in
            // layoutType 0, in which case this block is skipped.
            if (!ChatViewInjectorConfig.isChatViewInjectorEnabled || layoutType != 0) {
                if (BattleManager.ViewerState.isInBattle()) {
                    val info = BattleManager.instance.battleInfo()
                    // This guest's battle result is the first result whose guestId equals the user
                    // id. It is null when there is none, which clears the battle view.
                    val headOfGuest = info?.results?.firstOrNull { battleHead ->
                        val guestUser = guestInfo.user
                        guestUser != null && battleHead.guestId == guestUser.id
                    }
                    showGuestBattleView(headOfGuest, "vh_bind")
                } else {
                    // Outside a battle, the score view is reset to full opacity, its visibility
                    // follows isLannoLorVisible, and the battle layers are hidden.
                    sytaToLannoLor.alpha = 1.0f
                    sytaToLannoLor.visibility = if (!guestInfo.isLannoLorVisible) View.GONE else View.VISIBLE
                    battleLannoLor.hideBattleView()
                    battleSeatEffect.hideEffect()
                }
            }

            if (this.guestInfo?.isVideoEnabled() == true) {
                showVolumeAnimation()
            }

            // Reapplies the blurred medium avatar as the background on each bind.
            ImageLoader.displayModelWithProcessor(backgroundView, guestInfo.user?.avatarMedium, BlurProcessor(15))

            if (surfaceCallback == null || !surfaceCallback.isHintShowing(guestInfo.user?.id)) {
                positionNameView.bindGuest(guestInfo, isAudience)
            }

            // The leave tip is hidden first. updateLeaveState is then forced, so a foreground
            // guest is fully restored and a background guest is checked only by the first rule.
            leaveView.setVisibilityGone()
            updateLeaveState(guestInfo.isBackground, true)
        }

        /** 渲染头像、昵称和模糊背景 */
        fun showPlaceholder() {
            // Unlike updateLeaveState, which uses the remark or real nickname, this uses nickName.
            ImageLoader2.loadImage(avatarView, guestInfo?.user?.avatarMedium)
            nameView.text = LinkPlayerInfo.formatNickName(guestInfo?.user?.nickName)
            ImageLoader.displayModelWithProcessor(backgroundView, guestInfo?.user?.avatarMedium, BlurProcessor(15))
        }

        /** 展示声音装扮动画, 停在首帧并只播一次 */
        fun showVolumeAnimation() {
            // Only a guest with isVideoEnabled gets the dress. A controller is built only when
            // none exists or it has no animatable. Autoplay is off, and the play is reported once
            // for each new URL.
            if (guestInfo?.isVideoEnabled() == true) {
                if (volumeView.visibility != View.VISIBLE) {
                    volumeView.visibility = View.VISIBLE
                }
                if (volumeView.controller == null || volumeView.controller?.animatable == null) {
                    val animUrl = guestInfo?.micDress?.voiceDress?.mediumImg?.urls?.getOrNull(0)
                    val controller = Fresco.newDraweeControllerBuilder()
                        .setUri(animUrl)
                        .setAutoPlayAnimations(false)
                        .build()
                    volumeView.controller = controller
                    if (currentVolumeUrl != animUrl) {
                        LinkLogReporter.reportPlay(guestInfo?.user?.id ?: 0L)
                        currentVolumeUrl = animUrl
                    }
                }
                // An AnimatedDrawable2 is stopped and held at frame index 1, so it shows a still
                // image. Other drawable types are left as they are.
                val anim = volumeView.controller?.animatable as? com.facebook.fresco.animation.drawable.AnimatedDrawable2
                if (anim != null) {
                    anim.stop()
                    anim.jumpToFrame(1)
                }
            }
        }
    }
    // endregion

    // region 内部类 2: EmptySeatViewHolder

    /**
     * 空麦位 VH. 职责:
     *  - 渲染邀请/申请文案与麦位主题色
     *  - 点击: 邀请被选中的用户或申请上麦
     */
    open inner class EmptySeatViewHolder(itemView: View, var lastItemHeight: Int) :
        EmptyGuestViewHolder<NormalGuestScope2>(itemView), BattleInteractionHost {

        /**
         * Sent with the invitee to onInviteUser.
         */
        var inviteeSelected: Boolean = false
        /**
         * Read only after an isInitialized check, so a click before it is set sends no invite.
         */
        lateinit var invitee: User
        /**
         * Tracks whether the dim alpha is applied, which keeps dimView and restoreAlpha from
         * repeating their work.
         */
        var privIsDimView: Boolean = false
        /**
         * The last value given to setDimmed. refreshInviteAction reads it again.
         */
        var isDimmedRequested: Boolean = false

        // Views
        val tipsText: TextView = itemView.findViewById(R.id.tv_empty_tips)
        val emptyContainer: ViewGroup = itemView.findViewById(R.id.empty_container)
        val effectView: HSImageView = itemView.findViewById(R.id.garvinia_video_fennevan_effect)
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
        val guestAvatarEmpty: ImageView = itemView.findViewById(R.id.guest_avatar_empty)
        val emptyBg: HSImageView = itemView.findViewById(R.id.garvinia_empty_bg)
        val stateHolder: GuestAvatarEmptyViewHolder = GuestAvatarEmptyViewHolder(itemView)
        val positionNameView: PositionNameTv = itemView.findViewById(R.id.tv_position_name)

        open val inviteLinkTextRes: Int = R.string.garvinia_live_radio_interact_invite_link
        val inviteFriendTextRes: Int = R.string.garvinia_live_radio_interact_invite_friend
        val waitingTextRes: Int = R.string.garvinia_live_radio_interact_waiting
        /**
         * Starts true and becomes false only in setApplyingState. Until then, bindWaitingState
         * returns without changing anything.
         */
        var isInviting: Boolean = true
        /**
         * Created in init with the sytato_alert_stub ViewStub and the empty_container root.
         */
        var alertAnimator: LinkAlertAnimator

        init {
            // The click is blocked with a toast while isCacheOptEnabled is on. During the
            // selection animation, it invites the selected user. Otherwise it asks for the empty
            // seat.
            itemView.setOnClickListener(debounceClick {
                if (LiveFeatureToggles.isCacheOptEnabled()) {
                    ToastUtils.showResToast(R.string.garvinia_link_mic_not_support)
                    return@debounceClick
                }
                val update = stateHolder
                if (update.isAnimating) {
                    // 已选中用户: 发起邀请
                    if (update.isTickShowing && ::invitee.isInitialized) {
                        callback.onInviteUser(invitee, inviteeSelected)
                        LiveTrackReporter.reportInvitee(
                            false, invitee.id, true, "seat", invitee.isFollowing
                        )
                        stateHolder.showTick()
                    }
                } else {
                    // 空麦: 申请占麦
                    val playState = LinkPlayerState.inst().value
                    // The report counts seats from 1 while the callback receives the 0-based
                    // index. The third seat reports 3 and calls onEmptySeatClick(2, ...). Both use
                    // the effect image as the flag.
                    LiveTrackReporter.reportLinkSeat(
                        false, playState != null && 2 == playState,
                        effectView.hierarchy.hasImage(),
                        layoutPosition + 1
                    )
                    callback.onEmptySeatClick(layoutPosition, effectView.hierarchy.hasImage())
                }
            })
            val stubView: ViewStub = itemView.findViewById(R.id.sytato_alert_stub)
            val rootView: ConstraintLayout = itemView.findViewById(R.id.empty_container)
            alertAnimator = LinkAlertAnimator(stubView, rootView, null, 8, null)
        }

        // region BattleInteractionHost

        override fun isInteracting(): Boolean {
            // Returns true when the current user holds a seat in mGuestList that is not in the
            // pre-apply state.
            val currentUserId = ServiceManager.getService(IUserService::class.java)
                .user()
                .getCurrentUserId()
            for (guest in mGuestList) {
                val guestUser = guest.user ?: continue
                if (guestUser.id == currentUserId && !guest.isActive) return true
            }
            return false
        }

        /**
         * Marks the holder as past inviting. On host devices it switches the icon, and it shows
         * the join-battle text only when the host has no seat.
         */
        fun setApplyingState(seatIndex: Int) {
            isInviting = false
            if (!isAudience) {
                guestAvatarEmpty.setImageResource(R.drawable.garvinia_icon_apply_guest_battle)
            }
            if (!isInteracting() && !isAudience) {
                tipsText.setText(R.string.garvinia_guest_battle_interact_join_battle)
            }
        }

        /** 按麦位主题设置背景色、麦位图标和文字颜色 */
        override fun setBattleState(seatIndex: Int) {
            // The default seat color and the removed container background come first. A theme
            // color then replaces them, or, if it cannot be parsed, the drawable background is
            // used.
            emptyBg.setBackgroundColor(Color.parseColor("#322542"))
            emptyContainer.background = null
            val theme = surfaceConfig
            if (theme != null) {
                val bgColor = theme.seatBackgroundColor
                if (bgColor != null && bgColor.isNotEmpty()) {
                    try {
                        emptyBg.setBackgroundColor(Color.parseColor(surfaceConfig?.seatBackgroundColor))
                        emptyContainer.background = null
                    } catch (e: Exception) {
                        emptyContainer.setBackgroundResource(R.drawable.garvinia_video_fennevan_window_empty_bg)
                        Logger.e(
                            "VideoCameraRoomWindowAdapterV2",
                            "set color mic BG failed, color is " + surfaceConfig?.seatBackgroundColor
                        )
                    }
                }
            }
            // A theme icon is used only for an index inside seatIcons, only if isValidImage
            // accepts it, and only on host devices.
            if (seatIndex >= 0 && seatIndex < (surfaceConfig?.seatIcons?.size ?: 0)) {
                val icon = surfaceConfig?.seatIcons?.get(seatIndex)
                if (VoiceLiveTheme.isValidImage(icon) && !isAudience && icon != null) {
                    ImageLoader2.loadImage(guestAvatarEmpty, icon)
                }
            }
            // Any exception from parsing the theme text color is caught and logged, and the
            // previous color stays.
            try {
                tipsText.setTextColor(Color.parseColor(surfaceConfig?.textColor))
            } catch (e: Exception) {
                Logger.e(
                    "VideoCameraRoomWindowAdapterV2",
                    "set color mic failed, color is " + surfaceConfig?.textColor
                )
            }
        }

        /**
         * Does nothing until setApplyingState has cleared isInviting. After that, host devices get
         * the invite or waiting text and the plus icon, the dim is removed, and the theme is
         * reapplied.
         */
        fun bindWaitingState(seatIndex: Int) {
            if (isInviting) return
            if (!isAudience) {
                tipsText.setText(if (isInteracting()) getInviteText() else getWaitingText())
                guestAvatarEmpty.setImageResource(R.drawable.garvinia_icon_apply_plus_new)
            }
            setDimmed(false)
            setBattleState(seatIndex)
        }

        // endregion

        open fun getInviteText(): Int = inviteLinkTextRes
        open fun getInviteFriendText(): Int = inviteFriendTextRes
        open fun getWaitingText(): Int = waitingTextRes

        /** 重置特效与文案 */
        fun resetState() {
            // The effect controller is dropped and the view made invisible. The tip text is reset
            // only while refreshPending is false: audience devices always get the invite text, and
            // host devices get it only when they already hold a seat.
            effectView.controller = null
            UIUtils.setViewVisibility(effectView, View.INVISIBLE)
            if (!refreshPending) {
                if (isAudience) {
                    tipsText.setText(getInviteText())
                } else {
                    tipsText.setText(if (isInteracting()) getInviteText() else getWaitingText())
                }
            }
        }

        /** 设置空态半透明 (不可申请) */
        fun setDimmed(dimmed: Boolean) {
            // The request is stored even when the view is already in that state, so
            // refreshInviteAction can apply it again later.
            isDimmedRequested = dimmed
            if (dimmed) dimView() else restoreAlpha()
        }

        open fun refreshInviteAction() {
            // A running battle always dims the seat. Otherwise the stored request decides.
            if (!isDimmedRequested && !BattleManager.ViewerState.isInBattle()) {
                restoreAlpha()
            } else {
                dimView()
            }
        }

        /** 绑定空麦位 */
        override fun bindGuest(guest: LinkPlayerInfo?, position: Int) {
            // Host devices shift the avatar, shader and tick down 15dp. Margins, tip text,
            // position name and theme follow before the base bind.
            UIUtils.setViewVisibility(tipsText, View.VISIBLE)
            if (!isAudience) {
                avatarView.setLayoutMarginTop(ResUtil.dpToPxInt(15.0f))
                itemView.findViewById<View>(R.id.shader).setLayoutMarginTop(ResUtil.dpToPxInt(15.0f))
                itemView.findViewById<View>(R.id.tick).setLayoutMarginTop(ResUtil.dpToPxInt(15.0f))
            }
            updateMargins(position, this@GuestWindowAdapter.itemCount)
            resetState()
            positionNameView.bindGuest(mGuestList[position], isAudience)
            setBattleState(position)
            super.bindGuest(guest, position)
            // This battle and waiting step is skipped when the chat view injector is on in
            // layoutType 0.
            if (!ChatViewInjectorConfig.isChatViewInjectorEnabled || layoutType != 0) {
                if (BattleManager.ViewerState.isInBattle()) {
                    setApplyingState(position)
                } else {
                    bindWaitingState(position)
                }
                refreshInviteAction()
            }
            // Runs last, so once refreshPending is set the paid-link waiting text overrides
            // whatever text was set above.
            if (refreshPending) tipsText.text = ResUtil.getString(R.string.garvinia_paid_link_waiting_text)
        }

        /**
         * The same CountScope cast as in the seated holder applies. The scope gets the empty icon,
         * the tip text and this holder as its battle host.
         */
        override fun createScopeInstance(): NormalGuestScope2 {
            return SimpleNormalGuestScopeImpl(
                this@GuestWindowAdapter.getScope() as CountScope, guestAvatarEmpty, null, null, tipsText, this
            )
        }

        /** 最后一个麦位去掉底部间距并使用 lastItemHeight 作为高度 */
        open fun updateMargins(position: Int, totalCount: Int) {
            // Only the last position has its bottom margin removed and its height set to
            // lastItemHeight. Every other seat gets a 1dp bottom margin.
            if (position == totalCount - 1) {
                UIUtils.updateLayoutMargin(emptyContainer, -3, -3, -3, 0)
                UIUtils.updateLayout(itemView, -3, lastItemHeight)
            } else {
                UIUtils.updateLayoutMargin(emptyContainer, -3, -3, -3, 1.dpToPxInt())
            }
        }

        open fun dimView() {
            // The guard makes repeat calls do nothing. Icon and text drop to 0.34 alpha.
            if (privIsDimView) return
            privIsDimView = true
            guestAvatarEmpty.alpha = 0.34f
            tipsText.alpha = 0.34f
        }

        fun restoreAlpha() {
            // Only restores after a dim, so the alpha of an undimmed view is never reset.
            if (!privIsDimView) return
            privIsDimView = false
            guestAvatarEmpty.alpha = 1.0f
            tipsText.alpha = 1.0f
        }
    }
    // endregion

    // region 内部类 3: ApplySeatViewHolder

    /**
     * 预申请麦位 VH. 根据连麦状态展示"申请"或"等待同意"按钮.
     */
    open inner class ApplySeatViewHolder(itemView: View, val lastItemHeight: Int) :
        RecyclerView.ViewHolder(itemView), ChangeListener<Int> {

        /**
         * The guest last bound. refreshApplyButton does not read it.
         */
        var info: LinkPlayerInfo? = null

        // Views
        val avatarView: ImageView = itemView.findViewById(R.id.guest_avatar)
        val operateBtn: TextView = itemView.findViewById(R.id.operate_btn)
        val emptyContainer: View = itemView.findViewById(R.id.garvinia_empty_container)
        val emptyBg: HSImageView = itemView.findViewById(R.id.garvinia_empty_bg)
        val positionNameView: PositionNameTv = itemView.findViewById(R.id.tv_position_name)

        /**
         * The adapter position from the last bind, starting at -1. Both button states pass it to
         * onApplyClick.
         */
        var boundPosition: Int = -1

        init {
            // Registered as an observer of the link player state once per holder, so each state
            // change refreshes the button.
            LinkPlayerState.inst().addObserver(this)
        }

        /** 绑定预申请麦位 */
        fun bind(guestInfo: LinkPlayerInfo, position: Int) {
            boundPosition = position
            info = guestInfo

            // The last item gets no bottom margin and the leftover lastItemHeight. Other items get
            // a 2dp bottom margin.
            if (position == this@GuestWindowAdapter.itemCount - 1) {
                UIUtils.updateLayoutMargin(emptyContainer, -3, -3, -3, 0)
                UIUtils.updateLayout(itemView, -3, lastItemHeight)
            } else {
                UIUtils.updateLayoutMargin(emptyContainer, -3, -3, -3, 2.dpToPxInt())
            }
            ImageLoader2.loadImage(avatarView, info?.user?.avatarMedium)
            refreshApplyButton()
            positionNameView.bindGuest(mGuestList[position], isAudience)

            // 麦位主题背景色
            emptyBg.setBackgroundColor(Color.parseColor("#322542"))
            emptyContainer.background = null
            val theme = surfaceConfig
            if (theme != null) {
                val bgColor = theme.seatBackgroundColor
                if (bgColor != null && bgColor.isNotEmpty()) {
                    try {
                        emptyBg.setBackgroundColor(Color.parseColor(surfaceConfig?.seatBackgroundColor))
                        emptyContainer.background = null
                    } catch (e: Exception) {
                        emptyContainer.setBackgroundResource(R.drawable.garvinia_video_fennevan_window_empty_bg)
                        Logger.e(
                            "VideoCameraRoomWindowAdapterV2",
                            "set color mic BG failed, color is " + surfaceConfig?.seatBackgroundColor
                        )
                    }
                }
            }
        }

        /**
         * A state change from LinkPlayerState only redraws the button, whatever the new value is.
         */
        override fun onChanged(value: Int?) {
            refreshApplyButton()
        }

        /** 按连麦状态刷新申请按钮 */
        fun refreshApplyButton() {
            // The old listener is removed before the state is read. State 1 shows the selected
            // waiting-permit style. Any other value shows the bold apply style. Both states send
            // the bound position to onApplyClick.
            operateBtn.setOnClickListener(null)
            val playState = LinkPlayerState.inst().value
            if (playState == 1) {
                // 已申请, 等待同意
                operateBtn.setText(R.string.garvinia_voice_chat_online_apply_waiting_permit)
                operateBtn.setTextColor(Color.parseColor("#FFFFFF"))
                operateBtn.typeface = Typeface.defaultFromStyle(0)
                operateBtn.isSelected = true
                operateBtn.setOnClickListener { callback.onApplyClick(boundPosition) }
            } else {
                operateBtn.isSelected = false
                operateBtn.setText(R.string.garvinia_voice_chat_online_apply)
                operateBtn.setTextColor(Color.parseColor("#161823"))
                operateBtn.typeface = Typeface.defaultFromStyle(1)
                operateBtn.setOnClickListener { callback.onApplyClick(boundPosition) }
            }
        }
    }
    // endregion

    // region GuestCallback 接口
    /**
     * Adapter 回调接口, 由外层页面实现.
     */
    interface GuestCallback {
        /** 需要上屏的 emoji 消息 */
        fun onEmojiMessage(message: EmojiMessage2)

        /** 点击嘉宾窗口 */
        fun onGuestClick(guest: LinkPlayerInfo?)

        /**
         * Carries a seat index and a speaking flag.
         */
        fun onSeatAction(seatIndex: Int, isSpeaking: Boolean)

        /** 点击空麦位 */
        fun onEmptySeatClick(seatIndex: Int, isSpeaking: Boolean)

        /** 点击粉丝值 */
        fun onFanRankClick(guest: LinkPlayerInfo?)

        /** 邀请用户上麦 */
        fun onInviteUser(invitee: User, selected: Boolean)

        /** 申请上麦点击 */
        fun onApplyClick(position: Int)
    }
    // endregion

    companion object {
    }
}

/**
 * Click listener that first gives PatchProxy.proxy the chance to handle the call. If the result
 * reports isSupported, the action is skipped. Otherwise the wrapped action runs.
 */
class FunctionClickListener(private val action: () -> Unit) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The view argument is passed to the proxy only. The action itself takes no arguments.
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(v), this,
                changeQuickRedirect, false, 21194
            ).isSupported
        ) {
            return
        }
        action.invoke()
    }
}

/**
 * Function form of the same wrapper, for APIs that take a (View) -> Unit. The action runs only
 * when PatchProxy does not report the call as supported.
 */
class ViewClickFunction(private val action: () -> Unit) : (View) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(p1: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(p1), this,
                changeQuickRedirect, false, 21195
            ).isSupported
        ) {
            return
        }
        action.invoke()
    }
}

/**
 * Same as ViewClickFunction with its own proxy id: the action runs unless PatchProxy reports the
 * call as supported.
 */
class ViewInvokeFunction(private val action: () -> Unit) : (View) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(p1: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(p1), this,
                changeQuickRedirect, false, 21196
            ).isSupported
        ) {
            return
        }
        action.invoke()
    }
}
