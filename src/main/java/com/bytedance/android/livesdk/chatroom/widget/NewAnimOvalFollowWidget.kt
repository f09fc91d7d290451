/*
 * Drives a live-room badge that shows the followed user's avatar and a follow button, and switches
 * between the unfollowed, in-progress and followed looks. onBind reads the room, the user service
 * and the anchor flag from dataCenter. It then subscribes to follow status through
 * observeFollowState and schedules loadContent, which loads the avatar and applies the cached
 * follow state. Status updates pass through loadFollowStatus, which picks a FollowStateCallback
 * via selectFollowState: mediaFollowState when isMediaRoom is true (mic rooms included),
 * normalFollowState otherwise. Clicks reach startFollow, which sets pendingFollow and runs
 * requestFollow to handle login, send the follow request and record tracking, and onReleaseData
 * clears subscriptions and flags so the widget can be bound again.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.widget.VHeadView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import app.accessibility.widget.setButtonAccessibility
import app.ui.util.ActivityTransmission
import app.events.EventBus
import app.live.listeners.HostService
import live.search.params.EventParams
import app.live.stats.EventTracker
import live.search.params.AdTrackContext
import live.search.params.SearchPlaceholder
import live.search.params.EndPageLog
import live.search.params.ConnectionEvent
import app.track.TrackParams
import app.prefs.LivePluginProperties
import app.live.events.ListenerHolder
import app.common.image.AdLogger
import app.common.util.ImageLoader2
import app.flags.LiveFeatureToggles
import app.live.fans.widget.FollowClickListener
import app.live.fans.widget.OvalColorUpdateListener
import app.live.fans.widget.OvalFollowGuideManager
import app.live.fans.widget.OvalFollowAnimationUpdater
import app.live.fans.widget.OvalFollowObserver2
import live.sdk.core.app.room.widget.FollowStatusMapper
import app.live.fans.widget.ImageAnimationListener
import app.live.fans.widget.AnimFollowClickListener
import app.live.fans.widget.LiveDebugLongClickListener
import app.live.fans.widget.LoggerErrorConsumer
import live.sdk.core.app.room.widget.OvalFollowLayoutTask
import app.user.model.GiftViewModelManager
import app.user.model.UserService2
import app.user.model.ExtendedRequest
import app.logging.LogUtils
import app.task.BaseTask
import app.settings.util.SettingItem2
import app.controller.DebugUtils
import app.common.util.ResUtil
import app.common.util.LiveTypeHelper
import app.common.util.setLayoutHeight
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import lib.live.sdk.base.fansclub.factory.FansClubWidgetFactory
import lib.live.sdk.base.fansclub.api.IFansClubWidget
import app.event3.getViewModel
import app.interact.game.FenraZoIconState
import app.live.interact.model.FenraZoExtra
import app.live.room.LiveRoomViewModel
import app.core.ServiceManager
import app.ad.log.IAdLogService
import follow.state.FollowInfo2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import androidx.fragment.app.FragmentActivity as m_2
import org.json.JSONException
import org.json.JSONObject

/**
 * Also receives dataCenter key changes through onChanged; the keys are registered in
 * observeFollowState.
 */
class NewAnimOvalFollowWidget : BaseUserInfoWidget(), Observer<KVData> {

    /**
     * Follow state callbacks; media rooms and other rooms each have their own implementation
     */
    interface FollowStateCallback {
        /**
         * Called by loadFollowStatus when the status turns non-zero while isFollowed was false, so
         * both implementations play the move into the followed look rather than showing a spinner.
         */
        fun showLoading()
        /**
         * Called by updateFollowState when the cached user already follows, so it jumps straight
         * to the followed look.
         */
        fun showFollowed()
        /**
         * Reached through showUnfollowState, which updateFollowState, loadFollowStatus and
         * clearFollowState all call.
         */
        fun showUnfollowed()
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field on the class instead of a companion
         * property.
         */
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        val resourceUriPrefix: String
            get() = "res://com.ss.android.ies.live.sdk/"
    }

    /**
     * Created in onBind by FansClubWidgetFactory; normalFollowState posts to its refreshSignal,
     * showFansContainer sets its display type, and loadContent loads its widget into
     * mFansWidgetContainerView.
     */
    private var presenter: IFansClubWidget? = null

