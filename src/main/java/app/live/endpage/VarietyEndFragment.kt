/*
 * Shows the audience-side end page of a variety live room and, from its hybrid content, opens the
 * next room. The host hands over the room, exit handler, page tag and extras through loadRoom and
 * the data center through setDataCenter, and the lifecycle methods then depend on those values.
 * onCreate subscribes to room-result and scheme events. onViewCreated loads the finish URL into a
 * hybrid widget and builds the EndPageHybridHelper that the scheme subscriber needs. A scheme
 * carrying room_id opens a new room, the close button posts result code 5, and result code 40
 * finishes the activity.
 */
package app.live.endpage

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.banner.LogParamAppender
import app.common.image.FeedUrlUtils
import app.common.image.ImageLoader
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.events.EventBus
import live.search.params.EventParams
import app.live.end.PairUserAdapter
import app.live.events.RoomResult
import app.live.listeners.ActionHandlerHub
import app.live.resolver.RoomParams
import app.live.room.LiveRoomViewModel
import app.live.room.getEnterLiveExtra
import app.live.room.callback.PublishRecorder
import live.sdk.core.room.util.RoomArgsHelper
import app.live.room3.exit.ExitHandler
import app.live.scene.LiveEndFragment
import app.live.stats.EventTracker
import app.live.timer.ElapsedTimer
import app.live.uri.SchemeUri
import app.util.EventParamUtils
import app.logging.LogUtils
import app.common.util.rx.AutoDisposeHelper
import app.tracking.LiveDialogHost
import app.ui.util.BlurProcessor
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.end.vs.EndContainerWidgetForVs
import app.live.endpage.hybrid.JsBridgeRegistry
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import live.preload.interaction.ChallengeManager
import live.util2.LiveUtils

/**
 * 综艺直播间的观众结束页
 */
