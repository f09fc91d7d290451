/*
 * Binds one live room into a square-ratio cover cell of a two-column drawer feed, and turns taps
 * on it into a live-room entry with a full set of log arguments. bindRoom is the main entry point:
 * it sizes and loads the cover, fills the label images and the info view, installs click and
 * long-click handlers, and rewires the mask-layer buttons for the room. The tab flags set through
 * setTabFlags and setHotTab must be in place before binding, because getEnterFrom, getEnterMethod,
 * getInnerStreamUrl and logParams all read them when a click happens. followDisposable ties one
 * event subscription to the currently bound room and is cleared on rebind or detach. The companion
 * functions let the listener classes act on a holder through static calls.
 */
package app.live.drawer.cover

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdk.feed.drawerfeed.widget.FixedRatioRelativeLayout
import com.bytedance.android.livesdk.feed.drawerfeed.widget.LiveDrawerItemInfoView
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings
import com.bytedance.android.livesdk.widget.roundcorner.RoundCornerFrameLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.generic.RoundingParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import app.common.util.ImageLoader2.ImageLoadListener
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.accessibility.widget.setButtonAccessibility
import app.feed.room.CoverLoader
import app.feed.room.FeedCoordinator
import app.feed.room.FeedDataManager
import app.feed.room.FeedLiveParams
import app.feed.room.hasQueryNewTab
import app.feed.mapper.DislikeRoomRepository
import live.feed.model.LongValue
import app.feed.viewholder.BaseFeedHolder
import app.cover.FeedLogger
import app.live.sdk.feature.feed.message.DrawerEvent
import app.feed.room.data.FeedDataKey
import app.live.drawer.listener.DrawerStateProvider
import app.feed.room.FeedTabRepository
import app.feed.tab.repo.TabRepository
import app.live.bus.RxBus
import app.events.EventBus
import app.live.stats.EventTracker
import live.search.params.EpisodeParams
import app.live.resolver.RoomParams
import live.search.params.EventParams
import app.follow.FollowManager
import app.live.room3.LiveServiceProvider
import app.live.common2.DataSource2
import app.net.url.UrlBuilder
import app.monitor.util.ActivityUtils

/**
 * The constructor passes everything except coverParent, params and feedTabRequester to the base
 * holder; this class keeps those three for cover sizing, log parameters and drawer state checks.
 */
