package app.interact.fennevan

import android.content.Context
import android.graphics.Path
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.interact.model.GuestBattleInfo
import app.live.frequency.PathCache
import app.live.events.ProgressHolder
import app.live.flag.FrameSaver
import app.live.ktv.guest.GuestListAdapter
import app.live.message.OrderInfo
import app.live.player.state2.LinkPlayerState
import app.live.room.config.GridSceneData
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import app.sytato.model.SeatState
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.position.LinkPositionManager
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.evronex.ui.ClipImageView
import com.bytedance.android.livehostapi.business.IHostSocial
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.avframework.livestreamv2.core.interact.model.Region

/**
 * The base of the equal-talk video rooms, where every guest gets a window of the same grid.
 * Subclasses: EqualFenneVanWidget (talk-room type 13, which the guest widget builds) and renberex's
 * EqualFenneVanWindowManager (type 9). HeightReadyListener and PkSocialSetupAction call it too.
 *
 * - The provider's online guests, in window order (onWindowListUpdated may reorder them), go into
 *   the grid list of [contentLayout] through the adapter that the subclass makes (createAdapter).
 * - Their interact ids give getUserIndex, which the subclass's buildRegionConfig lays the SEI
 *   regions out by.
 * - Only the singer's seat animation shows (updateSingerInfo).
 * - A tap on an empty window opens the host's friend invite (PkSocialSetupAction) or moves a
 *   linked user there (updateLinkPosition).
 * - The grid's height goes to the room once it is laid out (HeightReadyListener).
 */
