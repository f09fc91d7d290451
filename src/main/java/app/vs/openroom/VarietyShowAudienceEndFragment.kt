/*
 * Shows the audience's end page for a variety show room: a blurred, square background of the
 * owner's avatar, a close button, and a web container loaded from the episode's finish url. The
 * host calls setDataCenter and then loadRoom. After that, onCreate subscribes to the event bus,
 * and onViewCreated builds the container and hands it to a VsHybridRoomRegistrar that shares the
 * same data center, extras and context. When a scheme uri arrives on the bus, its query fields
 * become an EnterRoomConfig with live end tracking extras, and that room is opened. Most methods
 * first ask PatchProxy whether a patch handles the call and return early if it does.
 */
package app.vs.openroom

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import live.util2.LiveUtils
import app.tracking.LiveDialogHost
import app.live.sdk.api.room.exit.ExitHandler
import app.live.room.callback.PublishRecorder
import app.logging.LogUtils
import live.preload.interaction.ChallengeManager
import app.common.util.ToastUtils
import app.live.sdk.base.core.util.rx.autodispose.AutoDispose
import app.live.sdk.base.core.util.rx.autodispose.AutoDisposeConverter
import app.live.scene.LiveEndFragment
import app.core.ServiceLocator
import app.events.EventBus
import app.live.sdk.main.enter.source.EnterSource
import app.ui.util.BlurProcessor
import live.search.params.EventParams
import app.live.sdk.main.model.enter.EnterRoomConfig
import app.live.uri.SchemeUri
import app.live.room.LiveRoomViewModel
import app.live.interact.linkdistribute.PairUserAdapter
import app.live.events.RoomResult
import app.live.sdk.main.room.getEnterLiveExtra
import app.live.linkmode.LiveRoomNavigator
import app.common.image.FeedUrlUtils
import app.common.image.ImageLoader
import app.live.listeners.ActionHandlerHub
import app.live.sdk.main.tracking.EventTracker
import app.live.sdk.feature.log.LogUriHelper
import app.live.resolver.RoomParams
import app.util.EventParamUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vs.end.VSEndContainerWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implements ExitHandler so its host can query isHostAvailable and isInteractive. Implements
 * PublishRecorder.PublishListener so it can toast when a record publish finishes.
 */
