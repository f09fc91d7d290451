package com.bytedance.android.live.renberex.evronex.ui

import android.content.Context
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.InjectorRegistry
import app.chat.holder.RecyclerItemInjector
import app.common.util.ScreenUtils2
import app.interact.fennevan.EvroNexView
import app.live.ktv.guest.GuestWindowAdapter
import app.live.message.EmojiMessage2
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import app.live.sytato.util.EvroNexLayout
import app.live.flag.FrameSaver
import app.live.room.config.GridSceneData
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable

/**
 * The window manager of a video talk room (the new camera layout, "cameraroom_new"): shows each
 * guest's video view (the provider's view map, keyed by the guest's interact id) in a window of a
 * vertical list laid over the room's content view, in the order the guests are added, and keeps
 * their online state. Its callers: the guest widget (EvroNexRoomGuestWidget builds
 * it for talk-room version 10, starts, hides and binds views through EvroNexView, and hands it
 * the kicked guests), its KTV and talk subclasses (EvroNexWindowManager: setupWindows,
 * updateWindows, release, getLayoutType, the window config's ready flag, the recycler view, the
 * guest-list callback), the invite sheet's action (SocialSheetAction, through InviteHandler) and
 * its list's layout manager (VideoCameraRoomWindowManagerV2AdjustLayoutManager).
 * A subclass that makes a seat adapter (createSeatAdapter: KtvRoomWindowManager's KTV seats,
 * EvroNexWindowManager's talk windows) gets the seats instead of the plain windows: the online
 * guests followed by empty seats up to getMaxSeats, in getSpanCount columns, fed through its
 * eventListener; this manager is the adapter's GuestCallback (emoji, profile, invite).
 */
