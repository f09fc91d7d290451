/*
 * Shows the end-of-live page's follow-up content: up to four recommended room tiles in two rows
 * or, when there are no recommended rooms but there are programs, a list of program rows with
 * reserve buttons. Data arrives through the data center: the live-end info key triggers showRooms
 * and possibly the program layout, and the switch key opens the first tile automatically. Both
 * paths post layoutRunnable, which waits for real view heights, trims what does not fit, builds
 * program rows and sends show events. A tile tap or the auto switch goes through
 * openRecommendedRoom, which packs entry extras and asks the action handler to open the room.
 */
package com.bytedance.android.livesdk.chatroom.end

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.base.model.Appointment
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.reserve.IAppointmentService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdk.widget.LiveCoverOptView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData

import app.events.EventBus
import app.live.end.AppointmentClickListener2
import app.live.end.InteractInfoToMapFunction
import app.live.end.LiveShowEventConsumer
import app.live.end.ErrorPrintConsumer
import app.live.room.getEnterLiveExtra
import app.common.image.FeedUrlUtils
import app.common.image.ImageLoader
import app.live.chatroom.proto.LiveEndInfo
import g.a.a.a.b1.reserve.AppointmentEvent
import app.live.resolver.RoomParams
import app.live.listeners.ActionHandlerHub
import app.link.state.ChangeListener
import app.live.timer.ElapsedTimer
import app.live.stats.EventTracker
import app.live.analytics2.DistributeSourceInfo
import live.search.params.EndPageLog
import live.search.params.SearchPlaceholder
import live.search.params.EventParams
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.getLayoutMarginTop
import app.common.util.LiveTypeHelper
import app.common.util.common
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.live.model3.EmptyBattleInfo
import live.util2.LiveUtils
import app.util.EventParamUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

/**
 * Acts as the data-center change listener for its own keys; onInit must run before onBind or any
 * data delivery, since every later path reads the lateinit views without checks.
 */
open class LiveEndRecommendWidget : LiveRecyclableWidget(), ChangeListener<KVData> {
    lateinit var container1: LinearLayout
    lateinit var container2: LinearLayout
    lateinit var programListContainer: LinearLayout
    lateinit var mLlRecommendTitleParent: ConstraintLayout
    lateinit var recommendTitleContent: TextView

