/*
 * Shows the audience's end-of-live page, filled from a LiveEndParams that is either passed to
 * bindInfo or observed from the data center under "data_live_end_info". Each bind sends a show
 * event, then draws the anchor avatar, name and blurred background. The introduce view's bindInfo
 * returns a style string, which decides the bottom text and how many recommended rooms go into the
 * grid. Exits by the close button or by a gesture event from the EventBus are reported through
 * reportExit. The disposables and the data-center observer are tied to window attach and detach,
 * so they are re-registered each time the view is attached again.
 */
package app.live.end

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.StatusBarUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.rx.RxTransformers
import app.events.EventBus
import app.live.events.RoomResult
import app.live.feature.LiveFeatureFlags
import app.live.chatroom.proto.LiveEndInfo
import app.live.room.callback.RoomActionGuard
import app.live.stats.CommerceRouter
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.ticketsale.PaidLiveUtils
import app.logging.LogUtils
import app.ui.util.BlurProcessor
import live.util2.LiveUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.end.CalraVioEndRoomIntroduceView
import com.bytedance.android.livesdk.chatroom.end.CalraVioEndUserAvatarView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * 观众的结束页
 */
class LiveEndView(context: Context) : ConstraintLayout(context) {

    /**
     * Created lazily by findChildView and kept for the view's lifetime, so each id is looked up
     * with findViewById only once.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Starts as an empty LiveEndParams until bindInfo runs; the close handler and reportExit read
     * it at event time, so they see the latest bind.
     */
    var endInfo = LiveEndParams()
    private var roomData = LiveEndInfo()

    /**
     * Cleared, not disposed, on detach, so the same container can accept new subscriptions after
     * the view is attached again.
     */
    private var disposables = CompositeDisposable()

    /**
     * The data center this view listens to; it lets detach remove the observer and attach add it
     * back, and it keeps bindInfo from registering twice.
     */
    private var observedDataCenter: DataCenter? = null

    /**
     * Each new value re-runs bindInfo, and a null payload is ignored there.
     */
    private val endInfoObserver = Observer<KVData> { data ->
        bindInfo(data?.getData(null) as LiveEndParams?)
    }