internal class VarietyEndFragment :
    PairUserAdapter(),
    ExitHandler,
    PublishRecorder.PublishListener,
    LiveEndFragment {
    /** 播放背景 */
    private var playBackground: HSImageView? = null
    /** 用户头像背景 */
    private var userAvatarBg: View? = null
    /** 关闭按钮 */
    private var closeButton: View? = null
    /**
     * Created in onViewCreated from this fragment and its freshly inflated view; it places the
     * hybrid end-page widget into its container.
     */
    private var widgetManager: ChallengeManager? = null
    /**
     * Set through setDataCenter. When a finish URL exists, onViewCreated dereferences it with !!,
     * so it must be set before the view is created.
     */
    private var dataCenter: DataCenter? = null
    /**
     * Receives the back-press handling; it is stored by loadRoom.
     */
    private var parentCallback: ExitHandler? = null
    /**
     * Stored by loadRoom and later handed to the hybrid helper as its extras.
     */
    private var extraBundle: Bundle? = null
    /**
     * Stays null unless a non-empty finish URL was loaded, and scheme events are ignored while it
     * is null.
     */
    private var hybridPresenter: EndPageHybridHelper? = null

    /**
     * Returns the close button, which is null until onViewCreated has looked it up.
     */
    override fun createRootView(): View? {
        return closeButton
    }

    override fun loadRoom(
        room: Room?,
        parent: ExitHandler?,
        pageTag: String?,
        extra: Bundle?
    ) {
        this.room = room
        this.parentCallback = parent
        this.enterSource = pageTag
        this.extraBundle = extra
        // Passes whatever dataCenter holds at this moment, so the fragment arguments only reach a
        // data center set earlier through setDataCenter.
        RoomArgsHelper.putEnterArgs(dataCenter, arguments)
    }

    override fun handleBackPressed(): Boolean {
        // Returns true only when a parent exists and the parent itself consumes the press. Without
        // a parent the result is false.
        return parentCallback?.handleBackPressed() == true
    }

    override fun onPublishStatusChanged(status: PublishRecorder.PublishStatus, errorCode: Int) {
        // Only PUBLISH_FINISH shows a toast. Every other status and the error code are ignored.
        if (status == PublishRecorder.PublishStatus.PUBLISH_FINISH) {
            ToastUtils.showResToast(R.string.garvinia_live_record_publish_success)
        }
    }

    override fun getRoom(): Room? {
        return room
    }

    fun getPageTag(): String {
        return ""
    }

    override fun isInteractive(): Boolean {
        // The page counts as interactive exactly while the fragment is visible.
        return isVisible
    }

    override fun setHostVisible(visible: Boolean) {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a room the method returns before either subscription and before the finish-show
        // event is tracked, so scheme links from the end page open nothing.
        if (room == null) {
            LogUtils.info("AudienceEndFragmentForVs", "room is null!!!")
            return
        }
        EventBus.getInstance()
            .observeMain(RoomResult::class.java)
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe {
                // Code 40 finishes the host activity. The scheme handler below posts this same
                // code for embedded rooms, so opening a room from an embedded end page closes the
                // current activity.
                if (it.code == 40) {
                    this@VarietyEndFragment.activity?.finish()
                }
            }


        // 监听结束页跳转 scheme,打开下一个直播间
        EventBus.getInstance()
            .observeMain(SchemeUri::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe {
                // Runs only when the hybrid helper was built, which means the finish URL was
                // non-empty.
                hybridPresenter?.let { presenter: EndPageHybridHelper ->
                    val uri = it.uri
                    // A missing room_id yields 0, and the whole block is then skipped.
                    val roomId = uri.getQueryParameter("room_id")?.toLong() ?: 0
                    if (roomId != 0L) {
                        val userFrom = uri.getQueryParameter("user_from")?.toLong() ?: 0
                        val orientation = uri.getQueryParameter("orientation")?.toInt() ?: 0
                        // 透传参数
                        val logPb = uri.getQueryParameter("log_pb")
                        val requestId = uri.getQueryParameter("requestId")

                        // Whether end_room_id is present decides the LIVE_END_IS_INSERTED flag
                        // further down.
                        val endRoomId = uri.getQueryParameter("end_room_id")
                        val endRoomOwnerId = uri.getQueryParameter("end_room_owner_id")

                        val extras = LiveUtils.newBundle2(
                            "enter_from",
                            "live_end",
                            "log_pb",
                            logPb
                        ).also {
                            // The log_pb and request id are stored under both the short keys and
                            // the live.intent.extra keys.
                            it.putString("request_id", requestId)
                            it.putString("enter_from_merge", "live_end")
                            it.putString("live.intent.extra.LOG_PB", logPb)
                            it.putString("live.intent.extra.REQUEST_ID", requestId)
                            it.putString("enter_method", "live_cover")

                        }

                        FeedUrlUtils.putEnterExtras(extras, presenter.dataCenter)
                        // These two values are the current tracking parameters for how the user
                        // entered the room that just ended, and they steer the draw and
                        // first-request-page extras.
                        val enterFromMerge = EventParamUtils.getParam(
                            "enter_from_merge",
                            EventTracker.getInstance()
                                .getFilter(EventParams::class.java)
                        )
                        val enterMethod = EventParamUtils.getParam(
                            "enter_method",
                            EventTracker.getInstance()
                                .getFilter(EventParams::class.java)
                        )
                        // This local value shadows the field of the same name. It is taken from
                        // the helper's extras through getEnterLiveExtra and may be null.
                        val extraBundle = presenter.extras?.run {
                            getEnterLiveExtra()
                        }
                        if (("homepage_hot" == enterFromMerge)) {
                            // The PRE_ draw values are copied into CURRENT_ keys only for
                            // homepage_hot when the entry was video_head, or live_cell with the
                            // preview setting equal to 1. Missing values default to false, -1 and
                            // an empty string.
                            if (("live_cell" == enterMethod && LiveSettingKeys.ENABLE_PREVIEW_RECOMMEND_DRAW.value == 1) ||
                                "video_head" == enterMethod
                            ) {
                                extraBundle?.let { bundle ->
                                    extras.putBoolean(
                                        "live.intent.extra.CURRENT_ROOM_IS_DRAW",
                                        bundle.getBoolean(
                                            "live.intent.extra.PRE_ROOM_IS_DRAW",
                                            false
                                        )
                                    )
                                    extras.putInt(
                                        "live.intent.extra.CURRENT_ROOM_DRAW_TYPE",
                                        bundle.getInt(
                                            "live.intent.extra.PRE_ROOM_DRAW_TYPE",
                                            -1
                                        )
                                    )
                                    extras.putString(
                                        "live.intent.extra.CURRENT_ROOM_INNER_URL",
                                        bundle.getString(
                                            "live.intent.extra.PRE_ROOM_INNER_URL",
                                            ""
                                        )
                                    )
                                }
                            }
                        }
                        // The first request page becomes live_merge for live_merge entries,
                        // feed_video_head for homepage_hot with video_head, and feed_live_cell for
                        // homepage_hot with live_cell. Any other combination leaves the key unset.
                        if (("live_merge" == enterFromMerge)) {
                            extras.putString("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE", "live_merge")
                        }else if ("homepage_hot" == enterFromMerge && "video_head" == enterMethod){
                            extras.putString("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE", "feed_video_head")
                        } else if ("homepage_hot" == enterFromMerge && "live_cell" == enterMethod){
                            extras.putString("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE", "feed_live_cell")
                        }

                        if(endRoomId != null){
                            // For example, end_room_id=123 gives inserted "1" with room id "123"
                            // and the end_room_owner_id value, which may be null. Without
                            // end_room_id only inserted "0" is written.
                            extras.putString("live.intent.extra.LIVE_END_IS_INSERTED","1")
                            extras.putString("live.intent.extra.LIVE_END_ROOM_ID",endRoomId)
                            extras.putString("live.intent.extra.LIVE_END_ANCHOR_ID",endRoomOwnerId)
                        }else{
                            extras.putString("live.intent.extra.LIVE_END_IS_INSERTED","0")
                        }
                        // Auto-play and the order are set to "1" on every navigation.
                        extras.putString("live.intent.extra.LIVE_END_IS_AUTO_PLAY","1")
                        // live_end 开播顺序
                        extras.putString("live.intent.extra.LIVE_END_ORDER", "1")
                        val actionHandler = ActionHandlerHub.getInstance().actionHandler()
                        // enterFrom, enterMethod and enterFromMerge are fixed here, whatever the
                        // scheme carried. Only the id, request id, log_pb, user_from and
                        // orientation come from the URI.
                        actionHandler.openRoom(
                            presenter.context,
                            RoomParams().also { roomParams ->
                                roomParams.roomId = roomId
                                roomParams.requestId = requestId
                                roomParams.enterFrom = "live_end"
                                roomParams.enterMethod = "live_cover"
                                roomParams.logPb = logPb
                                roomParams.userFrom = userFrom
                                roomParams.orientation = orientation
                                roomParams.enterFromMerge = "live_end"
                                roomParams.extras = extras
                            })
                        // Installs a new timer labelled live_end after the open call, replacing
                        // any timer the hub held before.
                        ActionHandlerHub.getInstance().getTimerHolder().timer =
                            ElapsedTimer("live_end")

                        presenter.dataCenter?.let { day ->
                            if (day["is_embedded_live_room"] as? Boolean == true) {
                                // Only embedded rooms post code 40, and the first subscription
                                // reacts to it by finishing the activity.
                                LiveUtils.postRoomResult(40, EventBus.getInstance())
                            }
                        }
                    }
                }
            }

        // Tracked once per onCreate, and only when a room is present.
        EventTracker.getInstance()
            .track("livesdk_finish_show", null, Room::class.java, EventParams())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's context instead of the supplied inflater. attachToRoot is
        // false because the fragment manager attaches the view itself.
        return LayoutInflater.from(context)
            .inflate(R.layout.garvinia_fragment_variety_end, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this.view is the view just returned by onCreateView, so the manager works on this page's
        // layout.
        widgetManager = ChallengeManager.create(this, this.view)?.also {
            it.setDataCenter(dataCenter)
        }
        val live = LiveRoomViewModel.getOrCreate(dataCenter)
        // The view model's current room takes priority. The fragment's own room is the fallback,
        // and if both are empty no hybrid container is loaded.
        var finishUrl = live?.currentRoom?.value?.episodeExtra?.finishUrl ?: ""

        if (finishUrl.isEmpty()) {
            finishUrl = room?.episodeExtra?.finishUrl ?: ""
        }
        LogUtils.info("AudienceEndFragmentForVs", "url-$finishUrl")
        if (finishUrl.isNotEmpty()) {
            // Log parameters from the data center are appended first, and then the room loadUrl
            // below adds room parameters that are still missing.
            val urlWithParamsNotNull =
                finishUrl.urlWithParams(dataCenter!!)

            // With no room the URL is used exactly as built.
            val loadUrl = room?.loadUrl(urlWithParamsNotNull) ?: urlWithParamsNotNull
            val hybridContainer = widgetManager?.loadWidgetToView(R.id.vs_end_hybrid_container,
                EndContainerWidgetForVs::class.java,
                false,
                arrayOf(loadUrl)) as JsBridgeRegistry

            hybridPresenter = EndPageHybridHelper(hybridContainer)
            hybridPresenter?.extras = extraBundle
            hybridPresenter?.dataCenter = dataCenter
            hybridPresenter?.context = context
            // Evaluated by the helper each time it checks, not once here. It reports true while
            // the fragment is being removed or its activity is finishing.
            hybridPresenter?.skipCondition = {
                isRemoving || activity?.isFinishing == true
            }
        }

        playBackground = view.findViewById(R.id.live_end_play_background)
        userAvatarBg = view.findViewById(R.id.variety_end_user_avatar_bg)
        closeButton = view.findViewById(R.id.variety_end_close)

        closeButton?.setOnClickListener {
            sendCloseEvent()
        }

        // Both views get the screen width in pixels as their height, so a 1080 px wide screen
        // gives them a height of 1080 px.
        val screenWidth = UIUtils.getScreenWidth(context)

        // bg 高度和屏幕一样
        if (playBackground?.layoutParams is RelativeLayout.LayoutParams) {
            (playBackground?.layoutParams as RelativeLayout.LayoutParams).height = screenWidth
            // Needed because changing the height on the params object alone does not re-measure
            // the view.
            playBackground?.requestLayout()
        }

        // 用户头像背景的高度和屏幕一样
        if (userAvatarBg?.layoutParams is RelativeLayout.LayoutParams) {
            // The instance check only guards the write. The height itself is set through the
            // generic params.
            userAvatarBg?.layoutParams?.height = screenWidth
            userAvatarBg?.requestLayout()
        }

        // The owner's large avatar is shown blurred as the play background. Nothing is loaded when
        // the room or owner is missing.
        room?.owner?.let { owner ->
            ImageLoader.showModelHSListener(
                playBackground,
                owner.avatarLarge,
                BlurProcessor(5, 1.0f, null))
        }

        // Dismisses any dialog held by LiveDialogHost once the end page is shown.
        ServiceLocator.getService(LiveDialogHost::class.java).dismissDialog()
    }

    override fun setDataCenter(dataCenter: DataCenter?) {
        this.dataCenter = dataCenter
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Publishes the visibility under a shared key so other users of the data center can react
        // to it.
        dataCenter?.put("cmd_live_end_fragment_visible", isVisibleToUser)
    }

    private fun sendCloseEvent() {
        // Closing does not finish anything here. It only posts result code 5 for other subscribers
        // to handle.
        LiveUtils.postRoomResult(
            5,
            EventBus.getInstance()
        )
    }

    private fun String.urlWithParams(dataCenter: DataCenter): String {
        // The extension parses the string, lets LogParamAppender add log parameters from the data
        // center, and returns it as a string again.
        return LogParamAppender.append(Uri.parse(this), dataCenter).toString()
    }

    /** 补充房间相关的 query 参数,已有的参数不覆盖 */
    private fun Room.loadUrl(url: String): String {
        // Names are read once from the incoming URL, so only keys already present before this
        // method are protected from duplicates. For example, an incoming anchor_id=7 is kept and
        // no second anchor_id is added.
        val uri = Uri.parse(url)
        val queryParameterNames = uri.queryParameterNames
        val builder = uri.buildUpon()
        for ((key, value) in RoomParams.from(this).toQueryMap()) {
            if (!queryParameterNames.contains(key)) {
                builder.appendQueryParameter(key, value)
            }
        }
        val anchorId = this.ownerUserId
        // anchor_id is added only for a non-zero owner id, and sec_anchor_id only for a non-empty
        // secUid.
        if (!queryParameterNames.contains("anchor_id") && anchorId != 0L) {
            builder.appendQueryParameter("anchor_id", anchorId.toString())
        }
        val secUid = this.owner?.secUid ?: ""
        if (!queryParameterNames.contains("sec_anchor_id") && !TextUtils.isEmpty(secUid)) {
            builder.appendQueryParameter("sec_anchor_id", secUid)
        }
        // Here dataCenter is the fragment's field. The stage is read from the view model's current
        // room, while the episode id comes from this Room.
        LiveRoomViewModel.getOrCreate(dataCenter)?.currentRoom?.value?.episodeExtra?.let { extra ->
            if (extra.mod?.episodeStage == 2 || extra.episodeMod?.episodeStage == 2) {
                // Unlike the keys above, this one is appended without a presence check. Its value
                // is empty when the room has no episode extra.
                builder.appendQueryParameter(
                    "target_episode_id",
                    this.episodeExtra?.let { episode -> episode.id.toString() } ?: ""
                )
            }
        }
        return builder.build().toString()
    }

}
