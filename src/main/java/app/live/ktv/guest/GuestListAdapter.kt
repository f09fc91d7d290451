package app.live.ktv.guest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.live.room.LiveRoomViewModel
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import app.profile.style.ImageHelper
import app.sytato.model.SeatState
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.SeatAnimationView
import com.bytedance.android.live.renberex.view.PositionNameTv
import com.bytedance.android.livesdk.common.AnchorPauseTipsView

/**
 * Base adapter of the equal-window guest seats (the nine-window / fennevan grids), extended by
 * [GuestListAdapter2] and [SimpleGuestAdapter]: it keeps the seat list, sizes the items,
 * filters the list before showing it ([filterGuests], overridden per layout) and maps shown
 * positions back to seat positions ([getRealPosition]).
 *
 * View types: 0 empty seat, 1 guest on the seat, 2 pre-link guest (a user on the seat without a
 * live stream yet); subclasses may add their own (GuestListAdapter2 uses 3 for the large seat).
 */
open class GuestListAdapter(
    guestList: List<LinkPlayerInfo>,
    val seatAnimationManager: SeatAnimationManager?,
    val followHintAnimManager: FollowHintAnimManager?,
    val callback: GuestActionListener? = null,
    val userSubscribe: MutableMap<Int, Int>? = null,
    val isHostView: Boolean = false,
    val viewMode: Int = 0,
    val scene: Int = 0,
    val layoutPattern: Int = 0,
    val surfaceCache: Map<String, View>? = null,
    val isAudience: Boolean = false,
    val maxColumn: Int = 0,
    val maxRow: Int = 0,
    val maxItem: Int = 0,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Seat clicks of the grid. */
    interface GuestActionListener {
        fun onGuestClick(guest: LinkPlayerInfo, position: Int)
        fun onEmptySeatClick(position: Int)
    }

    /**
     * The shown list. The list given at construction is shown as given: [filterGuests] is open and
     * subclasses keep state for it, so it first runs on [updateGuestList].
     */
    var guestList: List<LinkPlayerInfo> = guestList
        protected set

    /** Width of one seat: the screen width shared by the columns (three when none is given). */
    var itemWidth: Int = ScreenUtils2.getSystemScreenWidth() / (if (maxColumn > 0) maxColumn else 3)

    /** Height of one seat; seats are square unless the caller sets it. */
    var itemHeight: Int = itemWidth

    private fun filtered(list: List<LinkPlayerInfo>): List<LinkPlayerInfo> {
        val copy = list.toMutableList()
        filterGuests(copy)
        return copy
    }

    /** Shows a new seat list: it is filtered first, then [notifyGuestListChanged] is told. */
    fun updateGuestList(list: List<LinkPlayerInfo>) {
        guestList = filtered(list)
        notifyDataSetChanged()
        notifyGuestListChanged(guestList)
    }

    /** Base filtering: no more seats than [maxItem] when one is set. */
    open fun filterGuests(list: MutableList<LinkPlayerInfo>) {
        if (maxItem > 0) {
            while (list.size > maxItem) {
                list.removeAt(list.size - 1)
            }
        }
    }

    /**
     * The seats' states from the server (status, activity name, verify status), by position:
     * each one that differs from its window's guest (SeatState.isChanged) is copied onto it and
     * the windows are redrawn.
     */
    fun setGuestFilters(seatStates: List<SeatState>) {
        var changed = false
        for (state in seatStates) {
            val info = guestList.getOrNull(state.position) ?: continue
            if (state.isChanged(info)) {
                info.status = state.status
                info.activeName = state.activeName
                info.verifyStatus = state.verifyStatus
                changed = true
            }
        }
        if (changed) {
            notifyDataSetChanged()
        }
    }

    /** Called after each list change; the base does nothing. */
    open fun notifyGuestListChanged(guestList: List<LinkPlayerInfo>) {
    }

    /** The seat position of a shown position; the base shows seats in order. */
    open fun getRealPosition(position: Int): Int = position

    fun hasViewMode(): Boolean = viewMode != 0

    override fun getItemCount(): Int = guestList.size

    override fun getItemViewType(position: Int): Int {
        val info = guestList[position]
        if (info.user == null) {
            return 0
        }
        val interactId = info.getInteractId()
        return if (interactId.isNullOrEmpty() || interactId == "0") 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                view = inflater.inflate(R.layout.garvinia_item_video_equal_fennevan_window_c_empty_stub, parent, false)
                holder = EmptySeatViewHolder(view)
            }
            2 -> {
                view = inflater.inflate(R.layout.garvinia_item_video_c_equal_fennevan_window_pre_sytato_stub, parent, false)
                holder = PreLinkViewHolder(view)
            }
            else -> {
                view = inflater.inflate(R.layout.garvinia_item_video_equal_fennevan_window_c_guest_stub, parent, false)
                holder = GuestViewHolder(view)
            }
        }
        view.layoutParams.width = itemWidth
        view.layoutParams.height = itemHeight
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = guestList[position]
        val realPosition = getRealPosition(position)
        when (holder) {
            is GuestViewHolder -> holder.bindGuest(info, realPosition)
            is PreLinkViewHolder -> holder.bind(info)
            is EmptySeatViewHolder -> holder.bind(realPosition)
        }
        holder.itemView.setOnClickListener {
            if (info.user == null) {
                callback?.onEmptySeatClick(realPosition)
            } else {
                callback?.onGuestClick(info, realPosition)
            }
        }
    }

    /** An empty seat: the invite tip, or the lock when the seat is closed. */
    class EmptySeatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tipsView: TextView? = itemView.findViewById(R.id.tv_empty_tips)
        val plusView: View? = itemView.findViewById(R.id.plus)
        val lockView: View? = itemView.findViewById(R.id.iv_lock)

        fun bind(position: Int) {
            tipsView?.text = (position + 1).toString()
            plusView?.visibility = View.VISIBLE
            lockView?.visibility = View.GONE
        }
    }

    /** A user who holds the seat before the stream starts: avatar and name only. */
    class PreLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: HSImageView? = itemView.findViewById(R.id.guest_avatar)
        val nameView: TextView? = itemView.findViewById(R.id.guest_name)

        fun bind(guest: LinkPlayerInfo) {
            nameView?.text = guest.user?.nickName ?: ""
            ImageHelper.loadImage(avatarView, guest.user?.avatarThumb)
        }
    }

    /** A guest on the seat. */
    open inner class GuestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var guestInfo: LinkPlayerInfo? = null
        val avatarView: HSImageView = itemView.findViewById(R.id.guest_avatar)
        val nameView: TextView = itemView.findViewById(R.id.guest_name)
        val seatAnimView: SeatAnimationView = itemView.findViewById(R.id.seat_anim_view)
        val pauseTipsView: AnchorPauseTipsView = itemView.findViewById(R.id.leave_view)
        val hostLabel: TextView = itemView.findViewById(R.id.tv_host_label)
        val positionNameView: PositionNameTv = itemView.findViewById(R.id.tv_position_name)

        /** Set once [adjustViewSize] ran; it runs once, on the first bind, after the holder is built. */
        private var sized = false

        init {
            seatAnimView.setGuestAvatar(avatarView)
            seatAnimView.setGuestName(nameView)
        }

        /** True when this seat's guest owns the room. */
        open fun isRoomOwner(): Boolean {
            val ownerId = LiveRoomViewModel.getOrCreate()?.currentRoom?.value?.ownerUserId ?: return false
            return guestInfo?.user?.id == ownerId
        }

        /** Sizes the seat's views for the view mode; the base keeps the layout's sizes. */
        open fun adjustViewSize() {
        }

        /** Makes a view square, [size] px on each side. */
        fun setViewSize(view: View?, size: Int) {
            val params = view?.layoutParams ?: return
            params.width = size
            params.height = size
            view.layoutParams = params
        }

        open fun bindGuest(guestInfo: LinkPlayerInfo, position: Int) {
            if (!sized) {
                sized = true
                adjustViewSize()
            }
            this.guestInfo = guestInfo
            val user = guestInfo.user
            nameView.text = user?.nickName ?: ""
            ImageHelper.loadImage(avatarView, user?.avatarThumb)
            if (user != null) {
                seatAnimationManager?.bindSeatView(user.id, seatAnimView)
            }
            pauseTipsView.visibility = if (guestInfo.isBackground) View.VISIBLE else View.GONE
            bindPositionView(guestInfo, false)
        }

        /** Shows the seat's position name for a guest; an empty seat hides it. */
        open fun bindPositionView(guest: LinkPlayerInfo?, isEmpty: Boolean) {
            if (guest == null || isEmpty) {
                positionNameView.visibility = View.GONE
                return
            }
            positionNameView.bindGuest(guest, isAudience)
            positionNameView.visibility = if (positionNameView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