    /**
     * These view lookups use LazyThreadSafetyMode.NONE, so they must first be read on the main
     * thread after the layout from getLayoutId is inflated; the first result is cached for the
     * widget's life.
     */
    val rootView by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.oval_follow_root_view)
    }

    val headView by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<VHeadView>(R.id.head)
    }

    val headBackView by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.head_back)
    }

    private val mFollowLayout by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<FrameLayout>(R.id.follow_layout)
    }

    private val mFansWidgetContainerView by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<FrameLayout>(R.id.fans_container)
    }

    private val mFollowView by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.follow_icon)
    }

    private val mFollowText by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.follow_txt)
    }

    private val mFollowProgress by lazy(mode = LazyThreadSafetyMode.NONE) {
        findViewById<ProgressBar>(R.id.follow_progress)
    }

    /**
     * Unlike the other lookups, this one uses the default synchronized lazy; it hosts the
     * media-room success animation, and onReleaseData clears its controller.
     */
    private val mMediaFollowAnimator by lazy {
        findViewById<HSImageView>(R.id.media_follow_animator)
    }

    /**
     * Created in onBind only for non-media rooms with downgrade off, so every ?. use of it does
     * nothing in media rooms.
     */
    var followAnim: OvalFollowGuideManager? = null
    private var userService: UserService2? = null
    private var logEnterLiveSource: String? = null
    /**
     * Set by startFollow; while it is true, requestFollow sends the request and the tracking
     * event, and it is reset only after tracking finishes without an exception.
     */
    private var pendingFollow = false
    /**
     * Last status applied by loadFollowStatus; it lets showLoading run only on the change from not
     * followed to followed.
     */
    private var isFollowed = false
    private var requestParams: m_2? = null
    /**
     * Set when requestFollow must wait for login; reset by clearFollowState and onReleaseData.
     */
    var isFollowing = false
    /**
     * Read from "data_is_anchor" in onBind; decides which dataCenter keys observeFollowState
     * listens to.
     */
    private var isAnchor = false
    /**
     * Holds the follow-status and follow-guide subscriptions; onReleaseData clears it rather than
     * disposing it, so it still accepts new subscriptions after a rebind.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stamped in getLayoutId and read once in onBind to log how long inflation took, then set back
     * to 0 so later binds skip the log.
     */
    private var inflateStartTime: Long = 0

    /**
     * Follow state for ordinary rooms
     */
    private val normalFollowState: FollowStateCallback = object : FollowStateCallback {
        // Hides the button and spinner, then, unless downgrade is on, animates the root height
        // from the un-follow to the followed dimension over 200 ms through
        // OvalFollowAnimationUpdater; the isViewValid check keeps the animator from starting on an
        // invalid view.
        override fun showLoading() {
            this@NewAnimOvalFollowWidget.mFollowLayout?.visibility = View.GONE
            this@NewAnimOvalFollowWidget.mFollowProgress?.visibility = View.GONE
            if (!LiveFeatureToggles.isDowngradeEnabled() && this@NewAnimOvalFollowWidget.isViewValid) {
                ValueAnimator.ofInt(
                        ResUtil.getDimensionInt(R.dimen.garvinia_oval_follow_un_follow_height),
                        ResUtil.getDimensionInt(R.dimen.garvinia_oval_follow_followed_height)
                ).apply {
                    this@apply.duration = 200
                    this@apply.addUpdateListener(OvalFollowAnimationUpdater(this@NewAnimOvalFollowWidget))
                    this@apply.start()
                }
            }
            // The fans container is shown with display type 2 whether or not the animation ran.
            this@NewAnimOvalFollowWidget.showFansContainer()
            this@NewAnimOvalFollowWidget.updateBackground(STATE_FOLLOWED)
        }

        // Reaches the end state of showLoading without animating: the height is set directly and
        // the avatar views are made fully transparent.
        override fun showFollowed() {
            this@NewAnimOvalFollowWidget.mFollowLayout?.visibility = View.GONE
            this@NewAnimOvalFollowWidget.mFansWidgetContainerView?.visibility = View.VISIBLE
            val followEvent = Unit
            // A Unit is posted to the presenter's refreshSignal so the fans club widget refreshes
            // once the user is followed.
            this@NewAnimOvalFollowWidget.presenter?.refreshSignal?.post(followEvent)

            if (!LiveFeatureToggles.isDowngradeEnabled()) {
                this@NewAnimOvalFollowWidget.headView?.apply {
                    this@apply.alpha = 0f
                }
                this@NewAnimOvalFollowWidget.headBackView?.apply {
                    this@apply.alpha = 0f
                }

                this@NewAnimOvalFollowWidget.rootView?.apply {
                    this@apply.setLayoutHeight(ResUtil.getDimensionInt(R.dimen.garvinia_oval_follow_followed_height))
                }
            }

            this@NewAnimOvalFollowWidget.updateBackground(STATE_FOLLOWED)
        }

        // STATE_LOADING falls into updateBackground's else branch, so the un-follow drawable is
        // used.
        override fun showUnfollowed() {
            this@NewAnimOvalFollowWidget.showFollowButton()
            this@NewAnimOvalFollowWidget.updateBackground(STATE_LOADING)
        }
    }

    /**
     * Follow state for media rooms and mic rooms
     */
    private val mediaFollowState: FollowStateCallback = object : FollowStateCallback {
        // INVISIBLE keeps the follow layout's space, whereas ordinary rooms use GONE.
        override fun showLoading() {
            this@NewAnimOvalFollowWidget.mFollowLayout?.visibility = View.INVISIBLE
            this@NewAnimOvalFollowWidget.mFollowProgress?.visibility = View.GONE

            // The success drawable is played through Fresco with autoplay on and
            // ImageAnimationListener attached, and shown with CENTER_CROP scaling.
            val controllerListener = ImageAnimationListener()
            val draweeController = Fresco.newDraweeControllerBuilder()
                    .apply {
                        this@apply.setUri(successImageUrl)
                        this@apply.setControllerListener(controllerListener)
                        this@apply.setAutoPlayAnimations(true)
                    }
                    .build()
            this@NewAnimOvalFollowWidget.mMediaFollowAnimator?.let {
                it.hierarchy?.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP)
                it.controller = draweeController
                it.visibility = View.VISIBLE
            }

            // The background colour is animated between the two parsed colours over 300 ms, and
            // OvalColorUpdateListener applies each frame.
            val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), Color.parseColor("#FE2C55"), Color.parseColor("#33FFFFFF"))
            colorAnimator.addUpdateListener(OvalColorUpdateListener(this@NewAnimOvalFollowWidget))
            colorAnimator.duration = 300
            colorAnimator.start()

            // Once the user is followed, tapping the avatar opens the anchor profile instead of
            // following.
            this@NewAnimOvalFollowWidget.headView.setOnClickListener {
                this@NewAnimOvalFollowWidget.openAnchorProfile()
            }

            // showFollowViews restores full alpha, the un-follow height and the follow icon, so
            // media rooms keep the badge at its original size after following.
            this@NewAnimOvalFollowWidget.showFollowViews()
        }

        // The static success image replaces the animation, and the media-followed background is
        // applied.
        override fun showFollowed() {
            this@NewAnimOvalFollowWidget.mFollowLayout?.visibility = View.INVISIBLE
            this@NewAnimOvalFollowWidget.mMediaFollowAnimator?.visibility = View.GONE
            this@NewAnimOvalFollowWidget.findViewById<ImageView>(R.id.media_follow_success)?.visibility = View.VISIBLE

            this@NewAnimOvalFollowWidget.updateBackground(STATE_MEDIA_FOLLOWED)

            this@NewAnimOvalFollowWidget.headView.setOnClickListener {
                this@NewAnimOvalFollowWidget.openAnchorProfile()
            }

            this@NewAnimOvalFollowWidget.showFollowViews()
        }

        // While unfollowed in a media room, an avatar tap starts the follow directly; this
        // replaces the listener set in onBind or by the followed state.
        override fun showUnfollowed() {
            this@NewAnimOvalFollowWidget.headView.setOnClickListener {
                this@NewAnimOvalFollowWidget.startFollow()
            }
            // STATE_UNFOLLOWED also falls into updateBackground's else branch.
            this@NewAnimOvalFollowWidget.showFollowButton()
            this@NewAnimOvalFollowWidget.updateBackground(STATE_UNFOLLOWED)
        }
    }

    /**
     * Returns false when mRoom is null or IMicRoomService is not registered; otherwise the service
     * decides.
     */
    fun isMicRoom(): Boolean {
        return if (mRoom != null) {

            var mIMicRoomService = ServiceManager.getService(IMicRoomService::class.java)
            mIMicRoomService?.isMicRoom(mRoom) ?: false
        } else {
            false
        }

    }

    /**
     * A mic room counts as media whatever the argument is; otherwise the given room's flag
     * decides, falling back to mRoom when the argument is null, and false when mRoom is null too.
     */
    fun isMediaRoom(tempRoom1: Room? = null): Boolean {
        return if (tempRoom1 == null) {
            if (isMicRoom()) {
                true
            } else {
                this@NewAnimOvalFollowWidget.mRoom?.isMediaRoom ?: false
            }
        } else {
            if (isMicRoom()) {
                true
            } else {
                tempRoom1.isMediaRoom
            }
        }
    }

    /**
     * Puts the badge back to its un-follow geometry: opaque avatar, un-follow height and the
     * follow icon.
     */
    private fun showFollowViews() {
        this@NewAnimOvalFollowWidget.headView?.apply { this@apply.alpha = 1f }
        this@NewAnimOvalFollowWidget.headBackView?.apply { this@apply.alpha = 1f }

        this@NewAnimOvalFollowWidget.rootView?.apply {
            this@apply.setLayoutHeight(ResUtil.getDimensionInt(R.dimen.garvinia_oval_follow_un_follow_height))
        }

        showFollowIcon()
    }

    /**
     * The icon is shown and opaque while the text stays invisible at zero alpha, so the button
     * shows only the icon; onReleaseData calls this to reset the button for the next bind.
     */
    fun showFollowIcon() {
        this@NewAnimOvalFollowWidget.mFollowView?.apply { this@apply.setVisibilityVisible() }
        this@NewAnimOvalFollowWidget.mFollowView?.apply { this@apply.alpha = 1f }
        this@NewAnimOvalFollowWidget.mFollowText?.apply { this@apply.setVisibilityInvisible() }
        this@NewAnimOvalFollowWidget.mFollowText?.apply { this@apply.alpha = 0f }
    }

    /**
     * Display type 2 is handed to the fans club presenter whenever the container is shown this
     * way.
     */
    fun showFansContainer() {
        this@NewAnimOvalFollowWidget.mFansWidgetContainerView.visibility = View.VISIBLE
        presenter?.setDisplayType(2)
    }

    /**
     * Uses getFollowUser, so in mic rooms the profile opened is the official channel user's;
     * nothing is posted when that user is null.
     */
    fun openAnchorProfile() {
        val anchorUser = getFollowUser()
        if (anchorUser != null) {
            UserProfileEvent(anchorUser.id).apply {
                mSource = "anchor_profile"
                this.setClickUserPosition("live_open_top_left_anchor")
                this.setReportType("data_card_anchor")
                EventBus.getInstance().post(this)
            }
        }
    }

    /** Drops a follow left pending from before login, once the user turns out not to follow. */
    fun clearFollowState() {
        isFollowing = false
        showUnfollowState()
    }

    /**
     * Passing null makes selectFollowState fall back to mRoom when it chooses between media and
     * normal.
     */
    fun showUnfollowState() {
        selectFollowState(null).showUnfollowed()
    }

    /**
     * Reads the isFollowing flag cached on the user object rather than asking the server; the
     * spinner is hidden first so a spinner left by a request does not stay on screen.
     */
    fun updateFollowState() {
        getFollowUser()?.let {
            this@NewAnimOvalFollowWidget.mFollowProgress.visibility = View.GONE
            if (it.isFollowing) {
                selectFollowState(null).showFollowed()
            } else {
                showUnfollowState()
            }
        }
    }

    /**
     * Runs in three stages: a login detour when no user is logged in, the network request and ad
     * logs when pendingFollow is set, then the spinner swap and the tracking event.
     */
    fun requestFollow() {
        if (!isViewValid) {
            return
        }

        // With no login, the follow is parked in isFollowing and the host's current-user load
        // starts with the follow text and image from SettingItem2; the follow itself is not sent
        // in this call.
        if (!(GarviNiaSDKContext.getHostService() as HostService).user().isLogin()) {
            isFollowing = true
            val userCenter = (GarviNiaSDKContext.getHostService() as HostService).user()
            val loginParams = GiftViewModelManager.newBuilder()
            loginParams.key = SettingItem2.getFollowText()
            loginParams.value = SettingItem2.getFollowImageUrl()
            loginParams.label = "live_detail"
            loginParams.note = "follow"
            loginParams.tag = "live"
            loginParams.level = 1
            userCenter.loadCurrentUser(context, loginParams.build()).subscribe()
            return
        }

        // Only startFollow sets pendingFollow, so a call without it just swaps the button for the
        // spinner.
        if (pendingFollow) {
            // The two ad checks run independently, so a room matching both sources logs two ad
            // follow events that differ only in the extra map; each needs a room owner.
            if (ActivityTransmission.isAdSource(dataCenter)) {
                if (mRoom.owner != null) {
                    val jSONObject = JSONObject()
                    try {
                        // A JSONException on put is printed, and the event still goes out with
                        // whatever fields were added plus the common params.
                        jSONObject.put("anchor_id", mRoom.owner.id.toString())
                        jSONObject.put("room_id", mRoom.id.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    AdLogger.fillCommonParams(jSONObject)
                    val mIbLogService = ServiceManager.getService(IAdLogService::class.java)
                    mIbLogService.sendAdLog(true,
                            "live_ad", "follow",
                            EventParams.create()
                                    .putJson(jSONObject)
                                    .putAll(ActivityTransmission.getAdExtra(dataCenter))
                                    .toMap())
                }
            }

            if (ActivityTransmission.isOtherAdSource(dataCenter)) {
                if (mRoom.owner != null) {
                    val jSONObject = JSONObject()
                    try {
                        jSONObject.put("anchor_id", mRoom.owner.id.toString())
                        jSONObject.put("room_id", mRoom.id.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    AdLogger.fillCommonParams(jSONObject)
                    val mIbLogService = ServiceManager.getService(IAdLogService::class.java)
                    mIbLogService.sendAdLog(true,
                            "live_ad", "follow",
                            EventParams.create()
                                    .putJson(jSONObject)
                                    .putAll(ActivityTransmission.getOtherAdExtra(dataCenter))
                                    .toMap())
                }
            }


            // Sends the user's id, secUid and the room id through the builder's withId, withName
            // and withTimeout; OvalFollowObserver2 handles the result on the main thread, and the
            // subscription is disposed with the widget.
            getFollowUser()?.let {
                (GarviNiaSDKContext.getHostService() as HostService)
                        .user()
                        .follow(
                                ExtendedRequest.ExtendedRequestBuilder()
                                        .withId(it.id)
                                        .withName(it.secUid)
                                        .withTimeout(mRoom.id)
                                        .withUrl("live_detail")
                                        .build()
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(autoDispose())
                        .subscribe(OvalFollowObserver2(this@NewAnimOvalFollowWidget))
            }


            followAnim?.onFollowClick()
        }

        // The icon and text give way to the spinner whatever pendingFollow is; updateFollowState
        // or a state callback hides the spinner again.
        this@NewAnimOvalFollowWidget.mFollowView.apply {
            visibility = View.GONE
        }
        this@NewAnimOvalFollowWidget.mFollowText?.apply {
            visibility = View.INVISIBLE
        }
        this@NewAnimOvalFollowWidget.mFollowProgress.apply {
            visibility = View.VISIBLE
        }
        // pendingFollow is still true here because it is cleared only at the end of this block, so
        // the tracking event matches the request sent above.
        if (pendingFollow) {
            try {
                val extraMap = HashMap<String, String>()
                extraMap["growth_deepevent"] = 1.toString()
                extraMap["is_gaming"] = if (ServiceManager.getService(IBroadcastService::class.java).isPlayingGame) "1" else "0"
                extraMap["live_type"] = LiveTypeHelper.typeToString(mRoom.streamType)
                extraMap["request_page"] = "right_bottom"
                extraMap.putAll(LiveTypeHelper.buildInteractParams(mRoom))
                // An autoCover of 0 leaves cover_type out; 1 gives "autocover", and any other
                // value, such as 2, gives "other".
                if (mRoom.autoCover != 0L) {
                    extraMap["cover_type"] = if (mRoom.autoCover == 1L) {
                        "autocover"
                    } else {
                        "other"
                    }
                }

                val isScreenClear: Boolean = LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE.value
                extraMap["is_screen_clear"] = if (isScreenClear) "1" else "0"

                // When no game is current, the safe calls yield null and toString turns it into
                // the text "null" for game_id and game_name.
                val currentGame = getViewModel("FenraZoContext", FenraZoIconState::class.java)?.currentGame?.value as FenraZoExtra?
                extraMap["game_id"] = currentGame?.gameId.toString()
                extraMap["game_name"] = currentGame?.gameName.toString()
                val mIMicRoomService = ServiceManager.getService(IMicRoomService::class.java)


                val currentUserId = (GarviNiaSDKContext.getHostService() as HostService).user().currentUserId

                val isMicRoom = mIMicRoomService != null && mIMicRoomService.isMicRoom(mRoom)

                val isLoyalAudience = mIMicRoomService != null && isMicRoom && mIMicRoomService.isLoyalAudience()

                // fromPage stays "right_bottom" outside mic rooms; inside one, the mic-room host
                // gets the host page, a loyal audience member the loyal page, and anyone else the
                // audience page.
                var fromPage = "right_bottom"
                if (isMicRoom) {
                    if (ServiceManager.getService(IInteractService::class.java).isMicRoomHost(currentUserId)) {
                        fromPage = "carousel_host_c_official_id"
                    } else if (isLoyalAudience) {
                        fromPage = "loyal_audience_c_official_id"
                    } else if (isMicRoom) {
                        fromPage = "carousel_audience_c_official_id"
                    }
                }

                // The tracked owner matches getFollowUser: the official channel user in mic rooms,
                // the room owner otherwise.
                val owner: User = if (this.isMicRoom()) {
                    mRoom.officialChannelInfo.channelUser
                } else {
                    mRoom.owner
                }

                // Overwrites the "right_bottom" written earlier, so only the computed page reaches
                // the event.
                extraMap["request_page"] = fromPage
                extraMap["action_page"] = "carousel_room"
                extraMap["connection_type"] = ServiceManager.getService(IInteractService::class.java).linkConnectionType
                extraMap["anchor_cnt"] = ServiceManager.getService(IInteractService::class.java).linkAnchorCount


                extraMap["if_clear_mode"] = if (LiveRoomViewModel.getOrCreate(dataCenter)?.isCleanMode2?.value == true) {
                    "1"
                } else {
                    "0"
                }

                EventTracker.getInstance().track("livesdk_follow",
                        extraMap,
                        SearchPlaceholder::class.java, TrackParams(fromPage, owner.id),
                        EventParams().apply {
                            eventType = "live_interact"
                            eventPage = "live_detail"
                        },
                        Room::class.java,
                        EndPageLog::class.java,
                        AdTrackContext.create())
                // Reached only when every step above succeeded; on an exception the stack trace is
                // printed and pendingFollow stays true.
                pendingFollow = false
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Marks the follow icon as a button with the follow label for accessibility before any bind.
     */
    override fun onInit(os: Array<Any?>) {
        setButtonAccessibility(this@NewAnimOvalFollowWidget.mFollowView, ResUtil.getString(R.string.garvinia_follow_label), true)
    }

    override fun onBind(os: Array<Any?>) {
        if (this.inflateStartTime != 0L) {
            LogUtils.error("OvalFollowWidget inflate done ", (System.currentTimeMillis() - this.inflateStartTime).toString())
            this.inflateStartTime = 0L
        }

        // These reads must come before observeFollowState, which depends on userService, isAnchor
        // and mRoom.
        mRoom = dataCenter.get("data_room")
        logEnterLiveSource = dataCenter.get("log_enter_live_source")
        userService = dataCenter.get("data_user_center")
        isAnchor = dataCenter?.get("data_is_anchor", false) ?: false
        presenter = FansClubWidgetFactory.create()
        LogUtils.info("OvalFollowWidget", "room: " + (mRoom?.id ?: "") + " alive: " + alive + " init: " + initialized)
        // The guide animation is built only for non-media rooms with downgrade off; isMediaRoom
        // here reads the mRoom set just above.
        if (!LiveFeatureToggles.isDowngradeEnabled() && !this.isMediaRoom()) {
            followAnim = OvalFollowGuideManager()
            followAnim?.bindViews(this.mFollowView, this.mFollowText)
        }
        // These listeners are installed on every bind; mediaFollowState later replaces the avatar
        // listener.
        this@NewAnimOvalFollowWidget.headView.setOnClickListener(AnimFollowClickListener(this@NewAnimOvalFollowWidget))
        this@NewAnimOvalFollowWidget.mFollowView.setOnClickListener(FollowClickListener(this@NewAnimOvalFollowWidget))

        observeFollowState()
        // loadContent runs as a named BaseTask through the room's widget load scheduler; if
        // roomViewModel or the scheduler is null, the ?. chain skips it and loadContent does not
        // run on this bind.
        val runnable: BaseTask = object : BaseTask("oval_follow_widget_load") {
            override fun run() {
                loadContent()
                this.setDone(true)
            }
        }
        roomViewModel?.widgetLoadTaskScheduler?.observe {
            it.onSuccess(runnable, object : app.room.widget.listener.WidgetCallback {
                // Both callbacks only toggle the visibility of contentView.
                override fun onSuccess() {
                    this@NewAnimOvalFollowWidget.contentView?.setVisibilityGone()
                }

                override fun onFailure() {
                    this@NewAnimOvalFollowWidget.contentView?.setVisibilityVisible()
                }
            })
        }
    }

    /**
     * Drops image references and the animation controller, clears subscriptions, resets the follow
     * flags and the guide, and returns the button to its icon.
     */
    override fun onReleaseData() {
        try {
            if (this.containerView != null) {
                // The avatar is cleared only when containerView exists, and any exception here is
                // printed so the rest of the release still runs.
                val roundedImageView = this.headView
                roundedImageView.setImageDrawable(null)
                roundedImageView.background = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val hsImageView = this.mMediaFollowAnimator
        hsImageView.controller = null
        this.disposables.clear()
        this.isFollowing = false
        this.isFollowed = false
        followAnim?.release()
        this.showFollowIcon()
    }

    override fun getLayoutId(): Int {
        // Records the start time that onBind turns into the inflate log.
        this.inflateStartTime = System.currentTimeMillis()
        return R.layout.garvinia_module_oval_follow_widget_new
    }

    /**
     * room1 only feeds isMediaRoom; mic rooms get mediaFollowState whatever room is passed.
     */
    fun selectFollowState(room1: Room? = null): FollowStateCallback {
        return if (isMediaRoom(room1)) mediaFollowState else normalFollowState
    }

    /**
     * Ignores the event when the view is invalid, the data is null or the key is empty.
     */
    override fun onChanged(kvData: KVData?) {
        if (this.isViewValid && kvData != null) {
            if (!kvData.getKey().isEmpty()) {
                val roomIdShowView: View
                var channelIdView: Boolean
                when (kvData.getKey()) {
                    "cmd_update_mic_room_due_to_part_show" ->                     {
                        if (this.isViewValid) {
                            this.contentView?.post {
                                this.updateFollowState()
                            }
                        }

                        return
                    }
                    "data_login_event" ->                     {
                        // The !! throws if the login event carries no ListenerHolder.
                        val er = kvData.getData<ListenerHolder>()!!
                        // After an active login event, the room owner is fetched and
                        // FollowStatusMapper turns the result into a Boolean; only false leads to
                        // updateFollowState, and errors go to LoggerErrorConsumer.
                        if (er.active) {
                            ((GarviNiaSDKContext.getHostService() as HostService)
                                    .user()
                                    .fetchUserById(this.mRoom.owner.id)
                                    .observeOn(AndroidSchedulers.mainThread()).map(FollowStatusMapper)
                                    .`as`(
                                            this.autoDispose())).subscribe({
                                if (!it) {
                                    this@NewAnimOvalFollowWidget.updateFollowState()
                                };
                            }, LoggerErrorConsumer())
                        }
                    }
                    "data_hiboard_showing", "data_media_introduction_showing" -> {
                        // 4 and 0 are View.INVISIBLE and View.VISIBLE: a true flag hides the badge
                        // but keeps its space, while false or missing data shows it.
                        roomIdShowView = this.contentView
                        channelIdView = kvData.getData<Boolean>() ?: false
                        roomIdShowView.visibility = if (channelIdView) 4 else 0
                    }

                    "cmd_special_dialog_show" -> {
                        // A true flag dims the badge to half alpha, and false or missing data
                        // restores full alpha.
                        channelIdView = kvData.getData<Boolean>() ?: false
                        if (channelIdView) {
                            this.contentView.alpha = 0.5f
                        } else {
                            this.contentView.alpha = 1.0f
                        }
                    }
                }
            }

        }
    }

    /**
     * The super map, or a new HashMap when it is null, is cast to MutableMap; room_id is added
     * only when the map is a HashMap and mRoom is set.
     */
    override fun getMonitorExtra(): Map<String, Any>? {
        val reportParams = (super.getMonitorExtra() ?: HashMap()) as MutableMap<String, Any>
        if (reportParams is HashMap) {
            this.mRoom?.let { reportParams["room_id"] = it.id }
        }

        return reportParams
    }

    override fun getSpm(): String {
        return "a100.a100.a306"
    }

    /**
     * In mic rooms this is the official channel's user, otherwise the room owner; it is null when
     * mRoom or those fields are null.
     */
    fun getFollowUser(): User? {
        return if (this.isMicRoom()) {
            this.mRoom?.officialChannelInfo?.channelUser
        } else {
            this.mRoom?.owner
        }
    }

    /**
     * Does nothing when getFollowUser is null, so such rooms get no status updates or key
     * observers; userService!! throws when onBind found no "data_user_center".
     */
    fun observeFollowState() {

        this.getFollowUser()?.let {
            // Status updates are fetched on the io scheduler and handled on the main thread, and
            // ErrorLogger only prints errors.
            disposables.add(this@NewAnimOvalFollowWidget.userService!!.observeUserRooms(it.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ followPair ->
                        if (isViewValid) {
                            followAnim?.dismiss()
                            // The follow layout's visibility serves as the current UI state: GONE
                            // means shown as followed, so a status of 0 reports an unfollow to
                            // IRoomService; VISIBLE means shown as unfollowed, so a non-zero
                            // status reports a follow; INVISIBLE, used in media rooms, reports
                            // nothing.
                            if (this@NewAnimOvalFollowWidget.mFollowLayout.visibility == View.GONE) {
                                if (followPair != null && followPair.followStatus == 0) {
                                    ServiceManager.getService(IRoomService::class.java).onFollowStatusChange().onNext(false)
                                }
                            } else if (this@NewAnimOvalFollowWidget.mFollowLayout.visibility == View.VISIBLE) {
                                if (followPair != null && followPair.followStatus != 0) {
                                    ServiceManager.getService(IRoomService::class.java).onFollowStatusChange().onNext(true)
                                }
                            }
                            // The UI is updated after the notification, so the checks above
                            // compare against the state before this update.
                            this@NewAnimOvalFollowWidget.loadFollowStatus(followPair)
                        }
                    }, ErrorLogger))
            // Anchors observe only "data_hiboard_showing"; viewers observe the login, dialog,
            // introduction and mic-room keys, each chained on the returned dataCenter.
            if (this.isAnchor) {
                this.dataCenter.observe("data_hiboard_showing", this)
            } else {
                this.dataCenter.observe("data_login_event", this).observe("data_user_in_room", this).observe("data_media_introduction_showing", this).observe("cmd_special_dialog_show", this)
                        .observe("cmd_update_mic_room_due_to_part_show",  this)
            }
            // When the room's follow guide becomes hidden (value true), the guide animation is
            // dismissed; the subscription joins disposables so onReleaseData ends it.
            val user = roomViewModel?.followGuideHidden()
            user?.let {
                val disposable = it.onValueChanged()?.subscribe {
                    if (it == true) {
                        followAnim?.dismiss()
                    }
                }
                if (disposable != null) {
                    disposables.add(disposable)
                }
            }
        }
    }

    /**
     * Applies a follow status update; a status of 0 means not followed
     */
    fun loadFollowStatus(followPair: FollowInfo2?) {
        // Statuses 0, 1 and 2 arriving in that order show the unfollowed look, play showLoading
        // once on 1, and on 2 only refresh the user and dataCenter.
        if (!isViewValid) {
            return
        }
        followAnim?.dismiss()
        followPair?.let {
            val followStatus = it.followStatus
            val user = getFollowUser()
            user?.setFollowStatus(followStatus)
            // The status is copied onto the user and published as a Boolean in dataCenter, so
            // later updateFollowState calls and other widgets read the same value.
            this.dataCenter.put("data_is_followed", followStatus != 0)
            if (followStatus == 0) {
                showUnfollowState()
                isFollowed = false
            } else {
                if (!this.isFollowed) {
                    selectFollowState().showLoading()
                }
                isFollowed = true
            }
        }
    }

    /**
     * Entry point for follow clicks; pendingFollow must be set before requestFollow runs, since
     * requestFollow checks it twice.
     */
    fun startFollow() {
        this.dataCenter.put("data_user_follow_sate", 32)
        this.pendingFollow = true
        this.requestFollow()
    }

    /**
     * The fans club sub-widget is loaded only in non-media rooms, into the container that
     * showFansContainer and the state callbacks toggle.
     */
    fun loadContent() {
        if (!this.isMediaRoom()) {
            this.enableSubWidgetManager()
            subWidgetManager.load(this.mFansWidgetContainerView, this.presenter?.widget, false)
        }
        val followUser = getFollowUser()
        this@NewAnimOvalFollowWidget.headView.setVAble(false)
        // With ENABLE_BITMAP_CROP on, the avatar is decoded as a 34 dp square, for example 102 px
        // at density 3, instead of the plain placeholder load.
        if (LiveSettingKeys.ENABLE_BITMAP_CROP.value) {
            val ivProfileSize = ResUtil.dpToPxInt(34.0f)
            ImageLoader2.loadImageScaled(this@NewAnimOvalFollowWidget.headView, followUser?.avatarThumb, ivProfileSize, ivProfileSize, R.drawable.garvinia_ic_default_head_small, 0, 0f, false, null)
        } else {
            ImageLoader2.loadImageWithPlaceholder(this@NewAnimOvalFollowWidget.headView, followUser?.avatarThumb, R.drawable.garvinia_ic_default_head_small)
        }
        // The avatar's accessibility text is the followed user's nickname, or null when there is
        // no user.
        setButtonAccessibility(this@NewAnimOvalFollowWidget.headView, followUser?.nickName, true)
        // OvalFollowLayoutTask is posted to run later on contentView's queue, while
        // updateFollowState applies the cached follow flag right away.
        this@NewAnimOvalFollowWidget.contentView?.post(OvalFollowLayoutTask(this@NewAnimOvalFollowWidget))
        this@NewAnimOvalFollowWidget.updateFollowState()


        // Debug builds add a long-click handler on the avatar.
        if (DebugUtils.isDebug()) {
            this@NewAnimOvalFollowWidget.headView.setOnLongClickListener(LiveDebugLongClickListener(this@NewAnimOvalFollowWidget))
        }

    }

    /**
     * STATE_MEDIA_FOLLOWED and STATE_FOLLOWED each have their own drawable; every other value,
     * including STATE_UNFOLLOWED and STATE_LOADING, gets the un-follow drawable.
     */
    private fun updateBackground(state: Int) {
        when (state) {
            STATE_MEDIA_FOLLOWED -> {
                this.contentView?.setBackgroundResource(R.drawable.garvinia_bg_live_new_media_mic_oval_followed_bg)
            }
            STATE_FOLLOWED -> {
                this.contentView?.setBackgroundResource(R.drawable.garvinia_bg_live_new_oval_followed_bg)
            }
            else -> {
                this.contentView?.setBackgroundResource(R.drawable.garvinia_bg_live_new_oval_un_follow_bg)
            }
        }
    }

    /**
     * Resets both room types to the clickable button: success views and spinner gone, follow
     * layout and icon shown, fans container invisible, with geometry restored by showFollowViews.
     */
    private fun showFollowButton() {
        this.findViewById<ImageView>(R.id.media_follow_success).visibility = View.GONE
        this@NewAnimOvalFollowWidget.mMediaFollowAnimator?.visibility = View.GONE
        this@NewAnimOvalFollowWidget.mFollowProgress?.visibility = View.GONE
        this@NewAnimOvalFollowWidget.mFollowLayout?.visibility = View.VISIBLE
        this@NewAnimOvalFollowWidget.mFollowView?.visibility = View.VISIBLE
        this@NewAnimOvalFollowWidget.mFansWidgetContainerView?.visibility = View.INVISIBLE
        showFollowViews()
    }

    /**
     * Built once on first use from the prefix followed by the drawable's integer id; an id of
     * 12345, for example, yields the prefix with 12345 appended.
     */
    private val successImageUrl: String by lazy(mode = LazyThreadSafetyMode.NONE) {
        val builder = StringBuilder()
        builder.append(resourceUriPrefix).append(R.drawable.garvinia_media_right_bottom_follow_success).toString()

    }

    /**
     * Shared error handler for the follow-status stream; printing the throwable gives RxJava an
     * error callback, so the error is not treated as unhandled.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(obj: Throwable) {
            obj.printStackTrace()
        }
    }

    /**
     * Keys for updateBackground; only 1 and 3 select their own drawable.
     */
    private val STATE_MEDIA_FOLLOWED = 1
    private val STATE_UNFOLLOWED = 2
    private val STATE_FOLLOWED = 3
    private val STATE_LOADING = 4
}