    /**
     * Extras of the room that was playing before; read only in openRecommendedRoom to copy its
     * PRE_ROOM draw values, so it must be set before a tile is opened for those values to be
     * passed on.
     */
    @JvmField
    var previousRoomArgs: Bundle? = null
    /**
     * Latest live-end info from the data center; read by layoutRunnable for the program list and
     * by both the open and show-log paths to decide the inserted flag.
     */
    var liveEndInfo: LiveEndInfo? = null
    /**
     * Program rows actually laid out, possibly a prefix of the info's list; its positions match
     * child positions in programListContainer, which the reservation event handler depends on.
     */
    var appointments: List<Appointment>? = null
    val itemSpacing = 2 // dp
    val sidePadding = 16f // dp
    val verticalMargin = 16f // dp
    /**
     * Marks a setupMargin side as left unchanged, so a real margin of -1 px cannot be set through
     * that method.
     */
    val unsetMargin = -1 // sentinel value

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_live_end_recommend
    }

    /**
     * Looks up the fixed child views; onBind, showRooms and layoutRunnable use them without null
     * checks.
     */
    override fun onInit(vararg args: Any?) {
        container1 = findViewById(R.id.recommend_live_container_1)
        container2 = findViewById(R.id.recommend_live_container_2)
        programListContainer = findViewById(R.id.appointment_list_container)
        mLlRecommendTitleParent = findViewById(R.id.garvinia_recommend_title)
        recommendTitleContent = findViewById(R.id.recommend_title_content)
    }

    override fun onBind(vararg args: Any?) {
        dataCenter?.observe(
            "cmd_live_end_switch_to_next_room",
            this::onChanged
        )
        dataCenter?.observeForever("data_live_end_info", this::onChanged)
        val commonObservable = dataCenter?.let { common(it) }
        // Stays null when there is no data center; every later check compares with true, so null
        // is treated as a viewer rather than the anchor.
        anchorLiveEnding = commonObservable?.isAnchor
        // Reservation changes are mirrored here: the appointment with the same id gets its flag
        // updated and, if a row exists at the same position, its button text and background color
        // switch between reserved and reservable. Events for ids not in the shown list change
        // nothing.
        EventBus.getInstance().observeMain(AppointmentEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(Consumer<AppointmentEvent> { appointmentEvent ->
                appointments?.let {
                    for (i in 0 until it.size) {
                        if (it[i].appointmentId == appointmentEvent.appointmentId) {
                            it[i].isReserved = appointmentEvent.reserved
                            val reserved = appointmentEvent.reserved
                            // Child position equals list position because layoutRunnable inserts
                            // row i at index i; before rows are built getChildAt returns null and
                            // only the model flag changes.
                            val root = programListContainer.getChildAt(i)
                            if (root != null) {
                                val reserveButton =
                                    root.findViewById<TextView>(R.id.program_button)
                                if (reserved) {
                                    reserveButton.text =
                                        ScreenUtils2.getString(R.string.garvinia_has_reserved)
                                    (reserveButton.background as? GradientDrawable)?.setColor(
                                        ScreenUtils2.getColor3(
                                            R.color.garvinia_std_bg_1
                                        )
                                    )
                                } else {
                                    reserveButton.text =
                                        ScreenUtils2.getString(R.string.garvinia_reserve)
                                    (reserveButton.background as? GradientDrawable)?.setColor(
                                        ScreenUtils2.getColor3(
                                            R.color.garvinia_normal_btn_red_bg
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Read by openRecommendedRoom and the show log to choose anchor_live_ending over live_end as
     * the source.
     */
    var anchorLiveEnding: Boolean? = false

    /**
     * Undoes onBind and layout work so the widget can be reused: clears tiles and rows, drops the
     * data-center observer, cancels a pending layoutRunnable and clears the disposables.
     */
    override fun onReleaseData() {
        container1.removeAllViews()
        container2.removeAllViews()
        programListContainer.removeAllViews()
        dataCenter?.removeObserver(this::onChanged)
        // A layout pass posted by showRooms, onChanged or onResume is dropped here so it does not
        // run after release.
        contentView?.removeCallbacks(layoutRunnable)
        disposables.clear()
    }

    /**
     * Builds the entry extras for a recommended room and hands them to the action handler to open
     * it. A null room, as when a tapped or auto-switched position has no entry in roomsByIndex,
     * does nothing. index is the tile position starting at 0, and isAutoPlay tells whether the
     * switch command rather than a tap opened it.
     */
    fun openRecommendedRoom(room: Room?, isAutoPlay: Boolean, index: Int) {
        if (room == null) return

        val args = Bundle()
        // The bundle carries the anchor-ending source when the anchor is watching, while
        // roomParams below uses live_end in every case.
        val enterFrom = if (anchorLiveEnding == true) "anchor_live_ending" else "live_end"
        args.putString("enter_from", enterFrom)
        args.putString("log_pb", room.log_pb)
        args.putString("request_id", room.requestId)

        args.putString("enter_from_merge", "live_end")
        args.putString("live.intent.extra.LOG_PB", room.log_pb)
        args.putString("live.intent.extra.REQUEST_ID", room.requestId)

        args.putString("enter_method", "live_cover")
        FeedUrlUtils.putEnterExtras(args, dataCenter)

        // The current page's merged source and method come from the event tracker's EventParams
        // filter; they decide both the draw hand-over and the first request page value.
        val enterFromMerge = EventParamUtils.getParam(
            "enter_from_merge", EventTracker.getInstance().getFilter(
                EventParams::class.java
            )
        )
        val enterMethod = EventParamUtils.getParam(
            "enter_method", EventTracker.getInstance().getFilter(
                EventParams::class.java
            )
        )
        val preBundle = previousRoomArgs
        // Pulls the enter extras out of the previous room's arguments; null when previousRoomArgs
        // was never set, which skips the hand-over below.
        val preRoomExtra: Bundle? = if (preBundle != null) preBundle.getEnterLiveExtra() else null
        val fromFeed = "homepage_hot" == enterFromMerge
        if (fromFeed) {
            val useDrawTransition: Boolean
            val fromFeedLiveCell = "live_cell" == enterMethod
            // For a live_cell entry the hand-over needs the preview setting to equal exactly 1,
            // and a null or other value turns it off; a video_head entry passes regardless of the
            // setting.
            useDrawTransition = if (fromFeedLiveCell) {
                // Check setting for live_cell recommendation transition
                val settingEnabled = LiveSettingKeys.ENABLE_PREVIEW_RECOMMEND_DRAW.value
                settingEnabled != null && settingEnabled == 1
            } else {
                false
            }

            val shouldPassTransition = useDrawTransition || "video_head" == enterMethod
            // Copies the previous room's draw state into the CURRENT_ROOM keys, with false, -1 and
            // empty text as defaults when a key is absent from the previous extras.
            if (shouldPassTransition && preRoomExtra != null) {
                args.putBoolean(
                    "live.intent.extra.CURRENT_ROOM_IS_DRAW",
                    preRoomExtra.getBoolean(
                        "live.intent.extra.PRE_ROOM_IS_DRAW",
                        false
                    )
                )
                args.putInt(
                    "live.intent.extra.CURRENT_ROOM_DRAW_TYPE",
                    preRoomExtra.getInt(
                        "live.intent.extra.PRE_ROOM_DRAW_TYPE",
                        -1
                    )
                )
                args.putString(
                    "live.intent.extra.CURRENT_ROOM_INNER_URL",
                    preRoomExtra.getString(
                        "live.intent.extra.PRE_ROOM_INNER_URL",
                        ""
                    )
                )
            }
        }
        // First request page: live_merge wins, then homepage_hot with video_head, then
        // homepage_hot with live_cell; any other pair adds no key. The show log in layoutRunnable
        // repeats the same chain.
        val enterFromLiveMergeCell = "live_merge" == enterFromMerge
        if (enterFromLiveMergeCell) {
            args.putString(
                "live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE",
                "live_merge"
            )
        } else if ("homepage_hot" == enterFromMerge && "video_head" == enterMethod) {
            args.putString(
                "live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE",
                "feed_video_head"
            )
        } else if ("homepage_hot" == enterFromMerge && "live_cell" == enterMethod) {
            args.putString(
                "live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE",
                "feed_live_cell"
            )
        }

        // The inserted flag is only written when live-end info exists; with no info the key is
        // left out rather than set to 0.
        val localLiveEndInfo = liveEndInfo
        if (localLiveEndInfo != null) {
            // For a subscribed room the extras also name the ended room and its anchor. Example:
            // ended room 123 owned by user 456 gives LIVE_END_ROOM_ID 123 and LIVE_END_ANCHOR_ID
            // 456, unless it is a mic room, where the official channel user's id replaces 456, or
            // empty text if that chain is null.
            if (localLiveEndInfo.isRoomSubscribed(room.id)) {
                val roomInfo = localLiveEndInfo.anchorInfo?.room
                if (roomInfo != null) {
                    val roomId: String = roomInfo.id.toString()
                    var anchorId: String = roomInfo.owner?.id?.toString() ?: ""
                    val micRoomService = ServiceLocator.getService<IMicRoomService>(
                        IMicRoomService::class.java
                    )
                    if (micRoomService != null && micRoomService.isMicRoom(roomInfo)) {
                        anchorId = roomInfo.officialChannelInfo?.channelUser?.id?.toString() ?: ""
                    }
                    args.putString(
                        "live.intent.extra.LIVE_END_IS_INSERTED",
                        "1"
                    )
                    args.putString("live.intent.extra.LIVE_END_ROOM_ID", roomId)
                    args.putString(
                        "live.intent.extra.LIVE_END_ANCHOR_ID",
                        anchorId
                    )
                } else {
                    args.putString(
                        "live.intent.extra.LIVE_END_IS_INSERTED",
                        "0"
                    )
                }
            } else {
                args.putString(
                    "live.intent.extra.LIVE_END_IS_INSERTED",
                    "0"
                )
            }
        }
        args.putString(
            "live.intent.extra.LIVE_END_IS_AUTO_PLAY",
            if (isAutoPlay) "1" else "0"
        )
        // Order is one-based: the tile at index 2 reports 3.
        args.putString(
            "live.intent.extra.LIVE_END_ORDER",
            (index + 1).toString() + ""
        ) //index start with 0

        // The room is opened through the shared action handler with fixed live_end and live_cover
        // values, the room's own ids, and the bundle above attached as extras.
        val handler: ILiveActionHandler = ActionHandlerHub.getInstance().actionHandler()

        val roomParams = RoomParams()
        roomParams.roomId = room.id
        roomParams.requestId = room.requestId
        roomParams.enterFrom = "live_end"
        roomParams.enterMethod = "live_cover"
        roomParams.logPb = room.log_pb
        roomParams.userFrom = room.userFrom
        roomParams.orientation = room.orientation
        roomParams.enterFromMerge = "live_end"
        roomParams.ownerUserId = room.ownerUserId.toString()
        roomParams.extras = args
        roomParams.room = room
        handler.openRoom(
            context, roomParams
        )

        // After the open call a fresh live_end elapsed timer is stored on the hub, and an embedded
        // live room also posts a room result with code 40 on the event bus; a missing embedded
        // flag counts as false.
        ActionHandlerHub.getInstance().timerHolder.timer = ElapsedTimer("live_end")
        val dataCenter = this.dataCenter
        if (dataCenter != null) {
            val isEmbedded = dataCenter.get<Boolean>("is_embedded_live_room") ?: false
            if (isEmbedded) {
                LiveUtils.postRoomResult(40, EventBus.getInstance())
            }
        }
    }

    /**
     * Handles the two keys registered in onBind; nothing happens while the view is invalid or the
     * key is null.
     */
    override fun onChanged(data: KVData?) {
        if (!isViewValid) return
        data?.let {
            if (data.key == null) return

            if ("cmd_live_end_switch_to_next_room" == data.key) {
                // Only an explicit false blocks the switch; true or a null payload opens the tile
                // at position 0 with auto play on, and nothing opens if no tile was laid out
                // there.
                val isAutoSwitch: Boolean? = data.getData(false)
                if (isAutoSwitch != false) {
                    val firstRoom = roomsByIndex[0]
                    if (firstRoom != null) {
                        openRecommendedRoom(firstRoom, true, 0)
                    }
                }
            } else if ("data_live_end_info" == data.key) {
                // Stored first, then showRooms lays out tiles or, for null or empty rooms, clears
                // tiles and hides the title.
                this.liveEndInfo = data.getData<LiveEndInfo?>(null)
                if (!isViewValid) return
                val liveEndInfo1 = this.liveEndInfo
                val hasPrograms = liveEndInfo1?.appointmentList?.isEmpty() == false
                showRooms(liveEndInfo1?.recommendedRooms?.rooms)
                // Programs replace tiles only when the info has a non-empty appointment list and
                // no recommended rooms; the title was already hidden by showRooms, and the posted
                // runnable builds the rows once contentView has a height.
                if (hasPrograms && liveEndInfo1?.recommendedRooms?.rooms.isNullOrEmpty()) {
                    // With programs and no recommended rooms, the program list is shown instead.
                    usesRecommendLayout = false
                    container1.setVisibilityGone()
                    container2.setVisibilityGone()
                    programListContainer.setVisibilityVisible()
                    contentView.visibility = View.VISIBLE
                    contentView.post(layoutRunnable)
                }
            }
        }
    }

    /**
     * Hook called by layoutRunnable for each room counted as shown; it has no body here.
     */
    fun onRoomBound(room: Room?) {
    }

    val maxItems = 3
    /**
     * Tile position to room; positions follow the input list, so an invalid room leaves a gap in
     * the keys. Read by the tap and auto-switch handlers and by the show log.
     */
    var roomsByIndex: HashMap<Int, Room> = HashMap()

    /**
     * Lays out recommended rooms as tiles, two per row, across container1 and container2, then
     * posts layoutRunnable to trim and log once heights are known.
     */
    open fun showRooms(rooms: List<Room>?) {
        // Tiles and rooms from an earlier delivery are dropped before laying out the new ones.
        container1.removeAllViews()
        container2.removeAllViews()
        roomsByIndex.clear()

        // A null or empty list or an invalid view leaves no tiles and hides the title, and the
        // layout mode flag keeps its last value.
        if (!isViewValid() || rooms == null || rooms.isEmpty()) {
            mLlRecommendTitleParent.setVisibilityGone()
            return
        }
        // Title wording depends on whether the host business service reports personal
        // recommendation enabled; a missing service chooses the non-personal text.
        val garviNiaService = ServiceLocator.getService(
            IHostBusiness::class.java
        )
        setRecommendTitle(
            ScreenUtils2.getString(
                if (garviNiaService != null && garviNiaService.isEnablePersonalRecommend()) R.string.garvinia_live_end_recommend else R.string.garvinia_live_end_recommend_no_personal
            )
        )

        usesRecommendLayout = true
        programListContainer.setVisibilityGone()
        container1.setVisibilityVisible()
        container2.setVisibilityVisible()
        var index = 0
        // The 16 dp side padding becomes the title's left and right margins; top and bottom stay
        // as they were.
        val padding: Int = UIUtils.dip2Px(context, sidePadding).toInt()
        setupMargin(mLlRecommendTitleParent, left = padding, right = padding)

        for (item in rooms) {
            // index counts every input item, valid or not, and index <= maxItems admits positions
            // 0 to 3, so at most four tiles appear and an invalid room uses up a position.
            if (index <= maxItems && Room.isValid(item)) {
                val finalIndex: Int = index
                roomsByIndex[index] = item
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.garvinia_view_end_live_item_v2, null)

                val screenWidth: Int = UIUtils.getScreenWidth(context)

                val marginPx: Int = UIUtils.dip2Px(context, itemSpacing.toFloat()).toInt()
                // Two tiles share the screen width less both side paddings and one gap. Example at
                // 3x density on a 1080 px screen: (1080 - 96 - 6) / 2 = 489 px wide and 489 * 1.17
                // = 572 px high.
                val widthPx: Int =
                    (((screenWidth - UIUtils.dip2Px(context, sidePadding * 2)) - marginPx) / 2).toInt()
                val ratio = 1.17
                val heightPx = (widthPx * ratio).toInt()

                // The tag carries the position to itemClickListener.
                view.tag = finalIndex

                val liveCoverOptView = view.findViewById<LiveCoverOptView>(R.id.live_cover_opt_view)
                val liveTag = view.findViewById<TextView>(R.id.live_tag)
                val coverImage = view.findViewById<HSImageView>(R.id.cover)
                val liveTitle = view.findViewById<TextView>(R.id.end_recommend_live_title)
                val ownerLocal = item.owner
                if (ownerLocal != null) {
                    if (!TextUtils.isEmpty(ownerLocal.nickName)) {
                        UIUtils.setText(liveTitle, ownerLocal.nickName)
                    }
                }
                val url = item.cover;
                if (url != null) {
                    ImageLoader.showModelHS(coverImage, url)
                }
                // Nickname and cover were set on the plain views above, but the title and tag are
                // then hidden, leaving the cover view bound with the room as the visible content.
                liveCoverOptView.visibility = View.VISIBLE
                liveTitle.visibility = View.GONE
                liveTag.visibility = View.GONE
                liveCoverOptView.bindRoom(item, 1)

                val layoutParams = LinearLayout.LayoutParams(widthPx, heightPx)
                // Even positions are the left tile of a row and get the gap as their right margin.
                if (index % 2 == 0) {
                    layoutParams.rightMargin = marginPx
                }
                view.layoutParams = layoutParams
                view.setOnClickListener(this.itemClickListener)
                // Every tile has the same height; layoutRunnable uses it to decide whether the
                // second row fits and waits while it is still 0.
                itemHeight = heightPx

                // Positions 0 and 1 fill the first row, 2 and 3 the second; with an invalid room
                // at position 1, the room at position 2 still goes to the second row.
                if (index < 2) container1.addView(view)
                else container2.addView(view)
            }
            index++
        }
        // Posting defers the fit check until contentView has been measured.
        contentView.post(layoutRunnable)
    }

    /**
     * 80 dp in px: the fixed height of each program row and the unit for how many rows fit.
     */
    var minItemHeight = ScreenUtils2.dpToPxInt(80f)
    /**
     * Shows the title row and the widget's content; only showRooms calls it, after finding rooms.
     */
    fun setRecommendTitle(title: String?) {
        mLlRecommendTitleParent.setVisibilityVisible()
        recommendTitleContent.setText(title)
        contentView.visibility = View.VISIBLE
    }

    /**
     * Opens the room for the tapped tile's position tag with auto play off; views without an Int
     * tag are ignored.
     */
    val itemClickListener = View.OnClickListener { v ->
        val tag = v.tag
        if (tag == null) return@OnClickListener
        if (tag is Int) {
            val index = tag
            openRecommendedRoom(roomsByIndex[index], false, index)
        }
    }

    var itemHeight = 0

    var disposables = CompositeDisposable()

    /**
     * True while tiles are shown, false once the program list replaces them; selects which branch
     * layoutRunnable runs.
     */
    var usesRecommendLayout = true // default
    /**
     * Resolved when the widget is created; used for the appointment show logs.
     */
    var appointmentService =
        ServiceLocator.getService(IAppointmentService::class.java)

    /**
     * Runs after layout, posted from showRooms, the program case in onChanged and onResume. In
     * program mode it fits and builds rows; in tile mode it may hide the second row and sends a
     * show event for each room that stays visible. Each run, including those from onResume, sends
     * the tile show events again.
     */
    val layoutRunnable = Runnable {
        if (!isViewValid) return@Runnable
        // Wait for item height if needed (recommend case), otherwise proceed (appointment case)
        if (usesRecommendLayout) {
            if (itemHeight <= 0) return@Runnable
        }

        // Zero if contentView has not been measured yet.
        val layoutHeight = contentView.height

        if (!usesRecommendLayout) {
            val itemCount = liveEndInfo?.appointmentList?.size ?: 0
            // Rows that fit entirely. Example: a 1000 px view with 240 px rows (80 dp at 3x) fits
            // 4, so a list of 6 is cut to its first 4; a height of 0 leaves an empty list.
            val maxItemCount = layoutHeight / minItemHeight

            this.appointments = if (itemCount <= maxItemCount) {
                liveEndInfo?.appointmentList
            } else {
                liveEndInfo?.appointmentList?.subList(0, maxItemCount)
            }

            val list = appointments
            // Rows are built only into an empty container, so later runs do not duplicate them,
            // though appointments is still reassigned on each run.
            if (list != null && programListContainer.childCount == 0) {
                var i = 0
                val n: Int = list.size
                while (i < n) {
                    val appointment: Appointment? = list[i]
                    val view: View = LayoutInflater.from(context)
                        .inflate(R.layout.garvinia_appointment_item_vh_layout, null)

                    val program_cover = view.findViewById<HSImageView>(R.id.program_cover)
                    val programTitle = view.findViewById<TextView>(R.id.program_title)
                    val programSubTitle = view.findViewById<TextView>(R.id.program_sub_title)
                    val programTime = view.findViewById<TextView>(R.id.program_time)
                    val reserveButton = view.findViewById<TextView>(R.id.program_button)
                    val liveLottie = view.findViewById<LottieAnimationView>(R.id.live_lottie)
                    // Baseline state for a row: animation off, red button, dim regular time text;
                    // the live branch below overrides these.
                    liveLottie.cancelAnimation()
                    liveLottie.setVisibility(View.GONE)
                    val drawable = reserveButton.getBackground()

                    if (drawable is GradientDrawable) {
                        val gw = drawable
                        gw.setColor(ScreenUtils2.getColor3(R.color.garvinia_normal_btn_red_bg))
                    }

                    programTime.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_50))
                    programTime.paint.shader = null
                    programTime.typeface = Typeface.DEFAULT
                    programTime.setVisibility(View.VISIBLE)

                    // Load cover
                    if (!TextUtils.isEmpty(appointment?.coverImgUrl)) {
                        ImageLoader.showUrl(program_cover, appointment?.coverImgUrl ?: "")
                    }

                    // Subtitle
                    if (!TextUtils.isEmpty(appointment?.subTitle)) {
                        programSubTitle.text = appointment?.subTitle
                        programSubTitle.setVisibility(View.VISIBLE)
                    } else {
                        programSubTitle.setVisibility(View.GONE)
                    }

                    programTitle.text = appointment?.title

                    // Time
                    if (!TextUtils.isEmpty(appointment?.dueStartTime)) {
                        // dueStartTime holds epoch milliseconds as text; DateFormat formats a Long
                        // as such in the device time zone, giving for example 21:30, and the
                        // result fills the start-time template.
                        val dateText = ScreenUtils2.getString(R.string.garvinia_start_time)
                        programTime.text = String.format(
                            dateText,
                            SimpleDateFormat("HH:mm").format(
                                appointment?.dueStartTime?.toLong()
                            )
                        )
                    }
                    var button_type: String
                    // Button state priority: live first, then available extracts, then reserved,
                    // else reservable; each maps to a button_type for the show log: play, finish,
                    // cancel_reserve or reserve.
                    if (appointment?.isLiving == true) {
                        reserveButton.setText(ScreenUtils2.getString(R.string.garvinia_open_live))
                        liveLottie.playAnimation()
                        liveLottie.setVisibility(View.VISIBLE)
                        programTime.setText(
                            ScreenUtils2.getString(
                                R.string.garvinia_living
                            )
                        )
                        programTime.setTextColor(Color.parseColor("#E6ED3495"))
                        programTime.setTypeface(Typeface.DEFAULT_BOLD)
                        val params: HashMap<String, String> = HashMap()
                        params["enter_method"] = "live_program_list"
                        params["enter_from_merge"] = "live_end"
                        // A live program also sends its own live show event keyed by program id;
                        // appointment is non-null here because isLiving was true.
                        params["program_id"] = appointment!!.appointmentId.toString()
                        EventTracker.getInstance().sendLog("livesdk_live_show", params)
                        button_type = "play"
                    } else {
                        if (appointment?.liveExtractsMap != null && !appointment.liveExtractsMap
                                .isEmpty()
                        ) {
                            reserveButton.setText(ScreenUtils2.getString(R.string.garvinia_open_fragments))
                            (reserveButton.background as? GradientDrawable)?.setColor(
                                ScreenUtils2.getColor3(R.color.garvinia_std_bg_1)
                            )
                            programTime.setVisibility(View.GONE)
                            button_type = "finish"
                        } else if (appointment?.isReserved == true) {
                            reserveButton.setText(ScreenUtils2.getString(R.string.garvinia_has_reserved))
                            (reserveButton.background as? GradientDrawable)?.setColor(
                                ScreenUtils2.getColor3(R.color.garvinia_std_bg_1)
                            )
                            button_type = "cancel_reserve"
                        } else {
                            reserveButton.setText(ScreenUtils2.getString(R.string.garvinia_reserve))
                            button_type = "reserve"
                        }
                    }

                    // Listen
                    val clickListener = AppointmentClickListener2(this, appointment, reserveButton)
                    // Row and button share one listener, which is handed the widget, the
                    // appointment and the button.
                    view.setOnClickListener(clickListener)
                    reserveButton.setOnClickListener(clickListener)

                    // Each row is exactly minItemHeight tall, matching the fit count above.
                    view.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        minItemHeight
                    )

                    appointmentService.logAppointmentShow(
                        null,
                        "live_end_page",
                        button_type,
                        appointment?.appointmentId
                    )

                    // Inserting at i keeps child position equal to list position for the
                    // reservation event handler.
                    programListContainer.addView(view, i)
                    i++
                }
                // Page show is logged once per build, after every row's show log.
                appointmentService.logAppointmentPageShow(null, "live_end_page")
            }
        }

        if (usesRecommendLayout) {
            // Starts at the number of tiles and drops to 2 when the second row does not fit.
            var canShow = roomsByIndex.size
            var contentHeight = 0
            contentHeight += mLlRecommendTitleParent.height

            contentHeight += container1.getLayoutMarginTop()
            contentHeight += container2.getLayoutMarginTop()
            contentHeight += UIUtils.dip2Px(context, verticalMargin).toInt() * 2

            // The second row is hidden when title, row top margins, twice the 16 dp vertical
            // margin and two tile heights exceed the view. Example: title 150, margins 0, 2 * 48
            // and tiles of 572 need 1390 px, so a 1200 px view keeps only the first row.
            if (layoutHeight < contentHeight + itemHeight * 2) {
                container2.setVisibility(View.GONE)
                canShow = 2
            }
            // Only positions below canShow are logged and passed to onRoomBound.
            for (index in roomsByIndex.keys) {
                if (index < canShow) {
                    val room = roomsByIndex[index]
                    if (room != null) {
                        val enterFrom =
                            if (anchorLiveEnding == true) "anchor_live_ending" else "live_end"
                        val params = HashMap<String, String>()
                        params["event_belong"] = "live_view"
                        params["action_type"] = "click"
                        params["event_page"] = enterFrom
                        params["enter_from"] = "live_detail"
                        params["anchor_id"] = room.ownerUserId.toString()
                        params["request_id"] = room.requestId
                        params["log_pb"] = room.log_pb
                        params["room_id"] = room.id.toString()
                        params["live_type"] = if (room.isLiveTypeAudio()) "voice_live" else "video_live"
                        params["enter_from_merge"] = "live_end"
                        params["enter_method"] = "live_cover"
                        // One-based, as in openRecommendedRoom: position 0 logs order 1.
                        params["order"] =
                            ((index + 1).toString() + "") //index start with 0
                        params.putAll(LiveTypeHelper.buildInteractParams(room))
                        val filter = EventTracker.getInstance().getFilter(EventParams::class.java)
                        // distribute_source is added only when the current filter carries one.
                        if (filter is DistributeSourceInfo) {
                            val distribute = filter.distributeSource
                            if (distribute != null) {
                                params["distribute_source"] = distribute
                            }
                        }
                        val baseEventParams = EventTracker.getInstance()
                            .getFilter(EventParams::class.java)
                        val enterFromMerge = EventParamUtils.getParam(
                            "enter_from_merge",
                            baseEventParams
                        )
                        val enterMethod =
                            EventParamUtils.getParam("enter_method", baseEventParams)
                        if ("live_merge" == enterFromMerge) {
                            params["first_request_page"] = "live_merge"
                        } else if ("homepage_hot" == enterFromMerge && "video_head" == enterMethod) {
                            params["first_request_page"] = "feed_video_head"
                        } else if ("homepage_hot" == enterFromMerge && "live_cell" == enterMethod) {
                            params["first_request_page"] = "feed_live_cell"
                        }
                        val localLiveEndInfo = liveEndInfo
                        // Inserted rooms get the ended room and anchor ids through EndPageLog;
                        // other rooms log is_inserted 0.
                        if (localLiveEndInfo != null && localLiveEndInfo.isRoomSubscribed(
                                room.id
                            )
                        ) {
                            val endPageLog =
                                EndPageLog()
                            endPageLog.isInserted = "1"
                            endPageLog.endRoomId =
                                liveEndInfo?.anchorInfo?.room?.id?.toString() ?: ""
                            endPageLog.endAnchorId =
                                liveEndInfo?.anchorInfo?.room?.owner?.id?.toString() ?: ""
                            EndPageLog.fillEndPageParams(
                                endPageLog,
                                params
                            )
                        } else {
                            params["is_inserted"] = "0"
                        }
                        // Rooms with no extra info log directly; otherwise the info is mapped to
                        // parameters on an io thread and LiveShowEventConsumer sends the event,
                        // with errors passed to ErrorPrintConsumer and the subscription bound by
                        // autoDispose.
                        if (room.getSytaToInfo() == null) {
                            EventTracker.getInstance().sendLog(
                                "livesdk_live_show",
                                params,
                                SearchPlaceholder::class.java,
                                EventParams(),
                                EmptyBattleInfo::class.java
                            )
                        } else {
                            Observable.just(room.getSytaToInfo())
                                .map(InteractInfoToMapFunction)
                                .subscribeOn(Schedulers.io()).observeOn(
                                    Schedulers.io()
                                )
                                .compose(RxTransformers.applySchedulers())
                                .`as`(
                                    autoDispose()
                                )
                                .subscribe(
                                    LiveShowEventConsumer(params),
                                    ErrorPrintConsumer
                                )
                        }
                    }

                    onRoomBound(roomsByIndex.get(index))
                }
            }
        }
    }

    /**
     * Re-runs the fit check and show logging each time the widget resumes.
     */
    override fun onResume() {
        super.onResume()
        contentView.post(layoutRunnable)
    }

    /**
     * Sets only the margins not equal to unsetMargin, and only when the view has
     * MarginLayoutParams; any other layout params leave the view unchanged. top and bottom default
     * to unset.
     */
    fun setupMargin(
        view: ViewGroup,
        top: Int = unsetMargin,
        bottom: Int = unsetMargin,
        left: Int,
        right: Int
    ) {
        val layoutParams = view.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val margin = layoutParams
            if (top != unsetMargin) {
                margin.topMargin = top
            }
            if (bottom != unsetMargin) {
                margin.bottomMargin = bottom
            }
            if (left != unsetMargin) {
                margin.leftMargin = left
            }
            if (right != unsetMargin) {
                margin.rightMargin = right
            }
        }
    }
}