abstract class BaseEqualFenneVan(
    @JvmField val room: Room,
    @JvmField val isHost: Boolean,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val context: Context,
    @JvmField val dataCenter: DataCenter,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val callback: EvroNexView.EvroNexProvider,
    @JvmField val frameSaver: FrameSaver?,
    @JvmField val interactEmojiLayout: View
) : EvroNexView, GuestListAdapter.GuestActionListener {

    /** The owner of the friend-invite card that an empty window opens (PkSocialSetupAction fills it). */
    inner class PkOwner {
        val fenneVan: BaseEqualFenneVan
            get() = this@BaseEqualFenneVan
    }

    /** The talk-room type of the layout (13: one large window and a grid, 9: a 3×3 grid). */
    abstract val fenneVanType: Int

    /** The divider of the grid's windows. */
    abstract val itemDecoration: DrawableDecoration

    /** The grid's distance from the top of the room, in dp. */
    abstract fun getTopOffset(): Int

    /**
     * Sizes and places the SEI region of each guest in [list]; the window index of each placed
     * guest goes into [posMap].
     */
    abstract fun buildRegionConfig(list: List<Region>, posMap: MutableMap<String, Int>): Int

    /** Makes the grid's adapter for [list] (the windows) with the locked seats of [lockList]. */
    abstract fun createAdapter(list: List<LinkPlayerInfo>, lockList: List<SeatState>): GuestListAdapter

    /** The grid of the guests' windows (found in [contentLayout] by start). */
    @JvmField
    var userWindowList: RecyclerView? = null

    /** The grid's adapter, made by createAdapter on the first refresh. */
    @JvmField
    var linkWindowAdapter: GuestListAdapter? = null

    /** The seat animations (link success, emoji) of the windows. */
    val emojiManager: SeatAnimationManager by lazy { SeatAnimationManager(fenneVanType) }

    /** The follow hints of the windows. */
    @JvmField
    val emojiMsgHandler: FollowHintAnimManager = FollowHintAnimManager(room, dataCenter)

    /** The interact ids shown, in window order. */
    protected val userIds = ArrayList<String>()

    @JvmField
    var paused: Boolean = false

    /** The clip background behind the windows (dynamic_clip_background of [contentLayout], when it has one). */
    @JvmField
    var clipBackground: ClipImageView? = null

    /** Whether the clip background follows the windows; setDynamicClipBackground turns it on. */
    @JvmField
    var isDynamicClipEnabled: Boolean = false

    /** The windows' paths by window index, which the clip is made of (EqualFenneVanWindowManager's grid). */
    @JvmField
    var clipPathProvider: PathCache? = null

    /** The windows last shown, which the clip follows. */
    @JvmField
    var currentWindowList: List<LinkPlayerInfo>? = null

    /** Turns the clip background on or off, cut by the windows' paths of [provider]. */
    fun setDynamicClipBackground(enabled: Boolean, provider: PathCache?) {
        isDynamicClipEnabled = enabled
        clipPathProvider = provider
        clipBackground?.visibility = if (enabled) View.VISIBLE else View.GONE
        clipBackground?.mClipPath = null
        currentWindowList?.let { updateClipPath(it) }
    }

    /**
     * The clip is the union of the paths of the windows that hold a guest without video (not
     * blocked: buildRegionConfig shows video only for blocked regions), so the room background
     * shows through them, as VideoTeamWidget's clip does.
     */
    fun updateClipPath(list: List<LinkPlayerInfo>) {
        if (!isDynamicClipEnabled) return
        val provider = clipPathProvider ?: return
        val path = Path()
        list.forEachIndexed { index, info ->
            if (info.user != null && !isBlocked(info.interactId)) {
                path.addPath(provider.getPath(index))
            }
        }
        clipBackground?.mClipPath = path
    }

    /** The windows were laid out anew (their size or place changed); subclasses rebuild their clip paths. */
    open fun onClipChanged() {
    }

    /** A guest battle ended with [battleInfo]; subclasses redraw what the result changes. */
    open fun onBattleResult(battleInfo: GuestBattleInfo) {
    }

    /**
     * The windows are about to show [windowList] (the online guests, in the provider's order,
     * never empty); a subclass may reorder it in place. Nothing is changed here.
     */
    open fun onWindowListUpdated(windowList: MutableList<LinkPlayerInfo>) {
    }

    /** Only the seat of the guest who sings [info]'s song shows its animation; null hides them all. */
    open fun updateSingerInfo(info: OrderInfo?) {
        emojiManager.updateSeatUsers(info)
    }

    /** Moves the current (linked) user to the window at [uid], the window's position. */
    open fun updateLinkPosition(uid: Long) {
        LinkPositionManager.start(room).changePosition(uid.toInt())
    }

    /** The user id of the online guest with the interact id [interactId], or 0. */
    fun getUserIdByName(interactId: String?): Long =
        callback.getOnlineList().firstOrNull { it.interactId == interactId }?.user?.id ?: 0L

    /** Tells the room the equal-talk layout is shown, [height] px high (LivePlayFragment reads it). */
    fun sendFennevanStateChange(height: Int) {
        val state = ProgressHolder(0)
        state.total = height
        dataCenter.put("cmd_equal_fennevan_state_change", state)
        // The grid has its size now, so the clip follows its windows.
        onClipChanged()
    }

    /** Takes the online guests into the windows. */
    private fun updateWindows() {
        if (paused) return
        val windowList = ArrayList(callback.getOnlineList())
        // The subclasses read the first window, so an empty list is not handed to them.
        if (windowList.isNotEmpty()) {
            onWindowListUpdated(windowList)
        }
        currentWindowList = windowList
        updateClipPath(windowList)
        userIds.clear()
        for (info in windowList) {
            info.interactId?.let { if (it.isNotEmpty() && it != "0") userIds.add(it) }
        }
        val adapter = linkWindowAdapter
        if (adapter == null) {
            if (userWindowList != null) {
                linkWindowAdapter = createAdapter(windowList, emptyList())
            }
        } else {
            adapter.updateGuestList(windowList)
        }
        callback.invalidateSei()
    }

    override fun start() {
        userWindowList = contentLayout.findViewById(R.id.rv_blinddate_window)
        clipBackground = contentLayout.findViewById(R.id.dynamic_clip_background)
        contentLayout.visibility = View.VISIBLE
        contentLayout.viewTreeObserver?.addOnGlobalLayoutListener(HeightReadyListener(this))
        onStart()
    }

    override fun onStart() {
        paused = false
        updateWindows()
    }

    override fun release() {
        emojiManager.clearSeatViews()
        emojiMsgHandler.release()
        userWindowList?.adapter = null
        linkWindowAdapter = null
        userIds.clear()
        // 1: the equal-talk layout is gone.
        dataCenter.put("cmd_equal_fennevan_state_change", ProgressHolder(1))
    }

    override fun setUserState(uid: String, isOnline: Boolean) {
        updateWindows()
    }

    override fun updateTimestamps(lastSpeakTimestamptableView: Map<String, Long>) {
    }

    override fun isOnline(): Boolean = containsUser(callback.getCurrentUserId())

    override fun onResume() {
        paused = false
        updateWindows()
    }

    override fun hide() {
        contentLayout.visibility = View.GONE
    }

    override fun clearCache() {
    }

    override fun pause() {
        paused = true
    }

    /** Puts [view] in the window of [uid]; a null view takes the window's view away. */
    override fun bindView(uid: String, view: View?) {
        if (view == null) {
            callback.getViewMap().remove(uid)
        } else {
            callback.getViewMap()[uid] = view
        }
        linkWindowAdapter?.notifyDataSetChanged()
    }

    override fun getSurfaceView(): SurfaceView? =
        callback.getViewMap()[callback.getCurrentUserId()] as? SurfaceView

    override fun removeUser(uid: String) {
        updateWindows()
    }

    override fun addUser(customUid: String) {
        updateWindows()
    }

    override fun containsUser(userId: String?): Boolean = userIds.contains(userId)

    override fun getUserIndex(userId: String?): Int = userIds.indexOf(userId)

    override fun refresh() {
        updateWindows()
    }

    /** A guest whose audio is muted counts as blocked. */
    override fun isBlocked(uid: String?): Boolean = callback.getMuteStates()[uid] == true

    override fun dispatchTouch(dragView: View?, event: MotionEvent?) {
        if (event != null) {
            userWindowList?.dispatchTouchEvent(event)
        }
    }

    /** An emoji of the room's grid scene is to be shown: the emoji layer comes up. */
    override fun showEmoji(gridSceneData: GridSceneData?) {
        interactEmojiLayout.visibility = View.VISIBLE
    }

    override fun updateStates(changedUids: Array<String>, isOnlines: BooleanArray) {
        updateWindows()
    }

    override fun reset() {
        userIds.clear()
        updateWindows()
    }

    /** The guest widget hands a kicked guest over: the windows drop the guest. */
    open fun onUserKicked(userId: Long) {
        updateWindows()
    }

    /** A tap on a guest's window opens the guest's profile card. */
    override fun onGuestClick(guest: LinkPlayerInfo, position: Int) {
        guest.user?.let { dataCenter.put("cmd_show_user_profile", UserProfileEvent(it.id)) }
    }

    /**
     * The host who taps an empty window opens the friend-invite page, whose card PkSocialSetupAction
     * fills; a linked user who taps one moves there.
     */
    override fun onEmptySeatClick(position: Int) {
        if (isHost) {
            ServiceLocator.getService(IHostSocial::class.java)
                ?.showInviteFriendActivity(context, PkSocialSetupAction(PkOwner()))
        } else if (LinkPlayerState.inst().value == 2) {
            updateLinkPosition(position.toLong())
        }
    }
}