class DrawerCoverHolder(
    itemView: View?,
    roomRepo: DislikeRoomRepository, dataManager: FeedDataManager,
    feedDataKey: FeedDataKey, hotspotManager: FeedTabRepository,
    dataSource: DataSource2,
    inflaterSubject: PublishSubject<FeedItem>,
    disposableSubject: PublishSubject<Boolean>,
    clickActionSubject: PublishSubject<Any?>, clickEvent: PublishSubject<Any?>,
    coverParent: ViewGroup?, params: MutableMap<String, String>?,
    feedLiveParams: FeedLiveParams?,
    feedTabRequester: DrawerStateProvider?,
) : BaseFeedHolder(
    itemView,
    roomRepo,
    dataManager,
    feedDataKey,
    hotspotManager,
    dataSource,
    inflaterSubject,
    disposableSubject,
    clickActionSubject,
    clickEvent,
    feedLiveParams
) {

    /**
     * These views are looked up once in init and are nullable because itemView may be null and the
     * layout may lack an id; every use below goes through a safe call or a null check.
     */
    private var coverContainer: FixedRatioRelativeLayout?
    var coverImage: HSImageView?
    private var contentLabelImage: HSImageView?
    private var dynamicLabelImage: HSImageView?

    private var dislikeLayout: ViewGroup?
    private var dislikeIcon: ImageView?
    private var dislikeText: TextView?
    private var itemInfoView: LiveDrawerItemInfoView?
    private var labelContainer: ViewGroup?

    private var coverParent: ViewGroup? = null
    /**
     * The flags in logParams and one branch of getInnerStreamUrl are chosen by asking this
     * provider canShowItem(enterLiveOrder).
     */
    private var feedTabRequester: DrawerStateProvider? = null

    private var coverLoader: CoverLoader? = null
    /**
     * Records whether the mask layer (dislike or unfollow buttons) is currently shown; only
     * setMergeVisible changes it.
     */
    private var isMergeShown = false
    /**
     * isFollowTab and isRecommendTab are set together by setTabFlags; both true makes xTabBold
     * true and is also passed as a flag to openLive.
     */
    private var isFollowTab = false
    private var isRecommendTab = false
    /**
     * Subscription to LongValue events for the room bound last; replaced on every bind and
     * disposed on detach.
     */
    private var followDisposable: Disposable? = null
    private var currentRoom: Room? = null
    /**
     * Only getInnerStreamUrl reads this flag, where it lets the hot tab return the inner or first
     * local tab URL first.
     */
    private var isHotTab = false
    /**
     * -1 (or any value up to 0) means the cover width has not been derived from the parent yet;
     * updateCoverSize keeps retrying until it gets a positive width.
     */
    private var coverWidth = -1
    /**
     * Kept so the attach-state listener is added only once per holder, no matter how many times it
     * is bound.
     */
    private var detachListener: View.OnAttachStateChangeListener? = null

    init {
        this.coverParent = coverParent
        this.feedTabRequester = feedTabRequester
        coverContainer = itemView?.findViewById(R.id.cover_container)
        coverImage = itemView?.findViewById(R.id.live_cover)
        contentLabelImage = itemView?.findViewById(R.id.live_content_label)
        dynamicLabelImage = itemView?.findViewById(R.id.live_dynamic_label)
        dislikeLayout = itemView?.findViewById(R.id.dislike_layout)
        dislikeIcon = itemView?.findViewById(R.id.iv_dislike)
        dislikeText = itemView?.findViewById(R.id.tv_dislike)
        itemInfoView = itemView?.findViewById(R.id.item_info_view)
        labelContainer = itemView?.findViewById(R.id.label_container)
        // These base-class flags mark the holder as a drawer cover; getMobEnterMethod returns
        // "drawer_cover" when isDrawerCover is set and the follow tab is off.
        isWidgetRoom = true
        isDrawerCover = true
        this.params = params
        // Ratio 1 keeps the container square, while updateCoverSize sets the image's own height
        // from the cover's aspect ratio.
        coverContainer?.setRatio(1f)
    }

    /**
     * Precedence is the follow tab first, then the adapter source's reqFrom, then its moduleName,
     * and last a mapping of the base value. For example, with no follow tab and an empty reqFrom
     * and moduleName, a base value of "homepage_follow" gives "drawer_follow", and any other base
     * value gives "drawer_hot".
     */
    override fun getEnterFrom(): String? {
        if (isFollowTab) {
            return "homepage_xlive"
        }
        if (feedParams != null && feedParams!!.adapterSource != null) {
            val tabKey = feedParams!!.adapterSource?.reqFrom
            val tabLabel = feedParams!!.adapterSource?.moduleName
            if (!TextUtils.isEmpty(tabKey)) {
                return tabKey
            }
            if (!TextUtils.isEmpty(tabLabel)) {
                return tabLabel
            }
        }
        return if ("homepage_follow" == super.getEnterFrom()) "drawer_follow" else "drawer_hot"
    }

    /**
     * Returns the first match in this order: the hot-tab rules, a drawer that is shown and
     * available, the recommend-inner-URL setting, a built feed URL when new tabs are queried, the
     * tab's own URL, and last innerUrl.
     */
    override fun getInnerStreamUrl(): String? {
        // innerUrl comes from the live service's drawer URL and falls back to the adapter URL. It
        // may end up as an empty string, which several branches below still return.
        var innerUrl: String = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.drawerUrl ?: ""
        if (TextUtils.isEmpty(innerUrl)) {
            innerUrl = feedTabRequester?.getFeedAdapter()?.url ?: ""
        }
        // On the hot tab, a non-empty innerUrl wins; otherwise the first locally cached tab's URL
        // is used. If there are no cached tabs, the checks below still run.
        if (isHotTab) {
            if (innerUrl.length != 0) {
                return innerUrl
            }
            val firstTab = TabRepository.getInstance().localTabs
            if (!Lists.isEmpty(firstTab)) {
                if (firstTab[0] != null) {
                    return firstTab[0].url
                }
            }
        }
        // When the drawer may show this item and the service reports the drawer is available,
        // innerUrl is returned even if it is empty.
        if (feedTabRequester != null && feedTabRequester!!.canShowItem(enterLiveOrder)) {
            val service = LiveServiceProvider.getLiveService()
            if (service?.liveOntologyRecord?.isDrawerAvailable() == true) {
                return innerUrl
            }
        }
        val settingValue = LiveFeedSettings.DRAWER_MULTI_TAB_USE_RECOMMEND_INNER_URL.value
        if (settingValue) {
            return innerUrl
        }
        // Builds a feed request URL whose source_key is the enter-from plus "_drawer_cover", for
        // example "drawer_hot_drawer_cover". tab_id is added only when the feed key matches a
        // known tab, because tabId stays -1 otherwise.
        if (hasQueryNewTab()) {
            if (tabRepository is TabRepository) {
                var tabId: Long = -1
                if (feedDataKey != null) {
                    val feedTab = tabRepository!!.findItem(feedDataKey.id)
                    if (feedTab != null) {
                        tabId = feedTab.id
                    }
                }
                val url = UrlBuilder("/webcast/feed/")
                    .addString(
                        "source_key",
                        getEnterFrom() + "_drawer_cover"
                    )
                    .addInt("inner_from_drawer", 1)
                    .addInt("need_map", 1)
                if (tabId >= 0) {
                    url.addLong("tab_id", tabId)
                }
                return url.build()
            }
        }

        // Falls back to the matched tab's URL, then to the first cached tab's URL, and then to
        // innerUrl.
        if (tabRepository != null && feedDataKey != null) {
            val feedTabInfo =
                tabRepository?.findItem(feedDataKey.id)
            return (if (feedTabInfo != null && !TextUtils.isEmpty(feedTabInfo.url)) {
                feedTabInfo.url
            } else {
                val firstCached =
                    TabRepository.getInstance().localTabs
                if (!Lists.isEmpty(firstCached)) {
                    if (firstCached[0] != null) {
                        firstCached[0].url
                    } else {
                        innerUrl
                    }
                } else {
                    innerUrl
                }
            })
        }
        return innerUrl
    }

    /**
     * The follow tab always reports "live_cover"; otherwise the result depends on the
     * isDrawerCover flag that init sets to true.
     */
    override fun getMobEnterMethod(): String? {
        if (isFollowTab) {
            return "live_cover"
        }
        return if (isDrawerCover) "drawer_cover" else "live_cover"
    }

    override fun isFollowPage(): Boolean {
        return isFollowTab
    }

    /**
     * The drawer log parameters are written before the base class adds its own room parameters.
     */
    override fun addRoomParams(room: Room?, params: MutableMap<String, String>) {
        params.putAll(logParams)
        super.addRoomParams(room, params)
    }

    /**
     * Reads the room stored by bindRoom, so before any bind it returns "drawer_cover". A room
     * whose exposeData carries a previewExtend is reported as "drawer_shopping_card".
     */
    fun getEnterMethod(): String {
        if (isFollowTab) {
            // 关注tab归到live_cover
            return "live_cover"
        }
        val exposeData =
            currentRoom?.exposeData
        val previewExtend = exposeData?.previewExtend
        return if (previewExtend != null) "drawer_shopping_card" else "drawer_cover"
    }

    /**
     * Builds a new map on every read, so callers may change it freely. The drawer_page value comes
     * from the live service, with "" when it is missing.
     */
    val logParams: HashMap<String, String>
        get() {
            val params = HashMap<String, String>()
            params["drawer_page"] =
                LiveServiceProvider.getLiveService()?.liveOntologyRecord?.enterFrom ?: ""
            val room = loadingViewContainer
            // merge的vs字段
            if (room?.isMergeValvoDor == true) {
                params.putAll(EpisodeParams.fromRoom(room).toParamsMap())
                val activity = ActivityUtils.findActivity(
                    itemView.context
                )
                if (activity != null) {
                    params["vs_screen_type"] =
                        if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) "landscape" else "portrait"
                }
            }
            if (tabRepository != null) {
                val feedTabInfo =
                    tabRepository!!.findItem(feedDataKey.id)
                if (feedTabInfo != null) {
                    // Fans tabs get is_fans as "0" when the drawer can show the item and "1"
                    // otherwise. Tabs that are neither special nor fans get is_hot with the
                    // opposite meaning, "1" when it can be shown.
                    if (feedTabInfo.isFansTab()) {
                        params["is_fans"] =
                            if (feedTabRequester != null && feedTabRequester!!.canShowItem(enterLiveOrder)) "0" else "1"
                    }
                    if (!feedTabInfo.isSpecialTab() && !feedTabInfo.isFansTab()) {
                        params["is_hot"] =
                            if (feedTabRequester != null && feedTabRequester!!.canShowItem(enterLiveOrder)) "1" else "0"
                    }
                    // Constructor-supplied params are merged last, so they override keys set
                    // above. They are added only when the feed key matches a tab.
                    this.params?.let { params.putAll(it) }
                }
            }
            return params
        }

    /**
     * The width is half the parent's measured width, derived once. The height keeps the image's
     * aspect ratio, and missing sizes give a square. For example, a 720-wide parent gives 360, and
     * a 720x960 image gives 360*960/720 = 480.
     */
    fun updateCoverSize(width: Int, height: Int) {
        if (coverWidth <= 0) {
            // If the parent has not been measured yet, coverWidth becomes 0 and is derived again
            // on the next call.
            if (coverParent == null) return
            // Two columns: each cover takes half of the parent width
            coverWidth = coverParent!!.measuredWidth / 2
        }
        val coverHeight = if (width > 0 && height > 0) coverWidth * height / width else coverWidth
        val layoutParams = coverImage?.layoutParams
        // Returns early when the size is unchanged, which avoids setting the layout params again
        // on every rebind.
        if (layoutParams != null && layoutParams.width == coverWidth && layoutParams.height == coverHeight) return
        if (layoutParams != null) {
            layoutParams.width = coverWidth
        }
        if (layoutParams != null) {
            layoutParams.height = coverHeight
        }
        coverImage?.layoutParams = layoutParams
    }

    fun setHotTab(hotTab: Boolean) {
        isHotTab = hotTab
    }

    fun setTabFlags(followTab: Boolean, recommendTab: Boolean) {
        isFollowTab = followTab
        isRecommendTab = recommendTab
    }

    /**
     * Stores the room for getEnterMethod, then binds the cover, click handling, touch and mask
     * handlers, both labels and the info view, in that order.
     */
    override fun bindRoom(feedItem: FeedItem, room: Room, position: Int) {
        currentRoom = room
        val user = room.owner
        val cover = room.cover
        // A room with no cover URLs shows the error drawable. The cover is still sized, and a null
        // cover gives (0, 0), which makes it square.
        if (cover == null || Lists.isEmpty(room.cover?.urls)) {
            coverImage?.setImageResource(R.drawable.garvinia_cover_err)
            this.updateCoverSize(room.cover)
        } else {
            updateCoverWithLoading(cover, room)
        }

        setButtonAccessibility(
            itemView,
            ScreenUtils2.getFormattedString(R.string.garvinia_feed_on_user_live, user?.realNickName ?: ""),
            false
        )
        itemView.setOnClickListener {
            // Log parameters are pushed into the RoomParams filter before the entry arguments are
            // built, so they are in place when the room opens.
            setMergeParams(feedItem)
            val args = Bundle()
            var source: String? = feedDataKey.label
            // A feed label containing "live" is replaced by the current tab's module name when a
            // tab is known.
            if (source?.contains("live") == true) {
                if (mCurrentTab != null) {
                    source = mCurrentTab!!.moduleName
                }
            }
            args.putString("source", source)
            // 补充抽屉类型
            val extra = Bundle()
            extra.putString(
                "live_source",
                "live_small_picture"
            )
            extra.putString("subtab", source)
            extra.putString(
                "pull_type",
                if (params != null && !TextUtils.isEmpty(params?.get("pull_type"))) params?.get("pull_type") else ""
            )
            args.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", extra)
            args.putString("log_pb", feedItem.logPb)
            args.putString("request_id", feedItem.resId)
            args.putInt("live.intent.extra.ITEM_TYPE", feedItem.type)
            args.putString("enter_from", "live")
            if (mCurrentTab != null) {
                args.putLong("live.intent.extra.USER_FROM", mCurrentTab!!.userFrom)
            }
            args.putString("enter_from_merge", getEnterFrom())
            args.putString("enter_method", getEnterMethod())
            args.putInt("live.intent.extra.ENTER_LIVE_ORDER", enterLiveOrder)
            if (feedItem.isRecommendCard) {
                args.putString("enter_from_merge_recommend", "pop_card")
            }
            if (!TextUtils.isEmpty(feedItem.liveReason)) {
                args.putString("live_reason", feedItem.liveReason)
            }
            if (feedItem.room != null && !TextUtils.isEmpty(feedItem.room.itemExplicitInfo)) {
                args.putString(
                    "live_recommend_info",
                    feedItem.room.itemExplicitInfo
                )
            }
            args.putString(
                "drawer_page",
                LiveServiceProvider.getLiveService()?.liveOntologyRecord
                    ?.enterFrom
                    ?: ""
            )
            args.putString(
                "drawer_inner_req_from",
                ""
            )

            // 开播
            if (openLive(
                    feedItem,
                    isFollowTab && isRecommendTab,
                    "small_picture",
                    args
                )
            ) {
                notifyRoomDrawerEvent()
            }
            FeedLogger.getInstance().logClick(it, room)
        }
        // The log_pb and request id are copied onto the room at bind time because loadRoomInfo
        // later sends data.requestId to the dislike request.
        room.log_pb = feedItem.logPb
        room.requestId = feedItem.resId
        setCoverTouchListener(room)

        val dynamicLabel = room.operationLabel
        val contentLabel = room.contentLabel
        // The label is made visible before loading. On success its width is scaled to the image's
        // aspect ratio at the layout's fixed height; for example, a height of 40 and a 120x60
        // image give a width of 80. A failed load leaves the view visible at its current size.
        if (dynamicLabel != null && dynamicLabelImage != null) {
            UIUtils.setViewVisibility(dynamicLabelImage, View.VISIBLE)
            val requestBuilder = ImageLoader.createBuilder(dynamicLabel)
            requestBuilder.listener = object : ImageLoadListener {
                override fun onLoadSuccess(
                    imageModel: ImageModel,
                    imageWidth: Int,
                    imageHeight: Int,
                    isViewSupportResizeAnyway: Boolean,
                ) {
                    val layoutParams = dynamicLabelImage!!.layoutParams
                    layoutParams.width =
                        (layoutParams.height * (imageWidth.toFloat() / imageHeight)).toInt()
                    dynamicLabelImage!!.layoutParams = layoutParams
                }

                override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
                }

                override fun onLoadStart(imageModel: ImageModel) {}
            }
            requestBuilder.display(dynamicLabelImage)
        } else {
            UIUtils.setViewVisibility(this.dynamicLabelImage, View.GONE)
        }

        // Same scheme as the dynamic label: visible while loading, width scaled to the image's
        // aspect ratio on success, and hidden when the room has no content label.
        if (contentLabel != null && contentLabelImage != null) {
            UIUtils.setViewVisibility(contentLabelImage, View.VISIBLE)
            val requestBuilder = ImageLoader.createBuilder(contentLabel)
            requestBuilder.listener = object : ImageLoadListener {
                override fun onLoadSuccess(
                    imageModel: ImageModel,
                    imageWidth: Int,
                    imageHeight: Int,
                    isViewSupportResizeAnyway: Boolean,
                ) {
                    val layoutParams = contentLabelImage!!.layoutParams
                    layoutParams.width =
                        (layoutParams.height * (imageWidth.toFloat() / imageHeight)).toInt()
                    contentLabelImage!!.layoutParams = layoutParams
                }

                override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
                }

                override fun onLoadStart(imageModel: ImageModel) {}
            }
            requestBuilder.display(contentLabelImage)
        } else {
            UIUtils.setViewVisibility(contentLabelImage, View.GONE)
        }

        itemInfoView?.bindRoom(room, false)
        fixXtabBold()
    }

    /**
     * Copies the current logParams into the tracker's RoomParams filter and attaches the room id.
     * It does nothing when the item has no room or the filter or its map is missing.
     */
    private fun setMergeParams(feedItem: FeedItem?) {
        if (feedItem?.room == null) {
            return
        }
        val params = logParams
        val eventParams =
            EventTracker.getInstance().getFilter(RoomParams::class.java)
        if (eventParams != null && eventParams.getParams() != null) {
            eventParams.getParams().putAll(params)
            val roomParams = RoomParams()
            roomParams.roomId = feedItem.room.id
            eventParams.setData(roomParams)
        }
    }

    private fun notifyRoomDrawerEvent() {
        // Posts a DrawerEvent with the value 0 on the app bus after openLive succeeds.
        RxBus.getInstance().post(DrawerEvent(0))
    }

    /**
     * Showing the mask logs a "livesdk_click_trans_layer" event (when loadingViewContainer is
     * set), shows the dislike layout and hides the labels; hiding it reverses both.
     */
    private fun setMergeVisible(show: Boolean) {
        if (show) {
            if (loadingViewContainer != null) {
                val params = EventTracker.getInstance().getFilter(
                    EventParams::class.java
                )
                val merge_enter_from = getEnterFrom()
                val merge_enter_method = getEnterMethod()
                var actionType = ""
                // action_type is taken from the tracker's EventParams filter and stays empty if
                // that key is absent.
                if (params!!.getParams().containsKey("action_type")) {
                    actionType = params.getParams()["action_type"] as String
                }
                val logParams = hashMapOf<String, String?>(
                    "enter_from_merge" to merge_enter_from,
                    "enter_method" to merge_enter_method
                )
                logParams["action_type"] = actionType
                logParams["event_page"] = "live_cover"
                // The holder's logParams are added last, so their keys override the entries
                // written just above.
                logParams.putAll(this.logParams)
                EventTracker.getInstance()
                    .sendLog(
                        "livesdk_click_trans_layer",
                        logParams,
                        Room::class.java
                    )
            }
            isMergeShown = true
            UIUtils.setViewVisibility(dislikeLayout, View.VISIBLE)
            UIUtils.setViewVisibility(labelContainer, View.GONE)
        } else {
            UIUtils.setViewVisibility(dislikeLayout, View.GONE)
            isMergeShown = false
            UIUtils.setViewVisibility(labelContainer, View.VISIBLE)
        }
    }

    /**
     * Runs on every bind so a recycled holder gets fresh listeners for the new room. The mask is
     * hidden first so a layer left open on the previous room does not carry over.
     */
    private fun setCoverTouchListener(room: Room) {
        itemView.setOnLongClickListener(CoverLongClickListener(this@DrawerCoverHolder, room))

        dislikeLayout?.setVisibility(View.GONE)
        dislikeLayout?.setOnClickListener(FallbackUrlBuilder(this@DrawerCoverHolder))
        // The unfollow or dislike variant is chosen from the live service's enterFrom, not from
        // isFollowTab.
        val isFollowing = "homepage_follow" == LiveServiceProvider.getLiveService()?.liveOntologyRecord?.enterFrom

        if (isFollowing) {
            //关注页
            dislikeIcon?.setImageResource(R.drawable.garvinia_mask_layer_unfollow)
            dislikeText?.setText(R.string.garvinia_feed_unfollow)

            dislikeIcon?.setOnClickListener(
                ImmersiveViewModel(this@DrawerCoverHolder, room)
            )
            dislikeText?.setOnClickListener(
                BarrageLayout2(this, room)
            )
        } else {
            dislikeIcon?.setImageResource(R.drawable.garvinia_dislike)
            dislikeText?.setText(R.string.garvinia_feed_dislike)

            dislikeIcon?.setOnClickListener(
                CacheDataContext(this@DrawerCoverHolder, room)
            )
            dislikeText?.setOnClickListener(
                LoadFinishListener(this@DrawerCoverHolder, room)
            )
        }
        // Disposes the previous room's subscription before subscribing for the new room, so each
        // holder keeps at most one of them.
        if (followDisposable != null && !followDisposable!!.isDisposed) {
            followDisposable?.dispose()
        }
        followDisposable =
            EventBus.getInstance()
                .observeMain(LongValue::class.java)
                .subscribe(
                    InviteSuccessConsumer(
                        this@DrawerCoverHolder,
                        room
                    ),
                    InviteErrorConsumer.owner
                )
        if (followDisposable != null) {
            // The subscription is also registered with the base holder's disposables, so it is
            // cleaned up along with its other work.
            addDisposable(followDisposable)
        }
        // One attach-state listener is added per holder and reused across binds; it disposes the
        // current field. Nulling the field after disposing makes repeat calls no-ops.
        if (detachListener == null) {
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    if (!(followDisposable == null || followDisposable!!.isDisposed)) {
                        followDisposable?.dispose()
                        followDisposable = null
                    }
                }
            }
            detachListener = listener
            itemView.addOnAttachStateChangeListener(listener)
        }
    }

    /**
     * Only on the follow tab, applies the corner-radius dimension as the round container's
     * paddings and as the cover's corner rounding, and applies the info-view padding above and
     * below. On other tabs nothing is changed.
     */
    private fun fixXtabBold() {
        val context = itemView?.context ?: return
        if (isFollowTab) {
            val xTabCornerRadius = context.resources.getDimension(R.dimen.garvinia_dimen_feed_xtab_corner_radius).toInt()
            val xPadding = context.resources.getDimension(R.dimen.garvinia_dimen_feed_xtab_infoview_padding).toInt()
            val roundLayout: RoundCornerFrameLayout? =
                itemView?.findViewById(R.id.round_corner_container)
            roundLayout?.setPaddings(
                xTabCornerRadius,
                xTabCornerRadius,
                xTabCornerRadius,
                xTabCornerRadius
            )
            coverImage?.hierarchy?.roundingParams =
                RoundingParams.fromCornersRadius(xTabCornerRadius.toFloat())
            itemInfoView?.setPadding(0, xPadding, 0, xPadding)
        }
    }

    /**
     * True only when both tab flags are set, the same condition bindRoom passes to openLive.
     */
    override fun xTabBold(): Boolean = isFollowTab && isRecommendTab

    /**
     * The view is resized before the request starts, so it already has its final size when the
     * image arrives. The image is decoded as RGB565 and animations do not auto-play.
     */
    private fun updateCoverWithLoading(uri: ImageModel, room: Room) {
        updateCoverSize(uri.width, uri.height)
        // A one-element array gives the listener a mutable slot for the load time that the holder
        // can share.
        val loadTime = LongArray(1)
        // Falls back to the tab key "live_live" when no current tab is known.
        val tabKey = mCurrentTab?.reqFrom ?: "live_live"
        coverLoader = CoverLoader()
        val builder = ImageLoader.createBuilder(uri)
        builder.useRgb565 = true
        builder.autoPlay = false
        builder.listener = DrawerEventListener(
            this, loadTime, room,
            tabKey
        )
        builder.display(coverImage)
    }

    /**
     * A null cover is sized as (0, 0), which updateCoverSize turns into a square cover.
     */
    private fun updateCoverSize(cover: ImageModel?) {
        if (cover == null) {
            updateCoverSize(0, 0)
        } else {
            updateCoverSize(cover.width, cover.height)
        }
    }

    companion object {
        @JvmStatic
        fun setMergeVisible(holder: DrawerCoverHolder, show: Boolean) {
            holder.setMergeVisible(show)
        }

        /**
         * Requests dislike data for the room using its id, owner id, the request id set in
         * bindRoom, and the holder's enter-from and enter-method. Results are handled on the main
         * thread, and the subscription is registered with the holder. A null room does nothing.
         */
        @JvmStatic
        fun loadRoomInfo(coverHolder: DrawerCoverHolder, data: Room?) {
            if (data != null) {
                coverHolder.addDisposable(
                    coverHolder.dataSource.fetchDislikeRoom(
                        data.id,
                        data.ownerUserId,
                        data.requestId, "",
                        coverHolder.getEnterFrom(),
                        coverHolder.getEnterMethod()
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ChallengeStatus(
                                coverHolder,
                                data
                            ), AbTestDialog(
                                coverHolder
                            )
                        )
                )
            }
        }

        @JvmStatic
        fun loadOwnerFollowStatus(coverHolder: DrawerCoverHolder, data: Room?) {
            if (data != null && data.owner != null
            ) {
                val followInfo =
                    data.owner.followInfo
                val followStatus = followInfo.followStatus.toInt()
                // The mask of the follow page unfollows the owner.
                val activity = ActivityUtils.findActivity(coverHolder.itemView.context) ?: return
                FollowManager.getInstance().unfollow(
                    activity, data.ownerUserId, null, null,
                    "live_cover", coverHolder.getEnterFrom() ?: ""
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CoverProxy(
                            coverHolder,
                            data
                        )
                    )
            }
        }
    }
}