    init {
        LayoutInflater.from(context)
            .inflate(R.layout.garvinia_layout_live_end_view, this)
        // The guard is fetched from the current data center on every click, so a RoomActionGuard
        // stored later is still honoured; when interceptClose returns true, nothing is closed or
        // reported.
        findChildView<View>(R.id.mTvLiveEndClose).setOnClickListener { v: View? ->
            val roomDataCenter = endInfo.dataCenter
            val guard =
                roomDataCenter?.get<Any?>("data_room_action", null) as? RoomActionGuard
            if (guard != null && guard.interceptClose()) {
                return@setOnClickListener
            }
            closeEndPage()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribes on attach; the subscription lives in disposables and ends in
        // onDetachedFromWindow.
        EventBus.getInstance().observeMain(RoomResult::class.java).subscribe(Consumer { r ->
            if (r.code == 41) { // 侧滑退出
                reportExit("gesture")
            }
        }, RxTransformers.errorConsumer)?.let { disposables.add(it) }
        // Only does anything after bindInfo has set observedDataCenter, for example when the view
        // is detached and attached again.
        observedDataCenter?.observeForever("data_live_end_info", endInfoObserver)
    }

    override fun onDetachedFromWindow() {
        // Both removals mirror onAttachedToWindow, so a detached page neither reacts to gestures
        // nor re-renders.
        disposables.clear()
        observedDataCenter?.removeObserver("data_live_end_info", endInfoObserver)
        super.onDetachedFromWindow()
    }

    private fun closeEndPage() {
        CommerceRouter.from(context)
        EventBus.getInstance().post(RoomResult(5))
        // A normal close is reported as "normal", and a swipe exit as "gesture".
        reportExit("normal")
    }

    private fun logPageEvent(message: String) {
        // Prefixes the room id in brackets, or empty brackets when there is none; for example
        // "[123] render end page ui".
        LogUtils.debug(
            "audience_live_end_page",
            "[" + (roomData.anchorInfo?.room?.roomId ?: "") + "] " + message
        )
    }

    /**
     * Sends livesdk_finish_exit; if anchorInfo is null, the anchor_id and room_id keys are left
     * out entirely, not sent empty.
     */
    private fun reportExit(exitType: String) {
        val eventMap: MutableMap<String, String> = HashMap()
        val n =
            endInfo.endInfo.anchorInfo
        if (n != null) {
            val user: User? =
                if (endInfo.enabled) n.room?.officialChannelInfo?.channelUser else n.room?.owner
            eventMap["anchor_id"] = user?.idStr ?: ""
            eventMap["room_id"] = n.room?.idStr?:""
        }
        eventMap["exit_type"] = exitType
        eventMap["is_contribution_show"] = 0.toString()
        eventMap["is_ranklist_show"] = 0.toString()
        EventTracker.getInstance().sendLog(
            "livesdk_finish_exit", eventMap, EventParams::class.java
        )
    }

    fun bindInfo(info: LiveEndParams?) {
        if (info == null) return
        // Both fields are stored first because renderBottomDesc, renderRecommendRooms and the
        // appointment helpers read roomData rather than the argument.
        endInfo = info
        roomData = info.endInfo
        val enterPageParam =
            HashMap<String, String>()
        enterPageParam["is_contribution_show"] = 0.toString()
        enterPageParam["is_ranklist_show"] = 0.toString()
        // A missing subscribe flag or replay status is tracked as "0".
        enterPageParam["is_inserted"] = roomData.getRecommendedSubscribeFlag() ?: "0"
        enterPageParam["replay_status"] = roomData.endReplayInfo?.replayStatus?.toString() ?: "0"
        PaidLiveUtils.fillTrackParams(roomData.anchorInfo?.room, enterPageParam)
        EventTracker.getInstance().sendLog("livesdk_finish_show",
            enterPageParam,
            EventParams().apply {
                category = "live_interact"
                page = "live_detail"
            },
            Room::class.java
        )
        logPageEvent("render end page ui")
        findChildView<CalraVioEndUserAvatarView>(R.id.mLiveEndAvatar).apply {
            bindInfo(
                EndPageParams(
                    endInfo.tag ?: "",
                    endInfo.dataCenter,
                    endInfo.enabled,
                    endInfo.endInfo.anchorInfo
                )
            )
        }
        val anchorInfo =
            info.endInfo.anchorInfo
        val user = anchorInfo?.room?.owner
        UIUtils.setText(findChildView<TextView>(R.id.mTvLiveEndUsername), user?.nickName)
        // The background is drawn only when the owner has a large avatar. Its height is set to the
        // screen width, and the avatar is loaded through a BlurProcessor.
        user?.getAvatarLarge()?.let { avatarLarge ->
            (findChildView<View>(R.id.mIvLiveEndBg) as HSImageView).layoutParams?.apply {
                height = ScreenUtils2.getSystemScreenWidth()
            }
            ImageLoader.showModelHSListener(
                findChildView<HSImageView>(R.id.mIvLiveEndBg),
                avatarLarge,
                BlurProcessor(5, 1f, null)
            )
        }
        logPageEvent("start render recommend list")
        val shouldSetupAppointmentList = shouldSetupAppointmentList()
        if (shouldSetupAppointmentList) {
            logPageEvent("render vs appointment list")
            renderBottomDesc(
                findChildView<CalraVioEndRoomIntroduceView>(R.id.mFlLiveEndComponent).bindInfo(
                    EndInfoHolder(endInfo.endInfo, endInfo.dataCenter)
                )
            )
            // Posted so that it runs after layout, because setupAppointmentList measures on-screen
            // rects that are empty before the views are laid out.
            post {
                setupAppointmentList()
            }
        } else {
            val recommendRoom =
                roomData.recommendedRooms
            val recommendList = recommendRoom?.rooms
            val bottomDesc = findChildView<CalraVioEndRoomIntroduceView>(R.id.mFlLiveEndComponent).bindInfo(
                EndInfoHolder(
                    endInfo.endInfo,
                    endInfo.dataCenter
                )
            )
            logPageEvent("render $bottomDesc")
            renderBottomDesc(bottomDesc)
            // A list that is present but empty shows just the introduce view and stops. A null
            // list goes on and gets a grid with only the title row.
            if (recommendList?.isEmpty() == true) {
                logPageEvent("empty recommend list")
                findChildView<CalraVioEndRoomIntroduceView>(R.id.mFlLiveEndComponent).setVisibilityVisible()
                return
            }
            LiveFeatureFlags.isLiveNavEnabled()
            // The list is constrained below the introduce view and the introduce view above the
            // list, so the two stay stacked whatever the layout file sets.
            findChildView<RecyclerView>(R.id.mRvLiveEndList).layoutParams?.apply {
                if (this is ConstraintLayout.LayoutParams) {
                    topToBottom = R.id.mFlLiveEndComponent
                }
            }
            findChildView<CalraVioEndRoomIntroduceView>(R.id.mFlLiveEndComponent).layoutParams?.apply {
                if (this is ConstraintLayout.LayoutParams) {
                    bottomToTop = R.id.mRvLiveEndList
                }
            }
            findChildView<CalraVioEndRoomIntroduceView>(R.id.mFlLiveEndComponent).setVisibilityVisible()
            (findChildView(R.id.mFlLiveEndComponent) as CalraVioEndRoomIntroduceView).layoutParams?.apply {
                if (this is MarginLayoutParams) {
                    // The margins are converted from dp, so at density 3 they are 30 px above and
                    // 84 px below.
                    topMargin = ScreenUtils2.dpToPxInt(10f)
                    bottomMargin = ScreenUtils2.dpToPxInt(28f)
                }
            }
            renderRecommendRooms(bottomDesc)
        }
        // Registered once per data center and removed while detached; each new
        // "data_live_end_info" value re-renders the page.
        val dataCenter = endInfo.dataCenter
        if (dataCenter != null && dataCenter !== observedDataCenter) {
            observedDataCenter = dataCenter
            dataCenter.observeForever("data_live_end_info", endInfoObserver)
        }
    }

    private fun shouldSetupAppointmentList(): Boolean {
        return roomData.appointmentList?.isNotEmpty() ?: false && false
    }

    private fun setupAppointmentList() {
        // The title row's height plus an 8 dp gap is reserved above the appointment rows.
        val headHeight =
            EndRecommendTitle.dimens.getHeight() + ScreenUtils2.dpToPxInt(8f)
        val screenView = Rect()
        getGlobalVisibleRect(screenView)
        val mLiveEndComponent =
            Rect()
        findChildView<CalraVioEndRoomIntroduceView>(R.id.mFlLiveEndComponent).getGlobalVisibleRect(
            mLiveEndComponent
        )
        // The room left for the list is the distance from the introduce view's bottom to this
        // view's bottom, minus the header. For example, 2000 - 1200 - 100 = 700 px; with 240 px
        // rows, integer division gives 2 rows.
        val listHeight = screenView.bottom - mLiveEndComponent.bottom - headHeight
        val itemHeight = ScreenUtils2.dpToPxInt(80f)
        val itemCount = listHeight / itemHeight
        val appointments =
            if ((roomData.appointmentList?.size ?: 0) <= itemCount) roomData.appointmentList else roomData.appointmentList
                ?.subList(0, itemCount)
        if (!appointments.isNullOrEmpty()) {
            val items = mutableListOf<Any>().apply {
                add(EndRecommendTitle("即将开始"))
                addAll(appointments)
            }
            findChildView<RecyclerView>(R.id.mRvLiveEndList).adapter =
                LiveEndAdapter(context, items, itemHeight)
            findChildView<RecyclerView>(R.id.mRvLiveEndList).layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }


    private fun renderRecommendRooms(style: String) {
        logPageEvent("render recommend rooms")
        val singleScreenWidth: Int = ScreenUtils2.getSystemScreenWidth() - ScreenUtils2.dpToPxInt(32f)
        // The grid cell width comes from the screen width minus 32 dp, and the height keeps a 1.16
        // width-to-height ratio; a 500 px cell is 431 px tall.
        val itemWidth: Int = LiveUtils.pxQuotient(2f, singleScreenWidth, 2)
        val ratio = 1.16f
        val itemHeight = (itemWidth / ratio).toInt()
        val wantCount = 4
        // The "activity_room" style keeps 2 recommended rooms and every other style keeps up to 4,
        // that is, one or two rows of the two-column grid.
        val invokeCount = if (style == "activity_room") 2 else wantCount
        val list = mutableListOf<Any>()
        list.add(EndRecommendTitle("猜你喜欢"))
        // Every room is mapped first, with its subscribed state, data center, arguments and the
        // anchor info, but only the first invokeCount are added after the title.
        roomData.recommendedRooms?.rooms?.map {
            RoomEndArgs(
                it, roomData.isRoomSubscribed(it.roomId), endInfo.dataCenter,
                endInfo.arguments, roomData.anchorInfo
            )
        }?.forEachIndexed { index, room ->
            if (index < invokeCount) {
                list.add(room)
            }
        }

        findChildView<RecyclerView>(R.id.mRvLiveEndList).apply {
            adapter = LiveEndAdapter(context, list, itemHeight)
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false).apply {
                // mutableListOf yields an ArrayList on the JVM, which the span lookup needs.
                spanSizeLookup = RoomSpanSizeLookup(list as ArrayList<Any>)
            }
        }
    }


    /**
     * 按标题+列表部分是占两列还是占一列
     */
    private class RoomSpanSizeLookup(private val list: ArrayList<Any>) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Title rows take both of the grid's two columns, so each title stands alone and room
            // cards follow in pairs.
            return if (list[position] is EndRecommendTitle) 2 else 1
        }
    }

    private fun renderBottomDesc(style: String) {
        // The style is the string returned by the introduce view's bindInfo; an unknown style
        // leaves the description views unchanged.
        when (style) {
            "normal_room" -> {
                findChildView<TextView>(R.id.mTvLiveEndBottomDesc).setVisibilityVisible()
                findChildView<TextView>(R.id.mTvLiveEndBottomDesc).setText("本场直播已经结束")
            }
            "announce_room" -> {
                findChildView<TextView>(R.id.mTvLiveEndBottomDesc).setVisibilityVisible()
                // The viewer count text is set only when a total user string exists; otherwise the
                // view is shown with whatever text it already had.
                roomData.anchorInfo?.room?.stats?.totalUserStr?.let { count ->
                    findChildView<TextView>(R.id.mTvLiveEndBottomDesc)?.setText(
                        ScreenUtils2.getFormattedString(
                            R.string.garvinia_live_end_user_count_new,
                            count
                        )
                    )
                }
            }
            "paid_room" -> {
                findChildView<TextView>(R.id.mTvLiveEndBottomDesc).setVisibilityVisible()
                findChildView<TextView>(R.id.mTvLiveEndBottomDesc).setText(roomData.anchorInfo?.countStr ?: "")
            }
            "activity_room" -> {
                // Activity rooms move the count text to the top description and hide the bottom
                // one.
                findChildView<TextView>(R.id.mTvLiveEndBottomDesc).setVisibilityGone()
                findChildView<TextView>(R.id.mTvLiveEndTopDesc).setVisibilityVisible()
                findChildView<TextView>(R.id.mTvLiveEndTopDesc).setText(roomData.anchorInfo?.countStr ?: "")
                findChildView<HSImageView>(R.id.mIvLiveEndActivityBg).layoutParams?.apply {
                    width = LiveUtils.subtractScaledPx(18f, 2, ScreenUtils2.getSystemScreenWidth())
                    // Dividing by 0.8333 makes the banner about 1.2 times as tall as it is wide; a
                    // 1000 px width gives 1200 px.
                    height = (width * 1.0f / 0.8333f).toInt()
                }
                findChildView<HSImageView>(R.id.mIvLiveEndActivityBg).setVisibilityVisible()
                ImageLoader.showModel(findChildView<HSImageView>(R.id.mIvLiveEndActivityBg), roomData.endCardInfo?.background)
                findChildView<CalraVioEndUserAvatarView>(R.id.mLiveEndAvatar).apply {
                    (this.layoutParams as? MarginLayoutParams)?.apply {
                        topMargin = ScreenUtils2.dpToPxInt(16f)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Pulls the blurred background up under the status bar and 3px past the other edges, as the
     * pad end page does with its own background.
     */
    fun adjustPlayBackground() {
        UIUtils.updateLayoutMargin(findChildView<View>(R.id.mIvLiveEndBg), -3, -StatusBarUtils.getStatusBarHeight(context), -3, -3)
    }

    /**
     * The view found for an id is cached on first use, so later calls with that id return the same
     * instance without searching the layout again.
     */
    private fun <T : View> findChildView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![id]
        if (v == null) {
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v as T
    }
}
