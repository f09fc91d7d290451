/*
 * Builds the seat views for a grid of guest seats. It picks a layout for each view type and scales
 * text, icon and avatar sizes by viewMode. filterGuests moves the first enlarged guest to the
 * front of the list in place. It also fills positionMap so that getRealPosition can map a shown
 * position back to that guest's index before the move. When the enlarged seat passes to or from
 * the current user, LannoLorService is dismissed. The inner GuestViewHolder sizes its views by
 * isLarge and viewMode, and uses targetUserId, when set, to decide who counts as room owner.
 */
package app.live.ktv.guest

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import com.bytedance.thanos.v2.util.ViewUtils
import app.link.event.SytaToReporter
import app.live.player.state2.LinkPlayerState
import app.sytato.platform.model.LinkPlayerInfo
import app.live.ktv.linkutil.KtvLinkHelper
import live.lannolor.LannoLorService
import app.live.sytato.report.GuestListHelper
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import app.error.ErrorReporter
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.SeatAnimationView
import com.bytedance.android.live.liveinteract.videotalk.battle.GuestBattleSeatEffectView
import com.bytedance.android.livesdk.common.AnchorPauseTipsView
import com.bytedance.common.utility.Logger

class GuestListAdapter2(
    mGuestList: List<LinkPlayerInfo>,
    mSeatAnimManager: SeatAnimationManager,
    mFollowHintAnimManager: FollowHintAnimManager,
    listener: GuestListAdapter.GuestActionListener? = null,
    surfaceCache: Map<String, View>? = null,
    isHostView: Boolean = false,
    itemWidth: Int = 0,
    itemHeight: Int = 0,
    viewMode: Int = 0,
) : GuestListAdapter(
        mGuestList, mSeatAnimManager, mFollowHintAnimManager,
        listener, null, isHostView, viewMode, surfaceCache = surfaceCache
    ) {

    // The callers (NineWindowLayout, EqualFenneVanWidget) give the seat size they laid out: a
    // quarter of the grid's width and height.
    init {
        // Only positive arguments replace the size; 0, the default, keeps whatever value the
        // superclass already holds.
        if (itemWidth > 0) this.itemWidth = itemWidth
        if (itemHeight > 0) this.itemHeight = itemHeight
    }

    /**
     * When above 0, isRoomOwner compares each seat's user id against this instead of asking the
     * superclass; 0 leaves the superclass rule in force.
     */
    var targetUserId = 0L
    /**
     * The enlarged guest found by the last filterGuests call, kept so the next call can tell
     * whether the enlarged seat changed hands.
     */
    var activeGuest: LinkPlayerInfo? = null
    /**
     * Maps a shown position to the index the guest had before filterGuests moved it. It is cleared
     * on every filter and stays empty when no guest is enlarged.
     */
    val positionMap = mutableMapOf<Int, Int>()

    override fun getItemViewType(position: Int): Int {
        // Type 3, the large seat, is used only at position 0 and only when that entry has a user.
        // Every other case takes the superclass type, which onCreateViewHolder turns into an empty
        // seat (0), a pre-link seat (2) or a normal guest seat (anything else).
        return if (position == 0 && guestList[position].user != null) 3 else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_video_equal_fennevan_window_c_empty_stub, parent, false)
                view.layoutParams.width = itemWidth
                view.layoutParams.height = itemHeight
                // Modes 1 and 2 shrink the tips text to 6sp and the plus and lock icons to 16dp
                // and 20dp. Mode 4 only sets the text to 8sp, and other modes keep the layout's
                // sizes.
                if (viewMode == 1 || viewMode == 2) {
                    view.findViewById<TextView>(R.id.tv_empty_tips).apply {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6F)
                    }
                    view.findViewById<ImageView>(R.id.plus).layoutParams.width = ScreenUtils2.dpToPxInt(16F)
                    view.findViewById<ImageView>(R.id.plus).layoutParams.height = ScreenUtils2.dpToPxInt(16F)
                    view.findViewById<ImageView>(R.id.iv_lock).layoutParams.width = ScreenUtils2.dpToPxInt(20F)
                    view.findViewById<ImageView>(R.id.iv_lock).layoutParams.height = ScreenUtils2.dpToPxInt(20F)
                } else if (viewMode == 4) {
                    view.findViewById<TextView>(R.id.tv_empty_tips).apply {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F)
                    }
                }
                GuestListAdapter.EmptySeatViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_video_equal_fennevan_window_c_large_guest_stub, parent, false)
                // The large seat spans two normal columns and four normal rows. With itemWidth 270
                // and itemHeight 120 it is 540 by 480 pixels.
                view.layoutParams.width = itemWidth * 2
                view.layoutParams.height = itemHeight * 4 // 大尺寸条目
                if (viewMode == 1 || viewMode == 2) {
                    view.findViewById<TextView>(R.id.guest_name).apply {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6F)
                    }
                } else if (viewMode == 4) {
                    view.findViewById<TextView>(R.id.guest_name).apply {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F)
                    }
                }
                // true marks the holder as the large seat; adjustViewSize and bindPositionView
                // both read that flag.
                GuestViewHolder(view, true)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_video_c_equal_fennevan_window_pre_sytato_stub, parent, false)
                // The pre-link seat gets only the grid size, with no per-mode text or icon
                // scaling.
                view.layoutParams.width = itemWidth
                view.layoutParams.height = itemHeight
                GuestListAdapter.PreLinkViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_video_equal_fennevan_window_c_guest_stub, parent, false)
                view.layoutParams.width = itemWidth
                view.layoutParams.height = itemHeight
                if (viewMode == 1 || viewMode == 2) {
                    view.findViewById<TextView>(R.id.guest_name).apply {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6F)
                    }
                } else if (viewMode == 4) {
                    view.findViewById<TextView>(R.id.guest_name).apply {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8F)
                    }
                }
                // The animation view is looked up as nullable and only given its 56dp square when
                // the layout has one.
                val animView: SeatAnimationView? = view.findViewById(R.id.seat_anim_view)
                if (animView != null) {
                    animView.animWidth = ScreenUtils2.dpToPxInt(56F)
                    animView.animHeight = ScreenUtils2.dpToPxInt(56F)
                }
                GuestViewHolder(view, false)
            }
        }
        // With attachToRoot false, a freshly inflated view has no parent. If one is found anyway,
        // the holder class, parent class and view type are logged and reported, but the holder is
        // still returned. Any exception from this check is printed and swallowed, so it cannot
        // stop view creation.
        try {
            if (holder.itemView.parent != null) {
                val msg = StringBuffer().apply {
                    append("onCreateViewHolder getParent() != null crash hook,")
                    append(" holder ${holder.javaClass.name}")
                    append(" parent ${parent.javaClass.name}")
                    append(" viewType $viewType")
                }.toString()
                Logger.w("findViewHolderCrash", msg)
                ErrorReporter.report(msg)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    override fun getRealPosition(position: Int): Int {
        // Positions missing from the map pass through unchanged; that is every position when no
        // guest is enlarged.
        return positionMap[position] ?: position
    }

    override fun filterGuests(linkList: MutableList<LinkPlayerInfo>) {
        positionMap.clear()
        // 找出放大的位置
        var enlargeIndex = 0
        var enlargeGuest: LinkPlayerInfo? = null
        val iterator: MutableIterator<LinkPlayerInfo> = linkList.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (it.enlarged) {
                enlargeGuest = it
                // Removing through the iterator keeps the loop valid. The loop stops at the first
                // enlarged guest, so any later enlarged guests stay where they are.
                iterator.remove()
                break
            } else {
                enlargeIndex++
            }
        }

        // 放大的嘉宾移到首位，记录展示位置对应的原位置
        enlargeGuest?.let {
            linkList.add(0, it)
            // For guests A, B, C, D with C enlarged at index 2, the list becomes C, A, B, D. The
            // map becomes 0→2, 1→0, 2→1, 3→3: positions 1 to enlargeIndex shift back by one and
            // later ones keep their index.
            for (i in 0..linkList.size - 1) {
                if (i == 0) {
                    positionMap[i] = enlargeIndex
                } else if (i <= enlargeIndex) {
                    positionMap[i] = i - 1
                } else {
                    positionMap[i] = i
                }
            }
        }

        // The list goes to SytaToReporter.c_position_no_c_user only when no guest is enlarged and
        // LinkPlayerState.inst().hasCuserInGuest() is true.
        if (enlargeGuest == null) {
            if (LinkPlayerState.inst().hasCuserInGuest()) {
                SytaToReporter.c_position_no_c_user(linkList)
            }
        }

        // 放大的嘉宾变化且涉及当前用户时
        if (activeGuest?.user?.id != enlargeGuest?.user?.id) {
            // Ids are compared rather than objects, so a new object for the same user is not a
            // change. When no guest is enlarged before or after, both ids are null and nothing
            // happens. Otherwise, dismiss is called if either the old or the new enlarged guest is
            // the current user, and it is skipped when getService returns null.
            if ((activeGuest?.user?.id == KtvLinkHelper.getCurrentUserId()) || (enlargeGuest?.user?.id == KtvLinkHelper.getCurrentUserId())) {
                LannoLorService.getService()?.dismiss()
            }
        }
        // Stored only after the comparison, so the check above always sees the previous call's
        // enlarged guest.
        activeGuest = enlargeGuest
    }

    override fun notifyGuestListChanged(guestList: List<LinkPlayerInfo>) {
        // The list is passed to GuestListHelper only when hasViewMode() is false; with a view mode
        // this override sends nothing.
        if (!hasViewMode()) {
            GuestListHelper.notifyGuestList(guestList, isHostView, true, 0)
        }
    }

    /**
     * Serves both normal and large guest seats; isLarge picks between the two size sets and
     * changes when the position name is shown.
     */
    inner class GuestViewHolder(itemView: View, val isLarge: Boolean) : GuestListAdapter.GuestViewHolder(itemView) {

        override fun isRoomOwner(): Boolean {
            // A seat with no guest or no user never matches a positive targetUserId, so it is not
            // treated as owner in that case.
            return if (targetUserId > 0L) {
                targetUserId == guestInfo?.user?.id
            } else {
                super.isRoomOwner()
            }
        }

        override fun adjustViewSize() {
            // Mode 1 uses the smallest sizes and every other mode the larger set. In mode 1 the
            // container is 37dp normal and 58dp large; in other modes it is 75dp and 115dp.
            if (viewMode == 1) {
                if (!isLarge) {
                    setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container), ScreenUtils2.dpToPxInt(37F))
                    setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container).findViewById<AnchorPauseTipsView>(R.id.leave_view), ScreenUtils2.dpToPxInt(28F))
                    setViewSize(seatAnimView.emojiImageView, ScreenUtils2.dpToPxInt(28F))
                    setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container).findViewById<HSImageView>(R.id.guest_avatar), ScreenUtils2.dpToPxInt(28F))
                    setViewSize(seatAnimView.linkSucAnimView, ScreenUtils2.dpToPxInt(28F))
                    setViewSize(seatAnimView.emojiView, ScreenUtils2.dpToPxInt(35F))
                    setViewSize(itemView.findViewById<GuestBattleSeatEffectView>(R.id.guest_battle_seat_effect), ScreenUtils2.dpToPxInt(78F))
                } else {
                    setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container), ScreenUtils2.dpToPxInt(58F))
                    setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container).findViewById<AnchorPauseTipsView>(R.id.leave_view), ScreenUtils2.dpToPxInt(43F))
                    setViewSize(seatAnimView.emojiImageView, ScreenUtils2.dpToPxInt(43F))
                    setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container).findViewById<HSImageView>(R.id.guest_avatar), ScreenUtils2.dpToPxInt(43F))
                    setViewSize(seatAnimView.linkSucAnimView, ScreenUtils2.dpToPxInt(43F))
                    setViewSize(seatAnimView.emojiView, ScreenUtils2.dpToPxInt(54F))
                    setViewSize(itemView.findViewById<GuestBattleSeatEffectView>(R.id.guest_battle_seat_effect), ScreenUtils2.dpToPxInt(120F))
                }
            } else {
                if (!isLarge) {
                    setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container), ScreenUtils2.dpToPxInt(75F))
                    setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container).findViewById<AnchorPauseTipsView>(R.id.leave_view), ScreenUtils2.dpToPxInt(42F))
                    setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container).findViewById<HSImageView>(R.id.guest_avatar), ScreenUtils2.dpToPxInt(42F))
                    setViewSize(seatAnimView.linkSucAnimView, ScreenUtils2.dpToPxInt(42F))
                    setViewSize(seatAnimView.emojiImageView, ScreenUtils2.dpToPxInt(42F))
                    setViewSize(seatAnimView.emojiView, ScreenUtils2.dpToPxInt(70F))
                    setViewSize(itemView.findViewById<GuestBattleSeatEffectView>(R.id.guest_battle_seat_effect), ScreenUtils2.dpToPxInt(78F))
                } else {
                    setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container), ScreenUtils2.dpToPxInt(115F))
                    setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container).findViewById<AnchorPauseTipsView>(R.id.leave_view), ScreenUtils2.dpToPxInt(86F))
                    setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container).findViewById<HSImageView>(R.id.guest_avatar), ScreenUtils2.dpToPxInt(86F))
                    setViewSize(seatAnimView.linkSucAnimView, ScreenUtils2.dpToPxInt(86F))
                    setViewSize(seatAnimView.emojiImageView, ScreenUtils2.dpToPxInt(86F))
                    setViewSize(seatAnimView.emojiView, ScreenUtils2.dpToPxInt(108F))
                    setViewSize(itemView.findViewById<GuestBattleSeatEffectView>(R.id.guest_battle_seat_effect), ScreenUtils2.dpToPxInt(120F))
                }
            }

            // Applied after the general sizes, so in mode 4 the avatar under avatar_info ends at
            // 45dp and radio_effect at 60dp.
            if (viewMode == 4) {
                setViewSize(itemView.findViewById<FrameLayout>(R.id.avatar_info).findViewById<HSImageView>(R.id.guest_avatar), ScreenUtils2.dpToPxInt(45F))
                setViewSize(itemView.findViewById<FrameLayout>(R.id.guest_container).findViewById<HSImageView>(R.id.radio_effect), ScreenUtils2.dpToPxInt(60F))
            }

            // Halves the pause tips view's current layout width in every mode, for example 200px
            // becomes 100px. The result therefore depends on the width it had before this call.
            ViewUtils.setViewWidth(pauseTipsView, pauseTipsView.layoutParams.width / 2)
        }

        override fun bindGuest(guestInfo: LinkPlayerInfo, position: Int) {
            // The superclass binds first, then the host label is overwritten. It shows only for
            // the room owner and never at position 0, the slot the large seat takes.
            super.bindGuest(guestInfo, position)

            // 房主标
            hostLabel.visibility = if (position != 0 && isRoomOwner()) View.VISIBLE else View.GONE
        }

        override fun bindPositionView(guest: LinkPlayerInfo?, isEmpty: Boolean) {
            super.bindPositionView(guest, isEmpty)
            // Only a position name the superclass already made visible is reconsidered. The large
            // seat keeps it, and a normal seat hides it when it belongs to the room owner.
            if (positionNameView.visibility == View.VISIBLE) {
                positionNameView.visibility = if (isLarge || !isRoomOwner()) View.VISIBLE else View.GONE
            }
        }
    }
}
