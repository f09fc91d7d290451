/*
 * Adapts the generic video-camera room window manager to a KTV room: ten seats, seat layout type
 * 13, four grid columns, KTV background images and a KtvGuestAdapter for the seats. Seat labels
 * are kept current from two sources. One is the ordered-list change event from IKtvService,
 * subscribed in start. The other is the guest-list change callback on SeatEventListener. Both call
 * refreshSeatHolders, which redraws the labels on singing holders currently on screen.
 */
package app.interact.fennevan

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.live.flag.FrameSaver
import app.sytato.platform.model.LinkPlayerInfo
import app.live.ktv.guest.GuestWindowAdapter
import app.live.ktv.guest.KtvGuestAdapter
import app.live.sytato.util.EvroNexLayout
import app.live.seat.animation.SeatAnimationManager
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.evronex.ui.VideoCameraRoomWindowManagerV2
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import kotlin.math.max

/**
 * KTV房间窗口管理器
 */
open class KtvRoomWindowManager(
    mRoom: Room,
    inverse: Boolean,
    contentView: ConstraintLayout,
    mContext: Context,
    mDataCenter: DataCenter,
    lifecycleOwner: LifecycleOwner,
    callBack: EvroNexView.EvroNexProvider,
    frameSaver: FrameSaver?,
    interactEmojiLayout: View,
) : VideoCameraRoomWindowManagerV2(
    mRoom, inverse, contentView, mContext, mDataCenter, lifecycleOwner, callBack, frameSaver, interactEmojiLayout
) {
    /** KTV布局使用10个座位 */
    override fun getMaxSeats(): Int = 10

    /** 座位布局类型 */
    override fun getSeatLayoutType(): Int = 13

    /** KTV网格布局列数 */
    @JvmField
    val spanCount = 4

    /** 获取KTV网格列数 */
    override fun getSpanCount(): Int = spanCount

    /** 设置KTV默认背景图 */
    override fun setKtvBackground() {
        // The call is skipped when backgroundView is null, so the image is only set once the base
        // class has that view.
        backgroundView?.setActualImageResource(R.drawable.garvinia_video_ktv_bg_full)
    }

    /** 设置KTV顶部背景 */
    override fun setTopBackground() {
        // Nothing happens unless both topRoot and the view with this id exist.
        topRoot?.findViewById<View>(R.id.talk_room_top_bg)
            ?.setBackgroundResource(R.drawable.garvinia_video_ktv_top_bg)
    }

    /** 该用户在嘉宾列表中的 micState 是否为 1 */
    override fun isUserSpeaking(userId: String?): Boolean =
        guestAdapter?.mGuestList?.firstOrNull { it.interactId == userId }?.mcStatus == 1

    /** 创建KTV嘉宾适配器 */
    override fun createSeatAdapter(
        guestList: List<LinkPlayerInfo>,
        videoCameraRoomWindowManagerV2: VideoCameraRoomWindowManagerV2,
        surfaceViewMap: Map<String, View>,
        isFreeChat: Boolean,
        it: EvroNexLayout,
        seatAnimManager: SeatAnimationManager,
    ): GuestWindowAdapter =
        KtvGuestAdapter(
            guestList,
            videoCameraRoomWindowManagerV2,
            surfaceViewMap,
            isFreeChat,
            it,
            pkHelper = pkHelper,
            seatAnimManager = seatAnimManager
        )

    /** 创建KTV座位动画管理器 */
    override fun createSeatAnimManager(): SeatAnimationManager =
        SeatAnimationManager(
            13
        )

    /** 返回 fallback，小于0时取0 */
    override fun clampNonNegative(pos: Int, fallback: Int): Int = max(fallback, 0)

    /**
     * Overriding the property means any base-class code that reads eventListener gets this KTV
     * listener.
     */
    override val eventListener: SeatEventListener = SeatEventListener()

    override fun start() {
        // The base start runs before the subscription is added. If orderedListChangeEvent returns
        // null, nothing is subscribed. The subscription is added to disposables, so it is released
        // along with them.
        super.start()
        (ServiceLocator.getService(IKtvService::class.java))
            .orderedListChangeEvent()
            ?.let { event ->
                RxUtils.addTo(event.onEvent().subscribe { refreshSeatHolders() }, disposables)
            }
    }

    open fun refreshSeatHolders() {
        // With no adapter the count is 0 and the loop does not run.
        val count = guestAdapter?.itemCount ?: 0
        for (pos in 0 until count) {
            // RecyclerView returns null for positions that are not laid out. Only holders
            // currently attached get refreshed.
            val holder = recyclerView?.findViewHolderForAdapterPosition(pos)
            // Holders of other types are left untouched.
            if (holder is KtvGuestAdapter.SingingGuestHolder) {
                holder.refreshSeatLabel()
            }
        }
    }

    /**
     * Declared inner so its callbacks can reach refreshSeatHolders on the enclosing manager.
     */
    inner class SeatEventListener : SeatListener() {
        override fun onGuestListChanged(guestList: List<LinkPlayerInfo>) {
            // The base handling runs first, so the refresh sees the state it leaves behind.
            super.onGuestListChanged(guestList)
            refreshSeatHolders()
        }

        /**
         * The body is empty, so insert events skip both the base handling and the label refresh.
         */
        override fun onGuestInserted(position: Int, guestList: List<LinkPlayerInfo>) {}
    }
}