class VarietyShowAudienceEndFragment : PairUserAdapter() , ExitHandler,
    PublishRecorder.PublishListener, LiveEndFragment {


    companion object {
        /**
         * Shared by every PatchProxy call in this class, including the calls inside subscribers,
         * listeners and lambdas.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "VarietyShowAudienceEndFragment"
     }
    /**
     * Created in onViewCreated from this fragment and its view, and used to load the end container
     * widget into the layout.
     */
    private var widgetHost: ChallengeManager? = null

    /**
     * Resized to a square whose side is the screen width, and filled with the owner's large
     * avatar, blurred.
     */
    private var backgroundImage: com.bytedance.android.live.core.widget.HSImageView? = null
    private var avatarBackground: View? = null
    private var closeButton: View? = null
    /**
     * Set only when a finish url is found. While it is null, the scheme uri subscriber ignores
     * every uri.
     */
    private var hybridPresenter: VsHybridRoomRegistrar? = null



    /**
     * Set by the host through setDataCenter. loadRoom passes it to
     * LiveRoomNavigator.applyArguments, so it should be set first. onViewCreated dereferences it
     * with !! whenever a finish url exists.
     */
    private var dataCenter: DataCenter? = null
    override fun getPageName(): String {
        return ""
    }

     override fun setHostVisible(visible: Boolean) {}

    /**
     * Kept from loadRoom. isHostAvailable answers false while it is null.
     */
    private var hostCallback: ExitHandler? = null
    /**
     * Kept from loadRoom and given to the registrar as its extras, where the scheme handler reads
     * the previous room's enter extras.
     */
    private var extraBundle: Bundle? = null
    override fun getRoom(): Room? {
        return room
    }

    override fun setDataCenter(dataCenter: DataCenter?) {
        this.dataCenter = dataCenter
    }

    /**
     * Stores the room and callbacks on the fragment. It must run before onCreate, which skips all
     * setup when room is null.
     */
    override fun loadRoom(
        room: Room?,
        hostCallback: ExitHandler?,
        pageSource: String?,
        extraBundle: Bundle?,
    ) {
        val proxy = PatchProxy.proxy(
            arrayOf(room, hostCallback, pageSource, extraBundle), this,
            changeQuickRedirect, false, 49203
        )
        if (proxy.isSupported) {
            return
        }
        this.room = room
        this.hostCallback = hostCallback
        this.pageSource = pageSource
        this.extraBundle = extraBundle
        // Copies the fragment arguments into the data center. If setDataCenter has not been called
        // yet, this receives null.
        LiveRoomNavigator.applyArguments(dataCenter, arguments)
    }

    override fun isInteractive(): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(), this,
            changeQuickRedirect, false, 49201
        )
        // Without a patch, the fragment counts as interactive only while it is visible.
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else isVisible
    }

    override fun isHostAvailable(): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(), this,
            changeQuickRedirect, false, 49210
        )
        // True only when a host callback is set and that callback reports itself available.
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else hostCallback != null && hostCallback!!.isHostAvailable()
    }

    override fun onPublishStatusChanged(publishStatus: PublishRecorder.PublishStatus, value: Int) {
        val proxy = PatchProxy.proxy(
            arrayOf(publishStatus, value), this,
            changeQuickRedirect, false, 49207
        )
        if (proxy.isSupported) {
            return
        }
        // Other statuses are ignored; only a finished publish shows the success toast.
        if (publishStatus == PublishRecorder.PublishStatus.PUBLISH_FINISH) {
            ToastUtils.showResToast(R.string.garvinia_live_record_publish_success)
        }
    }

    /**
     * Supplies the converter for the RoomResult subscription by passing this fragment to
     * AutoDispose.bind, so disposal follows the fragment.
     */
    private fun <T> autoDisposeScheduler(): AutoDisposeConverter<T> {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(), this,
            changeQuickRedirect, false, 49209
        )
        if (proxy.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxy.result as AutoDisposeConverter<T>
        }
        return AutoDispose.bind(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(savedInstanceState), this,
            changeQuickRedirect, false, 49199
        )
        if (proxy.isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Without a room, neither event subscription is made and no page show event is logged.
        if (room == null) {
            LogUtils.info(TAG, "room is null!!!")
            return
        }
        EventBus.getInstance().observeMain(RoomResult::class.java)
            .`as`(
                autoDisposeScheduler<RoomResult>()
            )
            .subscribe { roomResult ->
                val proxy1 = PatchProxy.proxy(
                    arrayOf<Any?>(roomResult), this, changeQuickRedirect, false, 49194
                )
                if (proxy1.isSupported) {
                    return@subscribe
                }
                // Result code 40 finishes the hosting activity; all other codes are ignored here.
                if (roomResult.code == 40) {
                    if (activity != null) {
                        activity!!.finish()
                    }
                }
            }
        // This subscriber opens another room from a scheme uri, using the registrar built in
        // onViewCreated.
        EventBus.getInstance().observeMain(SchemeUri::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.bind(this)
            )
            .subscribe { schemeUri ->
                val proxy1 = PatchProxy.proxy(
                    arrayOf<Any?>(schemeUri), this, changeQuickRedirect, false, 49195
                )
                if (proxy1.isSupported) {
                    return@subscribe
                }
                // A uri that arrives before onViewCreated, or when no finish url was found, finds
                // no registrar and is dropped.
                val presenter = hybridPresenter
                if (presenter != null) {
                    val uri = schemeUri.uri
                    // This patch check belongs to the registrar's uri handling, so it passes the
                    // registrar and its redirect instead of this fragment.
                    val proxy2 = PatchProxy.proxy(
                        arrayOf<Any>(uri),
                        presenter,
                        VsHybridRoomRegistrar.changeQuickRedirect,
                        false,
                        49217
                    )
                    if (!proxy2.isSupported) {
                        // An absent room_id gives 0, and 0 means there is no room to open, so the
                        // uri is ignored. Example: room_id=123&orientation=1 opens room 123 with
                        // orientation 1 and user_from 0.
                        val roomId = uri.getQueryParameter("room_id")?.toLong() ?: 0L
                        if (roomId != 0L) {
                            val userFrom = uri.getQueryParameter("user_from")?.toLong() ?: 0L
                            val streamType = uri.getQueryParameter("orientation")?.toInt() ?: 0
                            val logPbStr = uri.getQueryParameter("log_pb")
                            val requestId = uri.getQueryParameter("requestId")
                            val endRoomId = uri.getQueryParameter("end_room_id")
                            val endAnchorId = uri.getQueryParameter("end_room_owner_id")
                            // Starts the extras with enter_from set to live_end plus the log_pb.
                            // The same log pb and request id are then also stored under the intent
                            // extra keys.
                            val extras =
                                LiveUtils.bundleOf(
                                    "enter_from",
                                    "live_end", "log_pb", logPbStr
                                )
                            extras.putString("request_id", requestId)
                            extras.putString("enter_from_merge", "live_end")
                            extras.putString("live.intent.extra.LOG_PB", logPbStr)
                            extras.putString("live.intent.extra.REQUEST_ID", requestId)
                            extras.putString("enter_method", "live_cover")
                            FeedUrlUtils.appendEnterParams(extras, presenter.dataCenter)
                            // Reads the enter source and method from the current tracking filter,
                            // not from the uri. These two values decide the feed and first request
                            // page extras below.
                            val enterFrom =
                                EventParamUtils.getParam(
                                    "enter_from_merge",
                                    app.live.stats.EventTracker.getInstance().getFilter(EventParams::class.java)
                                )
                            val enterMethod =
                                EventParamUtils.getParam(
                                    "enter_method",
                                    app.live.stats.EventTracker.getInstance().getFilter(
                                        EventParams::class.java
                                    )
                                )
                            // This is the extraBundle from loadRoom. Without it, the previous
                            // room's draw info is not copied.
                            val oldRoomBundle: Bundle? = presenter.extras
                            val preRoomBundle: Bundle? = if (oldRoomBundle != null) {
                                getEnterLiveExtra(oldRoomBundle)
                            } else {
                                null
                            }
                            // Feed entry needs enter_from homepage_hot together with either
                            // video_head, or live_cell with the preview recommend draw setting at
                            // 1. Example: homepage_hot with live_cell and the setting at 0 gives
                            // false, so no draw info is copied.
                            var isFromFeed =
                                "homepage_hot" == enterFrom
                            if (isFromFeed) {
                                isFromFeed =
                                    ("live_cell" == enterMethod && LiveSettingKeys.ENABLE_PREVIEW_RECOMMEND_DRAW.value == 1) || "video_head" == enterMethod
                                // Carries the previous room's draw flag, type and inner url over
                                // as the current room's values. The defaults when absent are
                                // false, -1 and an empty string.
                                if (isFromFeed && preRoomBundle != null) {
                                    extras.putBoolean(
                                        "live.intent.extra.CURRENT_ROOM_IS_DRAW",
                                        preRoomBundle.getBoolean("live.intent.extra.PRE_ROOM_IS_DRAW", false)
                                    )
                                    extras.putInt(
                                        "live.intent.extra.CURRENT_ROOM_DRAW_TYPE",
                                        preRoomBundle.getInt(
                                            "live.intent.extra.PRE_ROOM_DRAW_TYPE",-1
                                        )
                                    )
                                    extras.putString(
                                        "live.intent.extra.CURRENT_ROOM_INNER_URL",
                                        preRoomBundle.getString(
                                            "live.intent.extra.PRE_ROOM_INNER_URL",
                                            ""
                                        )
                                    )
                                }
                            }
                            // Maps the entry to a first request page regardless of the draw
                            // setting: live_merge stays live_merge, homepage_hot with video_head
                            // gives feed_video_head, and homepage_hot with live_cell gives
                            // feed_live_cell. Any other pair sets no value.
                            if ("live_merge" == enterFrom) {
                                extras.putString("live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE", "live_merge")
                            } else if ("homepage_hot" == enterFrom && "video_head" == enterMethod) {
                                extras.putString(
                                    "live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE",
                                    "feed_video_head"
                                )
                            } else if ("homepage_hot" == enterFrom && "live_cell" == enterMethod) {
                                extras.putString(
                                    "live.intent.extra.LIVE_END_FIRST_REQUEST_PAGE",
                                    "feed_live_cell"
                                )
                            }
                            // A uri carrying end_room_id marks the room as inserted and passes on
                            // the ended room id and its owner id. The owner id is null when its
                            // parameter is absent.
                            if (endRoomId != null) {
                                extras.putString("live.intent.extra.LIVE_END_IS_INSERTED", "1")
                                extras.putString(
                                    "live.intent.extra.LIVE_END_ROOM_ID",
                                    endRoomId
                                )
                                extras.putString(
                                    "live.intent.extra.LIVE_END_ANCHOR_ID",
                                    endAnchorId
                                )
                            } else {
                                extras.putString("live.intent.extra.LIVE_END_IS_INSERTED", "0")
                            }
                            // Auto play and order are both set to 1 for every room opened from
                            // this page.
                            extras.putString("live.intent.extra.LIVE_END_IS_AUTO_PLAY", "1")
                            extras.putString("live.intent.extra.LIVE_END_ORDER", "1")
                            // The config repeats the uri's room id, request id, log pb, user_from
                            // and orientation. Its source and method are fixed to live_end and
                            // live_cover.
                            val config = EnterRoomConfig()
                            config.roomId = roomId
                            config.requestId = requestId
                            config.enterFrom = "live_end"
                            config.enterMethod = "live_cover"
                            config.logPb = logPbStr
                            config.userFrom = userFrom
                            config.orientation = streamType
                            config.enterFromMerge = "live_end"
                            config.extras = extras
                            ActionHandlerHub.getInstance().actionHandler().openRoom(presenter.context, config)
                            // Marks the shared enter state as coming from the live end page, after
                            // the open request has been issued.
                            ActionHandlerHub.getInstance().enterState().source = EnterSource("live_end")
                            val presenterDataCenter = presenter.dataCenter
                            if (presenterDataCenter != null) {
                                // A missing flag counts as false. For an embedded room, result
                                // code 40 is posted, the same code the RoomResult subscriber above
                                // handles by finishing the activity.
                                if (presenterDataCenter.get<Boolean>("is_embedded_live_room") ?: false) {
                                    LiveUtils.postRoomResult(40, EventBus.getInstance())
                                }
                            }
                        }
                    }
                }
            }
        // patch hook of an empty step
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49200).isSupported
        // The page show event goes to a tracker built from the data center, or to the default
        // tracker when no data center is set.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49208).isSupported) {
            val dc = dataCenter
            (if (dc == null) EventTracker.DEFAULT else EventTracker.from(dc)).logEvent("vs_livesdk_end_page_show", null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val proxy = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 49205
        )
        if (proxy.isSupported) {
            // If a patch supplies the view, that view is returned instead of inflating the layout.
            return proxy.result as View
        }
        // Inflates with an inflater taken from the context rather than the one passed in, and does
        // not attach the view to the container.
        return LayoutInflater.from(context).inflate(R.layout.garvinia_fragment_variety_end, container, false)
    }

    /**
     * Returns the close button found in onViewCreated, so it is null before that method runs.
     */
    override fun createRootView(): View? {
        return closeButton
    }

    override fun onDestroyView() {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 49214
        )
        if (proxy.isSupported) {
            return
        }
        super.onDestroyView()
        // patch hook of an empty step
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49198).isSupported
    }

    /**
     * Adds the room's log parameters, the anchor id and the anchor's sec uid
     * to [url], skipping keys the url already carries.
     */
    private fun appendInterSectionParams(url: String): String {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(url), this, changeQuickRedirect, false, 49212
        )
        if (proxy.isSupported) {
            return proxy.result as String
        }
        // With no room, the url is returned unchanged.
        val currentRoom = room ?: return url
        val uri = Uri.parse(url)
        val queryParameterNames = uri.queryParameterNames
        val builder = uri.buildUpon()
        // Keys already in the url keep their values. For example, a url that already has anchor_id
        // keeps it, and only missing keys are appended.
        for ((key, value) in RoomParams.from(currentRoom).toQueryMap()) {
            if (!queryParameterNames.contains(key)) {
                builder.appendQueryParameter(key, value)
            }
        }
        val ownerUserId = currentRoom.ownerUserId
        // An owner id of 0 is not appended.
        if (!queryParameterNames.contains("anchor_id") && ownerUserId != 0L) {
            builder.appendQueryParameter("anchor_id", ownerUserId.toString())
        }
        // If the owner is missing or its sec uid is empty, no sec_anchor_id is added.
        val secUid = currentRoom.owner?.secUid ?: ""
        if (!queryParameterNames.contains("sec_anchor_id") && !TextUtils.isEmpty(secUid)) {
            builder.appendQueryParameter("sec_anchor_id", secUid)
        }
        return builder.build().toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val proxy = PatchProxy.proxy(
            arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 49204
        )
        if (proxy.isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Must be created before the container widget is loaded into vs_end_hybrid_container
        // below.
        widgetHost = ChallengeManager.create(this, this.view)
        widgetHost?.setDataCenter(dataCenter)

        val orCreate =
            LiveRoomViewModel.getOrCreate(dataCenter)


        // The view model's current room is tried first. The room from loadRoom is used only when
        // that yields no finish url.
        var finishUrl = orCreate?.currentRoom?.value?.episodeExtra?.finishUrl ?: ""
        if (finishUrl.isEmpty()){
            finishUrl = room?.episodeExtra?.finishUrl ?: ""
        }
        LogUtils.info(TAG, "url-$finishUrl")
        // With no finish url, no container widget and no registrar are created, so scheme uris are
        // ignored, while the background and close button are still set up.
        if (finishUrl.isNotEmpty()) {
            val proxy1 = PatchProxy.proxy(
                arrayOf<Any?>(finishUrl), this, changeQuickRedirect, false, 49206
            )
            if (proxy1.isSupported) {
                finishUrl = proxy1.result as String
            } else {
                // Log parameters are added first, then room and anchor params. Because
                // appendInterSectionParams skips keys already present, values from the first step
                // win. dataCenter must be non-null here.
                finishUrl = LogUriHelper.appendLogParams(Uri.parse(finishUrl), dataCenter!!).toString()

                finishUrl = appendInterSectionParams(finishUrl)
            }
            // A null widget throws, so the page cannot be built without its container.
            val roomWidget = widgetHost?.loadWidgetToView(R.id.vs_end_hybrid_container, VSEndContainerWidget::class.java, false, finishUrl) as VSEndContainerWidget?
                ?: throw TypeCastException("null cannot be cast to non-null type com.bytedance.android.livesdk.chatroom.vs.hybrid.WidgetHybridContainer")
            hybridPresenter = VsHybridRoomRegistrar(roomWidget)
            hybridPresenter?.extras = extraBundle
            hybridPresenter?.dataCenter = dataCenter
            hybridPresenter?.context = context
            // The check reports true once this fragment is finished or its activity is finishing.
            hybridPresenter?.skipCheck = skipCheck@{
                val proxy2 = PatchProxy.proxy(
                    arrayOf<Any?>(), this, changeQuickRedirect, false, 49196
                )
                if (proxy2.isSupported) {
                    return@skipCheck proxy2.result as Boolean
                }
                isFinished || (activity != null && activity!!.isFinishing)
            }
        }

        backgroundImage = view.findViewById<HSImageView>(R.id.live_end_play_background)
        avatarBackground = view.findViewById(R.id.variety_end_user_avatar_bg)
        closeButton = view.findViewById(R.id.variety_end_close)
        closeButton?.setOnClickListener {
            val proxy1 = PatchProxy.proxy(
                arrayOf(it), this, changeQuickRedirect, false, 49197
            )
            if (proxy1.isSupported) {
                return@setOnClickListener
            }
            // Tapping close posts result code 5 on the event bus, unless a patch handles the tap.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(), this, changeQuickRedirect, false, 49202
                ).isSupported
            ) {
                LiveUtils.postRoomResult(5, EventBus.getInstance())
            }
        }

        // Both the background and the avatar background get a height equal to the screen width, so
        // 1080 wide gives 1080 high. Views with other layout param types are left alone.
        val width = UIUtils.getScreenWidth(context)
        if (backgroundImage?.layoutParams is RelativeLayout.LayoutParams) {
            (backgroundImage?.layoutParams as RelativeLayout.LayoutParams).height = width
            backgroundImage?.requestLayout()
        }
        if (avatarBackground?.layoutParams is RelativeLayout.LayoutParams) {
            avatarBackground?.layoutParams?.height = width
            avatarBackground?.requestLayout()
        }
        // room must be non-null here, so loadRoom has to run before the view is created.
        val owner = room!!.owner
        ImageLoader.showModelHSListener(
            backgroundImage,
            owner.avatarLarge,
            BlurProcessor(5, 1f, null)
        )

        // Asks the dialog host to dismiss its dialog once the end page is laid out.
        ServiceLocator.getService(LiveDialogHost::class.java).dismissDialog()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(if (isVisibleToUser) 1.toByte() else 0.toByte()), this,
            changeQuickRedirect, false, 49213
        )
        if (proxy.isSupported) {
            return
        }
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility is written into the data center under cmd_live_end_fragment_visible. Without
        // a data center, it only reaches the superclass.
        if (null != dataCenter) {
            dataCenter!!.put("cmd_live_end_fragment_visible", java.lang.Boolean.valueOf(isVisibleToUser))
        }
    }
}