open class VideoCameraRoomWindowManagerV2(
    @JvmField val room: Room,
    @JvmField val isPortrait: Boolean,
    @JvmField val contentView: ConstraintLayout,
    @JvmField val context: Context,
    @JvmField val dataCenter: DataCenter,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val callBack: EvroNexView.EvroNexProvider,
    @JvmField val frameSaver: FrameSaver?,
    @JvmField val interactEmojiLayout: View?
) : EvroNexView, GuestWindowAdapter.GuestCallback {

    /** Whether the windows are laid out and may show the guests. */
    class WindowConfig {
        @JvmField
        var ready: Boolean = false
    }

    private val windowConfig = WindowConfig()

    /**
     * The owner of the friend-invite sheet that an empty window opens (SocialSheetAction fills the
     * sheet's invite card with this manager's room).
     */
    inner class InviteHandler {
        val outer: VideoCameraRoomWindowManagerV2
            get() = this@VideoCameraRoomWindowManagerV2
    }

    /**
     * Takes the room's online guest list into the windows; a subclass hears of each guest in it
     * (onUserChanged).
     */
    abstract inner class GuestListCallback {
        protected abstract fun onUserChanged(user: User?)

        fun updateOnlineList(list: List<LinkPlayerInfo>) {
            userIds.clear()
            for (info in list) {
                info.interactId?.let { if (it.isNotEmpty() && it != "0") userIds.add(it) }
                onUserChanged(info.user)
            }
            updateWindows()
        }
    }

    /** The callback that takes the online list in, when the subclass has one. */
    open fun getGuestListCallback(): GuestListCallback? = null

    /** The list of the guests' windows, made by setupWindows. */
    @JvmField
    var recyclerView: RecyclerView? = null

    /** Set when a refresh was asked before the windows existed; setupWindows applies it. */
    @JvmField
    var needRefresh: Boolean = false

    /** The interact ids shown, in window order. */
    protected val userIds = ArrayList<String>()

    /** The online state per interact id, as setUserState and updateStates last gave it. */
    protected val onlineStates = HashMap<String, Boolean>()

    /** The last speaking time per interact id. */
    protected val speakTimestamps = HashMap<String, Long>()

    @JvmField
    var paused: Boolean = false

    private val windowAdapter = WindowAdapter()

    fun getWindowConfig(): WindowConfig = windowConfig

    /** The layout type this manager lays the talk room out in (10: the video camera room). */
    open fun getLayoutType(): Int = 10

    /**
     * The guests' seat adapter, made by createSeatAdapter in setupWindows when a subclass makes
     * one (the KTV and talk window managers); without it the plain windows of WindowAdapter show.
     */
    @JvmField
    var guestAdapter: GuestWindowAdapter? = null

    /** Finds the injectors held by the seat holders of guestAdapter's list. */
    internal var itemInjector: InjectorRegistry? = null

    /** The window layout worked out from the player's size, made by setupWindows. */
    @JvmField
    var evroNexLayout: EvroNexLayout? = null

    /** The follow-hint animations of the guests' seats, shared with the seat adapter. */
    @JvmField
    val pkHelper: FollowHintAnimManager = FollowHintAnimManager(room, dataCenter)

    /** The seat animations (link success, city effects) of this manager's seat layout. */
    val seatAnimationManager: SeatAnimationManager? by lazy { createSeatAnimManager() }

    /** Subscriptions that live as long as the windows; cleared by release. */
    @JvmField
    val disposables = CompositeDisposable()

    /** The room's background image behind the seats (setKtvBackground fills it). */
    @JvmField
    var backgroundView: HSImageView? = null

    /** The strip at the top of the seats holding the top background (talk_room_top_bg). */
    @JvmField
    var topRoot: View? = null

    /** The host of playerView, laid over the content view. */
    private var playerHost: FrameLayout? = null

    /**
     * The area of the room's video that the windows line up with; setupWindows sizes it to
     * getPlayerSize and centres it.
     */
    val playerView: View by lazy {
        val host = FrameLayout(context)
        host.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        contentView.addView(host, 0)
        playerHost = host
        val view = View(context)
        host.addView(
            view,
            createPlayerLayoutParams(contentView) ?: FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        view
    }

    /** Hears the seat list change and passes it to the seat adapter. */
    open inner class SeatListener {
        /** The whole seat list is new: the adapter diffs it against the shown one. */
        open fun onGuestListChanged(guestList: List<LinkPlayerInfo>) {
            guestAdapter?.setGuestList(guestList)
        }

        /** A guest came in at [position]: the list shows it. */
        open fun onGuestInserted(position: Int, guestList: List<LinkPlayerInfo>) {
            guestAdapter?.setGuestList(guestList)
            recyclerView?.scrollToPosition(clampNonNegative(position, guestList.size - 1))
        }
    }

    /** The listener the seat list changes go to. */
    open val eventListener: SeatListener = SeatListener()

    /** The number of seats the layout has; the online guests are followed by empty seats. */
    open fun getMaxSeats(): Int = 9

    /** The seat layout type of the seat animations. */
    open fun getSeatLayoutType(): Int = getLayoutType()

    /** The seats a row; 1 lays the windows in a single column. */
    open fun getSpanCount(): Int = 1

    /** Sets the room's background image; the plain windows have none. */
    open fun setKtvBackground() {
    }

    /** Sets the background of the top strip; the plain windows have none. */
    open fun setTopBackground() {
    }

    /** Whether the guest of interact id [userId] is speaking (online and not muted). */
    open fun isUserSpeaking(userId: String?): Boolean =
        onlineStates[userId] == true && !isBlocked(userId)

    /**
     * Makes the seat adapter over [guestList]; null keeps the plain windows (the subclasses with
     * seats make theirs).
     */
    open fun createSeatAdapter(
        guestList: List<LinkPlayerInfo>,
        videoCameraRoomWindowManagerV2: VideoCameraRoomWindowManagerV2,
        surfaceViewMap: Map<String, View>,
        isFreeChat: Boolean,
        it: EvroNexLayout,
        seatAnimManager: SeatAnimationManager,
    ): GuestWindowAdapter? = null

    /** Makes the seat animation manager of this seat layout. */
    open fun createSeatAnimManager(): SeatAnimationManager? = SeatAnimationManager(getSeatLayoutType())

    /** [pos] when it is a position, else [fallback]. */
    open fun clampNonNegative(pos: Int, fallback: Int): Int = if (pos >= 0) pos else fallback

    /** The layout params of playerView in its host; null lets it fill the host. */
    open fun createPlayerLayoutParams(ownerView: View?): FrameLayout.LayoutParams? = null

    /**
     * The player's size: the screen's width, and the height the stream's aspect gives it (the
     * screen's height when the stream has no size).
     */
    open fun getPlayerSize(): Pair<Int, Number> {
        val width = ScreenUtils2.getSystemScreenWidth()
        val extra = room.getStreamUrlExtraSafely()
        val height = if (extra.getWidth() > 0) {
            width.toLong() * extra.getHeight() / extra.getWidth()
        } else {
            ScreenUtils2.getSystemScreenHeight().toLong()
        }
        return Pair(width, height)
    }

    /** The windows' list was laid out anew with [layoutParams]; the plain windows tell no one. */
    open fun notifyPlayerViewChange(layoutParams: ConstraintLayout.LayoutParams) {
    }

    /** The seat list: the online guests, then empty seats up to getMaxSeats. */
    protected open fun buildSeatList(): List<LinkPlayerInfo> {
        val list = ArrayList<LinkPlayerInfo>(callBack.getOnlineList())
        while (list.size < getMaxSeats()) {
            list.add(LinkPlayerInfo())
        }
        return list
    }

    /** Makes the window list over the content view when there is none. */
    protected fun ensureRecyclerView(): RecyclerView {
        recyclerView?.let { return it }
        val list = RecyclerView(context)
        val params = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        list.layoutParams = params
        list.itemAnimator = null
        contentView.addView(list)
        recyclerView = list
        return list
    }

    init {
        ensureRecyclerView()
    }

    /**
     * Lays the windows out: with a seat adapter, the seats in a grid of getSpanCount columns over
     * the room's backgrounds; otherwise the plain vertical list of windows.
     */
    open fun setupWindows() {
        val list = ensureRecyclerView()
        if (guestAdapter == null) {
            val size = getPlayerSize()
            val extra = room.getStreamUrlExtraSafely()
            // A stream without a size is laid out on the player's own size.
            val hasVideoSize = extra.getWidth() > 0 && extra.getHeight() > 0
            val layout = EvroNexLayout(
                size.first, size.second.toInt(),
                if (hasVideoSize) extra.getWidth() else size.first,
                if (hasVideoSize) extra.getHeight() else size.second.toInt(),
                true, isPortrait
            )
            evroNexLayout = layout
            val animManager = seatAnimationManager
            if (animManager != null) {
                guestAdapter = createSeatAdapter(
                    ArrayList(), this, callBack.getViewMap(), isPortrait, layout, animManager
                )
            }
        }
        val adapter = guestAdapter
        if (adapter != null) {
            if (backgroundView == null) {
                val background = HSImageView(context)
                background.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                contentView.addView(background, 0)
                backgroundView = background
            }
            if (topRoot == null) {
                val top = FrameLayout(context)
                val topParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                topParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                top.layoutParams = topParams
                val topBg = View(context)
                topBg.id = R.id.talk_room_top_bg
                top.addView(
                    topBg,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        context.resources.getDimensionPixelSize(R.dimen.r46b_ktvwin_top_bg_height)
                    )
                )
                contentView.addView(top, 1)
                topRoot = top
            }
            setKtvBackground()
            setTopBackground()
            itemInjector = RecyclerItemInjector(list, adapter)
            list.adapter = adapter
            list.layoutManager = if (getSpanCount() > 1) {
                GridLayoutManager(context, getSpanCount())
            } else {
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            (list.layoutParams as? ConstraintLayout.LayoutParams)?.let { notifyPlayerViewChange(it) }
        } else {
            list.adapter = windowAdapter
            list.layoutManager = VideoCameraRoomWindowManagerV2AdjustLayoutManager(
                context, LinearLayoutManager.VERTICAL, false, this, 0
            )
        }
        windowConfig.ready = true
        if (needRefresh) {
            needRefresh = false
            updateWindows()
        }
    }

    /** Shows the current guests in the windows again. */
    open fun updateWindows() {
        if (recyclerView == null) {
            needRefresh = true
            return
        }
        if (guestAdapter != null) {
            eventListener.onGuestListChanged(buildSeatList())
            return
        }
        windowAdapter.notifyDataSetChanged()
    }

    /** The guest [userId] was kicked off the link: its window goes. */
    open fun onUserKicked(userId: Long) {
        callBack.getOnlineList().firstOrNull { it.user?.id == userId }?.interactId?.let {
            removeUser(it)
        }
    }

    override fun setUserState(uid: String, isOnline: Boolean) {
        onlineStates[uid] = isOnline
        if (isOnline) {
            addUser(uid)
        } else {
            removeUser(uid)
        }
    }

    override fun start() {
        ensureRecyclerView()
        setupWindows()
        contentView.visibility = View.VISIBLE
        val guestListCallback = getGuestListCallback()
        if (guestListCallback != null) {
            guestListCallback.updateOnlineList(callBack.getOnlineList())
        } else {
            for (info in callBack.getOnlineList()) {
                info.interactId?.let { if (it.isNotEmpty() && it != "0") addUser(it) }
            }
        }
        onStart()
    }

    override fun onStart() {
        paused = false
        updateWindows()
    }

    override fun release() {
        disposables.clear()
        recyclerView?.let { contentView.removeView(it) }
        recyclerView = null
        guestAdapter = null
        itemInjector = null
        backgroundView?.let { contentView.removeView(it) }
        backgroundView = null
        topRoot?.let { contentView.removeView(it) }
        topRoot = null
        playerHost?.let { contentView.removeView(it) }
        windowConfig.ready = false
        userIds.clear()
        onlineStates.clear()
        speakTimestamps.clear()
    }

    override fun updateTimestamps(lastSpeakTimestamptableView: Map<String, Long>) {
        speakTimestamps.putAll(lastSpeakTimestamptableView)
    }

    override fun isOnline(): Boolean = containsUser(callBack.getCurrentUserId())

    override fun onResume() {
        paused = false
        updateWindows()
    }

    override fun hide() {
        contentView.visibility = View.GONE
    }

    override fun clearCache() {
        speakTimestamps.clear()
    }

    override fun pause() {
        paused = true
    }

    /** Puts [view] in the window of [uid]; a null view takes the window's view away. */
    override fun bindView(uid: String, view: View?) {
        if (view == null) {
            callBack.getViewMap().remove(uid)
        } else {
            callBack.getViewMap()[uid] = view
        }
        updateWindows()
    }

    override fun getSurfaceView(): SurfaceView? =
        callBack.getViewMap()[callBack.getCurrentUserId()] as? SurfaceView

    override fun removeUser(uid: String) {
        if (userIds.remove(uid)) {
            updateWindows()
        }
    }

    override fun addUser(customUid: String) {
        if (!userIds.contains(customUid)) {
            userIds.add(customUid)
            updateWindows()
        }
    }

    override fun containsUser(userId: String?): Boolean = userIds.contains(userId)

    override fun getUserIndex(userId: String?): Int = userIds.indexOf(userId)

    override fun refresh() {
        updateWindows()
    }

    /** A guest whose audio is muted counts as blocked. */
    override fun isBlocked(uid: String?): Boolean = callBack.getMuteStates()[uid] == true

    override fun dispatchTouch(dragView: View?, event: MotionEvent?) {
        if (event != null) {
            recyclerView?.dispatchTouchEvent(event)
        }
    }

    /** An emoji of the room's grid scene is to be shown: the emoji layer comes up. */
    override fun showEmoji(gridSceneData: GridSceneData?) {
        interactEmojiLayout?.visibility = View.VISIBLE
    }

    override fun updateStates(changedUids: Array<String>, isOnlines: BooleanArray) {
        for (i in changedUids.indices) {
            if (i < isOnlines.size) {
                setUserState(changedUids[i], isOnlines[i])
            }
        }
    }

    override fun reset() {
        userIds.clear()
        onlineStates.clear()
        updateWindows()
    }

    /** An emoji sent on a seat goes to the comment list. */
    override fun onEmojiMessage(message: EmojiMessage2) {
        dataCenter.put("cmd_show_dynamic_emoji_in_comment", message)
    }

    /** A tap on a guest's window opens the guest's profile card. */
    override fun onGuestClick(guest: LinkPlayerInfo?) {
        guest?.user?.let { dataCenter.put("cmd_show_user_profile", UserProfileEvent(it.id)) }
    }

    override fun onSeatAction(seatIndex: Int, isSpeaking: Boolean) {
    }

    override fun onEmptySeatClick(seatIndex: Int, isSpeaking: Boolean) {
    }

    override fun onFanRankClick(guest: LinkPlayerInfo?) {
    }

    /** An empty seat's invite card invites the chosen user (the guest widget sends the invite). */
    override fun onInviteUser(invitee: User, selected: Boolean) {
        dataCenter.put("cmd_video_talk_invite", invitee)
    }

    override fun onApplyClick(position: Int) {
    }

    /** One window a guest: a frame holding the guest's video view. */
    inner class WindowAdapter : RecyclerView.Adapter<WindowHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WindowHolder {
            val frame = FrameLayout(parent.context)
            frame.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return WindowHolder(frame)
        }

        override fun onBindViewHolder(holder: WindowHolder, position: Int) {
            holder.bind(callBack.getViewMap()[userIds[position]])
        }

        override fun getItemCount(): Int = userIds.size
    }

    class WindowHolder(private val frame: FrameLayout) : RecyclerView.ViewHolder(frame) {
        fun bind(view: View?) {
            frame.removeAllViews()
            if (view != null) {
                (view.parent as? ViewGroup)?.removeView(view)
                frame.addView(
                    view,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }
}
