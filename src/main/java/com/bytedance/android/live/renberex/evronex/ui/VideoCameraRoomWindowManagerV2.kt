package com.bytedance.android.live.renberex.evronex.ui

import android.content.Context
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.interact.fennevan.EvroNexView
import app.live.flag.FrameSaver
import app.live.room.config.GridSceneData
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The window manager of a video talk room (the new camera layout, "cameraroom_new"): shows each
 * guest's video view (the provider's view map, keyed by the guest's interact id) in a window of a
 * vertical list laid over the room's content view, in the order the guests are added, and keeps
 * their online state. Written from its callers: the guest widget (EvroNexRoomGuestWidget builds
 * it for talk-room version 10, starts, hides and binds views through EvroNexView, and hands it
 * the kicked guests), its KTV and talk subclasses (EvroNexWindowManager: setupWindows,
 * updateWindows, release, getLayoutType, the window config's ready flag, the recycler view, the
 * guest-list callback), the invite sheet's action (SocialSheetAction, through InviteHandler) and
 * its list's layout manager (VideoCameraRoomWindowManagerV2AdjustLayoutManager).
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
) : EvroNexView {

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

    /** Makes the window list over the content view, once. */
    open fun setupWindows() {
        if (recyclerView != null) {
            return
        }
        val list = RecyclerView(context)
        list.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        list.itemAnimator = null
        list.layoutManager = VideoCameraRoomWindowManagerV2AdjustLayoutManager(
            context, LinearLayoutManager.VERTICAL, false, this, 0
        )
        list.adapter = windowAdapter
        contentView.addView(list)
        recyclerView = list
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
        recyclerView?.let { contentView.removeView(it) }
        recyclerView = null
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
