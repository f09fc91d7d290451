/*
 * Shows the room's anchor avatar and a follow button in a live room, and switches to a fans-club
 * sub-widget or a follow-success animation once the viewer follows. The anchor is the official
 * channel user in mic rooms and the room owner otherwise, and every path resolves it the same way.
 * onBind reads the room and services from dataCenter, starts observing the follow status, and
 * schedules initViews as a load task. Follow status is tracked two ways: the follow request result
 * and the user-room observer both feed onFollowStatusChanged, and dataCenter key events are routed
 * through onChanged. A delayed scale animation on the follow icon can be shown to logged-in
 * viewers, limited per day by a record saved in a plugin property; clicks made while it runs are
 * deferred until it ends.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Animatable
import android.os.Looper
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
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.widget.VHeadView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import g.a.f0.r_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import androidx.fragment.app.FragmentActivity as m_2
import app.ad.log.IAdLogService
import com.bytedance.common.utility.collection.WeakHandler
import app.logging.LogUtils
import app.task.BaseTask
import app.settings.util.SettingItem2
import app.controller.DebugUtils
import app.common.util.LiveTypeHelper
import app.common.util.ResUtil
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.visibleOrGone
import lib.live.sdk.base.common.util.isFollowed
import app.common.util.rx.addTo
import lib.live.sdk.base.fansclub.api.IFansClubWidget
import lib.live.sdk.base.fansclub.factory.FansClubWidgetFactory
import app.event3.getViewModel
import app.interact.game.FenraZoIconState
import app.live.interact.model.FenraZoExtra
import app.live.room.LiveRoomViewModel
import app.core.ServiceManager
import app.accessibility.widget.setButtonAccessibility
import app.ui.util.ActivityTransmission
import app.live.bus.RxBus
import lib.live.sdk.core.config.ToolbarAnimationConfig
import app.live.stats.EventTracker
import live.search.params.EventParams
import live.search.params.AdTrackContext
import live.search.params.SearchPlaceholder
import live.search.params.EndPageLog
import live.search.params.ConnectionEvent
import app.track.TrackParams
import app.prefs.LivePluginProperties
import app.prefs.PluginProperty
import app.live.events.ListenerHolder
import app.common.image.AdLogger
import app.common.util.ImageLoader2
import app.user.model.UserService2
import app.user.model.GiftViewModelManager
import app.user.model.ExtendedRequest
import follow.state.FollowInfo2
import org.json.JSONException
import org.json.JSONObject

/**
 * Registers itself as the KVData observer for the dataCenter keys chosen in observeFollowStatus,
 * so all of them arrive in onChanged.
 */
class OvalFollowWidget : BaseUserInfoWidget(), Observer<KVData> {
    /**
     * Fans-club sub-widget created by FansClubWidgetFactory in onBind; it is loaded and shown only
     * for rooms that are neither mic rooms nor media rooms.
     */
    var mCyvaLiaWidget: IFansClubWidget? = null
    var mUserCenter: UserService2? = null
    var mEnterLiveSource: String? = null
    var mFragmentHost: m_2? = null
    /**
     * Set by the follow icon's click listener and by the post-login path; it gates doFollow, ad
     * logging and event logging in onFollowClick, and logFollowEvent clears it.
     */
    var mIsFollowClicked = false
    /**
     * Makes the success UI run once per change from unfollowed to followed, even when follow
     * status is delivered repeatedly.
     */
    var mHasShownFollowed = false
    var mFollowAnimationRunnable: Runnable? = null
    /**
     * Set when a follow click needs a login first; the data_login_event handler reads and clears
     * it to finish the follow.
     */
    var mIsLoginForFollow = false
    var mIsAnchor = false
    var mInflateStartTime = 0L
    /**
     * True while the follow icon's scale animation runs; onFollowClick then only sets
     * mPendingFollowClick, and the animation's end listener replays the click.
     */
    var mIsFollowAnimating = false
    var mPendingFollowClick = false
    var mFollowStatusLoaded = false
    var mFollowAnimator: ValueAnimator? = null
    /**
     * Token naming the room the delayed animation was scheduled for; onReleaseData resets it to 0,
     * so a runnable that fires after a release or a room change sees a mismatch and does nothing.
     */
    var mFollowAnimationRoomId = 0L

    /**
     * The view lookups are lazy with no locking, so each findViewById runs once, on first use from
     * the widget's callbacks.
     */
    val mHeadView: VHeadView by lazy(LazyThreadSafetyMode.NONE) { findViewById<VHeadView>(R.id.head) }
    val mHeadBackView: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.head_back) }
    val mFollowLayout: FrameLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<FrameLayout>(R.id.follow_layout) }
    val mFansWidgetContainerView: FrameLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById<FrameLayout>(R.id.fans_container) }
    val mFollowView: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById<ImageView>(R.id.follow_icon) }
    val mFollowText: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.follow_txt) }
    val mFollowProgress: ProgressBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<ProgressBar>(R.id.follow_progress) }
    val mMediaFollowAnimator: HSImageView by lazy { findViewById<HSImageView>(R.id.media_follow_animator) }
    val mDisposables = CompositeDisposable()
    /**
     * Main-looper handler with an empty message callback; only the delayed follow-animation
     * runnable is posted to it.
     */
    val mHandler = WeakHandler(Looper.getMainLooper(), WeakHandler.IHandler { })
    /**
     * Fresco resource URI formed by appending the drawable's integer id to RES_PREFIX, loaded as
     * an auto-playing animation in playMediaFollowAnimation.
     */
    val mMediaFollowSuccessUrl: String by lazy(LazyThreadSafetyMode.NONE) {
        RES_PREFIX + R.drawable.garvinia_media_right_bottom_follow_success
    }

    /**
     * Common sink for follow results from doFollow and from observeFollowStatus; it updates the
     * cached user's status, publishes data_is_followed, and switches the UI.
     */
    fun onFollowStatusChanged(followPair: FollowInfo2?) {
        if (!isViewValid) {
            return
        }
        val followStatus = (followPair?.followStatus)!!.toInt()
        // Writing the status onto the room's user object keeps later checks of isFollowing, such
        // as in updateFollowState and tryScheduleFollowAnimation, in line with the latest result.
        val user = if (isMicRoom()) mRoom?.officialChannelInfo?.channelUser else mRoom?.owner
        user?.setFollowStatus(followStatus)
        dataCenter.put("data_is_followed", followStatus != 0)
        // Any nonzero status counts as followed. For statuses 1, 1, 0, 1 the success UI runs for
        // the first and the fourth, because a 0 clears mHasShownFollowed.
        if (followStatus == 0) {
            showUnfollowed()
            mHasShownFollowed = false
        } else {
            if (!mHasShownFollowed) {
                showFollowSuccess()
            }
            mHasShownFollowed = true
        }
    }

    /**
     * Normal rooms swap the follow button for the fans-club widget; media and mic rooms keep the
     * layout and play the success animation inside it.
     */
    private fun showFollowSuccess() {
        if (!mRoom.isMediaRoom && !isMicRoom()) {
            mFollowProgress.visibility = View.GONE
            mFollowLayout.visibility = View.GONE
            showCyvaLia()
        } else {
            mFollowView.visibility = View.GONE
            mFollowProgress.visibility = View.GONE
            playMediaFollowAnimation()
        }
    }

    /**
     * Loads the success animation from the bundled resource with auto-play; if Fresco fails to
     * load it, the static success image is shown instead, so a follow always ends with a visible
     * success state.
     */
    private fun playMediaFollowAnimation() {
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(mMediaFollowSuccessUrl)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String?, throwable: Throwable?) {
                    mMediaFollowAnimator.visibility = View.GONE
                    findViewById<ImageView>(R.id.media_follow_success).visibility = View.VISIBLE
                }
            })
            .setAutoPlayAnimations(true)
            .build()
        (mMediaFollowAnimator.hierarchy as com.facebook.drawee.generic.GenericDraweeHierarchy).setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP)
        // Setting the controller starts the image request; the view is made visible right after so
        // the first frames are not hidden.
        mMediaFollowAnimator.controller = controller
        mMediaFollowAnimator.visibility = View.VISIBLE
        val mediaBackground = findViewById<ImageView>(R.id.media_background)
        val successBackground = findViewById<ImageView>(R.id.follow_success_background)
        // Cross-fades the two backgrounds together over 150 ms; updateMediaStyle and
        // showUnfollowed set the same end and start alpha values directly without animating.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(mediaBackground, "alpha", 1.0f, 0.0f).setDuration(150L),
            ObjectAnimator.ofFloat(successBackground, "alpha", 0.0f, 1.0f).setDuration(150L)
        )
        animatorSet.start()
    }

    /**
     * Runs inside the load task scheduled in onBind, after mCyvaLiaWidget and the observers are
     * set up, and sets the first visible state from dataCenter's followed flag.
     */
    fun initViews() {
        loadCyvaLiaWidget()
        bindUserInfo(if (isMicRoom()) mRoom?.officialChannelInfo?.channelUser else mRoom?.owner)
        findViewById<ImageView>(R.id.media_follow_success).visibility = View.GONE
        // Hides the follow icon and its layout when dataCenter already marks the anchor as
        // followed; updateFollowState then refines this from the user object on the main thread.
        mFollowView?.visibleOrGone(!isFollowed(dataCenter))
        mFollowLayout?.visibleOrGone(!isFollowed(dataCenter))
        mFollowProgress.visibility = View.GONE
        runOnMainThread { updateFollowState() }
        updateMediaStyle()
        setupDebugLongClick()
    }

    /**
     * Mic rooms and media rooms never get the fans-club widget; a null room falls through and
     * still loads it.
     */
    private fun loadCyvaLiaWidget() {
        if (mRoom != null && (isMicRoom() || mRoom.isMediaRoom)) {
            return
        }
        // Each event from the fans-club widget re-runs updateFollowState; the subscription sits in
        // mDisposables and is cleared in onReleaseData.
        mCyvaLiaWidget?.eventSource?.onEvent()?.subscribe { updateFollowState() }?.addTo(mDisposables)
        // The sub-widget manager is enabled before it is used to load the fans-club widget into
        // its container.
        enableSubWidgetManager()
        mFansWidgetContainerView.visibility = View.VISIBLE
        subWidgetManager.load(mFansWidgetContainerView, mCyvaLiaWidget?.widget, false)
    }

    private fun setupDebugLongClick() {
        // Only in debug builds, a long press on the avatar logs the room and anchor ids.
        if (DebugUtils.isDebug()) {
            mHeadView.setOnLongClickListener {
                LogUtils.info("OvalFollowWidget", "room: ${mRoom?.id} anchor: ${mRoom?.owner?.id}")
                true
            }
        }
    }

    /**
     * Has three outcomes: defer while the icon animates, start a login-first flow when logged out,
     * or send the follow request and show progress when logged in.
     */
    fun onFollowClick() {
        if (!isViewValid) {
            return
        }
        if (mIsFollowAnimating) {
            // The click is replayed by the animation's end listener; mIsFollowClicked stays set,
            // so the replay still sends the follow.
            mPendingFollowClick = true
        } else if (!GarviNiaSDKContext.getHostService().user().isLogin) {
            // After login, the data_login_event branch of onChanged sees this flag, fetches the
            // anchor and calls onFollowClick again if the viewer does not yet follow.
            mIsLoginForFollow = true
            val userCenter = GarviNiaSDKContext.getHostService().user()
            val context = context
            // The request passed to loadCurrentUser carries the follow text and image URL from
            // settings plus fixed labels for this entry point.
            val builder = GiftViewModelManager.newBuilder()
            builder.key = SettingItem2.getFollowText()
            builder.value = SettingItem2.getFollowImageUrl()
            builder.label = "live_detail"
            builder.note = "follow"
            builder.tag = "live"
            builder.level = 1
            userCenter.loadCurrentUser(context, builder.build()).subscribe()
        } else {
            // Only a real click, or the post-login replay, sets mIsFollowClicked, so the request
            // and the ad log run only then; the icon still swaps to the spinner either way.
            if (mIsFollowClicked) {
                logAdFollow()
                doFollow()
            }
            mFollowView.visibility = View.GONE
            mFollowProgress.visibility = View.VISIBLE
            // logFollowEvent resets mIsFollowClicked at its end, so one click logs one event.
            if (mIsFollowClicked) {
                logFollowEvent()
            }
        }
    }

    /**
     * Two separate checks, one for each kind of ad source; both may send a follow ad log for the
     * same click.
     */
    private fun logAdFollow() {
        if (ActivityTransmission.isAdSource(dataCenter) && mRoom.owner != null) {
            val params = JSONObject()
            try {
                params.put("anchor_id", mRoom.owner.id.toString())
                params.put("room_id", mRoom.id.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The anchor and room ids are written as strings before the common ad fields are
            // added.
            AdLogger.fillCommonParams(params)
            ServiceManager.getService(IAdLogService::class.java).sendAdLog(
                true, "live_ad", "follow",
                EventParams.create().putJson(params).putAll(ActivityTransmission.getAdExtra(dataCenter)).toMap()
            )
        }
        if (ActivityTransmission.isOtherAdSource(dataCenter) && mRoom.owner != null) {
            val params = JSONObject()
            try {
                params.put("anchor_id", mRoom.owner.id.toString())
                params.put("room_id", mRoom.id.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AdLogger.fillCommonParams(params)
            ServiceManager.getService(IAdLogService::class.java).sendAdLog(
                true, "live_ad", "follow",
                EventParams.create().putJson(params).putAll(ActivityTransmission.getOtherAdExtra(dataCenter)).toMap()
            )
        }
    }

    /**
     * Sends the follow for the resolved anchor with its id, sec uid and the room id; success goes
     * through onFollowStatusChanged, while failure hides the spinner and restores the follow icon
     * so the viewer can retry.
     */
    private fun doFollow() {
        val user = if (isMicRoom()) mRoom?.officialChannelInfo?.channelUser else mRoom?.owner
        if (user != null) {
            // Results are handled on the main thread, and the subscription goes through
            // autoDispose().
            GarviNiaSDKContext.getHostService().user()
                .follow(
                    ExtendedRequest.ExtendedRequestBuilder()
                        .withId(user.id)
                        .withName(user.secUid)
                        .withTimeout(mRoom.id)
                        .withUrl("live_detail")
                        .build()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(autoDispose())
                .subscribe({ followPair -> onFollowStatusChanged(followPair) }, { throwable ->
                    mFollowProgress.visibility = View.GONE
                    mFollowView.visibility = View.VISIBLE
                    throwable.printStackTrace()
                })
        }
    }

    /**
     * Builds the livesdk_follow event parameters; any exception while building or tracking is
     * printed and the event is skipped, which also leaves mIsFollowClicked set.
     */
    private fun logFollowEvent() {
        // Defaults to right_bottom and is overwritten below for mic rooms, so the request_page
        // entry is written a second time later.
        var requestPage = "right_bottom"
        try {
            val params = HashMap<String, String>()
            params["growth_deepevent"] = 1.toString()
            val playingGame = ServiceManager.getService(IBroadcastService::class.java).isPlayingGame
            params["is_gaming"] = if (playingGame) "1" else "0"
            params["live_type"] = LiveTypeHelper.typeToString(mRoom.streamType)
            params["request_page"] = "right_bottom"
            params.putAll(LiveTypeHelper.buildInteractParams(mRoom))
            // cover_type is added only for a nonzero autoCover: 1 gives autocover and any other
            // nonzero value gives other.
            if (mRoom.autoCover != 0L) {
                params["cover_type"] = if (mRoom.autoCover == 1L) "autocover" else "other"
            }
            params["is_screen_clear"] = if (LivePluginProperties.LIVE_IS_CLEAR_SCREEN_OPTIMIZE.value) "1" else "0"
            // When no current game is found, gameInfo is null, and Kotlin's toString on the
            // null-safe result writes the text "null" for game_id and game_name.
            val gameInfo = getViewModel("FenraZoContext", FenraZoIconState::class.java)?.currentGame?.value as FenraZoExtra?
            params["game_id"] = gameInfo?.gameId.toString()
            params["game_name"] = gameInfo?.gameName.toString()
            val micRoomService = ServiceManager.getService(IMicRoomService::class.java)
            val currentUserId = GarviNiaSDKContext.getHostService().user().currentUserId
            // A missing mic-room service counts as not in a mic room, so both flags stay false.
            val inMicRoom = micRoomService != null && micRoomService.isMicRoom(mRoom)
            val isLoyalAudience = micRoomService != null && inMicRoom && micRoomService.isLoyalAudience
            // Host takes precedence over loyal audience, which takes precedence over plain
            // audience. For example, a loyal audience member in a mic room who is not the host
            // gets loyal_audience_c_official_id.
            if (inMicRoom && ServiceManager.getService(IInteractService::class.java).isMicRoomHost(currentUserId)) {
                requestPage = "carousel_host_c_official_id"
            } else if (isLoyalAudience) {
                requestPage = "loyal_audience_c_official_id"
            } else if (inMicRoom) {
                requestPage = "carousel_audience_c_official_id"
            }
            // Uses the same anchor rule as the rest of the widget; its id goes into TrackParams
            // with the chosen request page.
            val owner = if (isMicRoom()) mRoom.officialChannelInfo.channelUser else mRoom.owner
            params["request_page"] = requestPage
            params["action_page"] = "carousel_room"
            params["connection_type"] = ServiceManager.getService(IInteractService::class.java).linkConnectionType
            params["anchor_cnt"] = ServiceManager.getService(IInteractService::class.java).linkAnchorCount
            // if_clear_mode is 1 only when the clean-mode value is present and true; a missing
            // view model or value gives 0.
            val clearMode = LiveRoomViewModel.getOrCreate(dataCenter)?.isCleanMode2
            params["if_clear_mode"] = if (clearMode?.value == true) "1" else "0"
            val eventLog = EventParams()
            eventLog.eventType = "live_interact"
            eventLog.eventPage = "live_detail"
            EventTracker.getInstance().track(
                "livesdk_follow", params,
                SearchPlaceholder::class.java,
                TrackParams(requestPage, owner.id).apply { anchorFlag = 1 },
                eventLog,
                Room::class.java,
                ConnectionEvent::class.java,
                AdTrackContext.create(),
                EndPageLog::class.java
            )
            mIsFollowClicked = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets the animation flags so a re-initialised widget does not inherit a deferred click,
     * then wires the avatar to the profile card and the follow icon to onFollowClick.
     */
    override fun onInit(args: Array<Any>?) {
        mIsFollowAnimating = false
        mPendingFollowClick = false
        mHeadView.setOnClickListener { showAnchorProfile() }
        mFollowView.setOnClickListener {
            // Before the follow flow starts, the value 32 is stored under data_user_follow_sate
            // for other dataCenter observers.
            dataCenter.put("data_user_follow_sate", 32)
            mIsFollowClicked = true
            onFollowClick()
        }
        setButtonAccessibility(mFollowView, ResUtil.getString(R.string.garvinia_follow_label), true)
    }

    /**
     * Posts a profile-card event for the resolved anchor on RxBus; nothing happens when the room
     * or anchor is missing.
     */
    private fun showAnchorProfile() {
        val user = if (isMicRoom()) mRoom?.officialChannelInfo?.channelUser else mRoom?.owner
        if (user != null) {
            val event = UserProfileEvent(user.id)
            event.mSource = "anchor_profile"
            event.setClickUserPosition("live_open_top_left_anchor")
            event.setReportType("data_card_anchor")
            RxBus.getInstance().post(event)
        }
    }

    /**
     * Reads everything the later steps depend on from dataCenter before starting them:
     * observeFollowStatus needs mRoom and mUserCenter, and initViews needs mCyvaLiaWidget.
     */
    override fun onBind(args: Array<Any>?) {
        // mInflateStartTime is set in getLayoutId; a nonzero value means a fresh inflate whose
        // duration has not yet been logged.
        if (mInflateStartTime != 0L) {
            LogUtils.info("OvalFollowWidget inflate done ", (System.currentTimeMillis() - mInflateStartTime).toString())
            mInflateStartTime = 0L
        }
        mRoom = dataCenter.get<Room>("data_room")
        mEnterLiveSource = dataCenter.get<String>("log_enter_live_source")
        mUserCenter = dataCenter.get<UserService2>("data_user_center")
        mIsAnchor = dataCenter?.get("data_is_anchor", false) ?: false
        mCyvaLiaWidget = FansClubWidgetFactory.create()
        LogUtils.info("OvalFollowWidget", "room: ${mRoom?.id ?: ""} alive: $alive init: $initialized")
        observeFollowStatus()
        // initViews runs as a named load task, and setDone(true) reports its completion to the
        // scheduler.
        val loadTask = object : BaseTask("oval_follow_widget_load") {
            override fun run() {
                initViews()
                setDone(true)
            }
        }
        // The scheduler is observed from the room view model; its failure callback makes the
        // content view visible and its success callback hides it.
        roomViewModel?.widgetLoadTaskScheduler?.observe { scheduler ->
            scheduler.onSuccess(loadTask, object : app.room.widget.listener.WidgetCallback {
                override fun onFailure() {
                    contentView?.setVisibilityVisible()
                }

                override fun onSuccess() {
                    contentView?.setVisibilityGone()
                }
            })
        }
        // The follow-icon animation is considered only when the toolbar animation config is
        // enabled.
        if (ToolbarAnimationConfig.isEnabled()) {
            tryScheduleFollowAnimation()
        }
    }

    /**
     * Schedules the delayed icon animation only for a logged-in viewer in a non-media room whose
     * anchor is not yet followed, and only if the per-day record allows it.
     */
    private fun tryScheduleFollowAnimation() {
        if (GarviNiaSDKContext.getHostService().user() == null || !GarviNiaSDKContext.getHostService().user().isLogin) {
            return
        }
        if (mRoom.isMediaRoom) {
            return
        }
        val anchor = if (isMicRoom()) mRoom?.officialChannelInfo?.channelUser else mRoom?.owner
        if (anchor == null || anchor.isFollowing) {
            return
        }
        val room = mRoom ?: return
        val roomId = room.id
        val currentUserId = ServiceManager.getService(IUserService::class.java).user().currentUserId
        // The record is kept per viewer id, so different accounts on one device keep separate
        // daily counts.
        val record = PluginProperty<String>("follow_animation_$currentUserId", "").value
        // An empty record splits into one empty part, which shouldShowFollowAnimation skips
        // because the record itself is empty.
        val parts = record.split("_")
        if (shouldShowFollowAnimation(record, parts, roomId, anchor.id, currentUserId)) {
            mFollowAnimationRoomId = roomId
            val runnable = Runnable {
                // Re-checks at fire time, since the delay may outlast a follow, a view teardown,
                // or a room change that reset mFollowAnimationRoomId.
                if (!isViewValid || anchor.isFollowing || mFollowAnimationRoomId != roomId) {
                    return@Runnable
                }
                // Records are "<anchorId>-<showTime>" entries joined by "_", started anew on another day
                val now = System.currentTimeMillis()
                // The last entry holds the latest show time; a missing dash or a non-numeric time
                // gives null, which starts a new record.
                val lastShowTime = parts.last().substringAfter('-', "").toLongOrNull()
                val entry = "${anchor.id}-$now"
                // For example, record 101-1000 on the same day with anchor 202 becomes
                // 101-1000_202-now, while on another day it becomes just 202-now.
                val newRecord = if (record.isEmpty() || lastShowTime == null || !isSameDay(lastShowTime, now)) {
                    entry
                } else {
                    "${record}_$entry"
                }
                PluginProperty<String>("follow_animation_$currentUserId", "").value = newRecord
                // Marked as animating before the animator starts, so a click during the 600 ms
                // scale pulse is deferred.
                mIsFollowAnimating = true
                // Scales the follow icon from 1.0 up to 1.2 and back to 1.0, applying each frame's
                // value to both axes.
                mFollowAnimator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
                    duration = 600L
                    addUpdateListener { animator ->
                        val scale = animator.animatedValue as Float
                        mFollowView.scaleX = scale
                        mFollowView.scaleY = scale
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        // Clears the animating flag before replaying the deferred click, so
                        // onFollowClick takes the normal path instead of deferring again.
                        override fun onAnimationEnd(animation: Animator) {
                            mIsFollowAnimating = false
                            if (mPendingFollowClick) {
                                mPendingFollowClick = false
                                onFollowClick()
                            }
                        }
                    })
                    start()
                }
            }
            mFollowAnimationRunnable = runnable
            // The delay comes from remote config; onReleaseData removes all handler callbacks, so
            // a pending runnable never outlives the widget.
            mHandler.postDelayed(runnable, LiveConfigSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMATION_CONFIG.value.delayMillis)
        }
    }

    // Limits the follow animation to a number of different anchors per day
    private fun shouldShowFollowAnimation(
        record: String,
        parts: List<String>,
        roomId: Long,
        anchorId: Long,
        currentUserId: Long
    ): Boolean {
        // Returns false only when the latest entry is from today and either the daily cap would be
        // exceeded or this anchor is already listed; malformed records are wiped and allow the
        // animation.
        if (record.isNotEmpty() && parts.isNotEmpty()) {
            // Only the last entry's time decides whether the record belongs to today.
            val index = parts[parts.size - 1].indexOf('-')
            if (index >= 0 && index < parts[parts.size - 1].length) {
                val showTime: Long
                try {
                    // A non-numeric time after the dash clears the stored record and lets the
                    // animation show.
                    showTime = parts[parts.size - 1].substring(index + 1).toLong()
                } catch (e: Exception) {
                    PluginProperty<String>("follow_animation_$currentUserId", "").value = ""
                    return true
                }
                if (isSameDay(showTime, System.currentTimeMillis())) {
                    val shownAnchorIds = ArrayList<String>()
                    // Collects the anchor id before the dash of every entry; an entry without a
                    // dash clears the record and allows showing.
                    for (part in parts) {
                        val partIndex = part.indexOf('-')
                        if (partIndex >= 0 && partIndex < part.length) {
                            shownAnchorIds.add(part.substring(0, partIndex))
                            continue
                        }
                        PluginProperty<String>("follow_animation_$currentUserId", "").value = ""
                        return true
                    }
                    // Counts the new show as well. With 2 stored entries and a max of 3, 2 + 1 > 3
                    // is false, so anchor 303 is allowed but anchor 101 already in the list is
                    // not; with a max of 2 it is refused.
                    if (parts.size + 1 > LiveConfigSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMATION_CONFIG.value.maxCountPerDay ||
                        shownAnchorIds.contains(anchorId.toString())
                    ) {
                        return false
                    }
                }
            } else {
                // The last entry has no dash, so the record is cleared, and this call still
                // returns true.
                PluginProperty<String>("follow_animation_$currentUserId", "").value = ""
            }
        }
        return true
    }

    /**
     * Undoes everything onBind and the click flows set up, so the widget can be bound again
     * cleanly.
     */
    override fun onReleaseData() {
        try {
            // The avatar is cleared only when a container view exists; any exception is printed so
            // the rest of the teardown still runs.
            if (containerView != null) {
                val headView = mHeadView
                headView.setImageDrawable(null)
                headView.background = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mMediaFollowAnimator.controller = null
        // clear() disposes the current subscriptions but leaves the CompositeDisposable usable for
        // the next bind.
        mDisposables.clear()
        mIsLoginForFollow = false
        mHasShownFollowed = false
        mIsFollowAnimating = false
        mPendingFollowClick = false
        mFollowAnimationRoomId = 0L
        mFollowStatusLoaded = false
        // Removing every callback cancels a scheduled follow animation; resetting
        // mFollowAnimationRoomId above also stops a runnable that has already been dequeued.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun getLayoutId(): Int {
        // Marks the inflate start; the duration is logged and the mark reset in onBind.
        mInflateStartTime = System.currentTimeMillis()
        return R.layout.garvinia_module_oval_follow_widget
    }

    /**
     * Applies the transparent media style only for mic or media rooms; when the anchor is already
     * followed it jumps to the end state of the success cross-fade without animating.
     */
    fun updateMediaStyle() {
        if (mRoom == null) {
            return
        }
        if (!isMicRoom() && !mRoom.isMediaRoom) {
            return
        }
        contentView.setBackgroundResource(R.drawable.garvinia_bg_live_oval_follow_transparent)
        findViewById<ImageView>(R.id.media_background).alpha = 1.0f
        val user = if (isMicRoom()) mRoom?.officialChannelInfo?.channelUser else mRoom?.owner
        if (user != null && user.isFollowing) {
            // Shows the static success image with the media background hidden and the success
            // background fully opaque, matching the end of playMediaFollowAnimation.
            mMediaFollowAnimator.visibility = View.GONE
            findViewById<ImageView>(R.id.media_follow_success).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.media_background).alpha = 0.0f
            findViewById<ImageView>(R.id.follow_success_background).alpha = 1.0f
        }
    }

    /**
     * Handles only the keys registered in observeFollowStatus; any other key matches no branch and
     * is ignored.
     */
    override fun onChanged(kvData: KVData?) {
        if (!isViewValid || kvData == null) {
            return
        }
        if (kvData.key.isEmpty()) {
            return
        }
        when (kvData.key) {
            "data_hiboard_showing", "data_media_introduction_showing" -> {
                val showing = kvData.getData<Boolean>() ?: false
                // INVISIBLE hides the widget while keeping its layout space while the hiboard or
                // media introduction is showing.
                contentView.visibility = if (showing) View.INVISIBLE else View.VISIBLE
            }
            "data_login_event" -> {
                // The login event's data is assumed non-null, and only active events trigger the
                // anchor lookup.
                val loginEvent = kvData.getData<ListenerHolder>()!!
                if (loginEvent.active) {
                    // Queries the official channel user in mic rooms and the room owner otherwise.
                    GarviNiaSDKContext.getHostService().user().fetchUserById((if (isMicRoom()) mRoom.officialChannelInfo.channelUser else mRoom.owner).id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { response -> response.data }
                        .`as`(autoDispose())
                        .subscribe({ user ->
                            if (mIsLoginForFollow) {
                                // The flag is cleared before the follow check, so a second login
                                // event cannot replay the follow.
                                mIsLoginForFollow = false
                                // If the anchor is already followed after login, no request is
                                // sent.
                                if (!user.isFollowing) {
                                    mIsFollowClicked = true
                                    onFollowClick()
                                }
                            }
                        }, { throwable -> throwable.printStackTrace() })
                }
            }
            "cmd_special_dialog_show" -> {
                val show = kvData.getData<Boolean>() ?: false
                // Dims the widget to half opacity while the special dialog is shown and restores
                // full opacity when it closes.
                contentView.alpha = if (show) 0.5f else 1.0f
            }
            "cmd_update_mic_room_due_to_part_show" -> onMicRoomPartShow()
        }
    }

    /**
     * Rebinds the avatar and the follow state on the main thread when a mic room's shown part
     * changes, since the resolved anchor may now differ.
     */
    private fun onMicRoomPartShow() {
        if (!isViewValid) {
            return
        }
        runOnMainThread {
            bindUserInfo(if (isMicRoom()) mRoom?.officialChannelInfo?.channelUser else mRoom?.owner)
            updateFollowState()
        }
    }

    /**
     * Two sources feed the follow state: the user-room stream from mUserCenter, and KV observers
     * whose set depends on whether the viewer is the anchor.
     */
    fun observeFollowStatus() {
        val user = if (isMicRoom()) mRoom?.officialChannelInfo?.channelUser else mRoom?.owner
        if (user != null) {
            mDisposables.add(
                mUserCenter!!.observeUserRooms(user.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ followPair ->
                        if (isViewValid()) {
                            // mFollowStatusLoaded marks that at least one status has arrived since
                            // the last release.
                            mFollowStatusLoaded = true
                            // Notifies the room service only when the visible follow layout
                            // disagrees with the new status: hidden yet unfollowed sends false,
                            // shown yet followed sends true.
                            if (mFollowLayout.visibility == View.GONE && followPair != null && followPair.followStatus == 0) {
                                ServiceManager.getService(IRoomService::class.java).onFollowStatusChange().onNext(false)
                            } else if (mFollowLayout.visibility == View.VISIBLE && followPair != null && followPair.followStatus != 0) {
                                ServiceManager.getService(IRoomService::class.java).onFollowStatusChange().onNext(true)
                            }
                            // The UI switch itself goes through the same path as a follow result.
                            onFollowStatusChanged(followPair)
                        }
                    }, { throwable -> throwable.printStackTrace() })
            )
            // The anchor's own view observes only data_hiboard_showing; viewers observe login,
            // room, dialog and mic-room keys.
            if (mIsAnchor) {
                dataCenter.observe("data_hiboard_showing", this)
            } else {
                dataCenter.observe("data_login_event", this)
                    .observe("data_user_in_room", this)
                    .observe("data_media_introduction_showing", this)
                    .observe("cmd_special_dialog_show", this)
                    .observe("cmd_update_mic_room_due_to_part_show", this)
            }
        }
    }

    /**
     * Returns false when there is no room or no mic-room service, so such rooms use the room owner
     * as the anchor.
     */
    fun isMicRoom(): Boolean {
        var isMicRoom = false
        if (mRoom != null) {
            val service = ServiceManager.getService(IMicRoomService::class.java)
            if (service != null) {
                isMicRoom = service.isMicRoom(mRoom)
            }
        }
        return isMicRoom
    }

    /**
     * Adds room_id only when the map from the parent is a HashMap, including the empty HashMap
     * used when the parent returns null; any other map type is returned unchanged.
     */
    override fun getMonitorExtra(): Map<String, Any> {
        val params: Map<String, Any> = super.getMonitorExtra() ?: HashMap()
        if (params is HashMap<String, Any>) {
            val room = mRoom
            if (room != null) {
                params["room_id"] = room.id
            }
        }
        return params
    }

    /**
     * Compares day of year and year in the default Calendar time zone. For example, 23:59 on one
     * day and 00:01 on the next give false, and the same date in two different years also gives
     * false.
     */
    fun isSameDay(showTime: Long, currentTime: Long): Boolean {
        val showCal = Calendar.getInstance()
        val currentCal = Calendar.getInstance()
        showCal.time = Date(showTime)
        currentCal.time = Date(currentTime)
        return showCal.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR) &&
            showCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)
    }

    /**
     * Shows the fans-club container and sets its display type; rooms flagged isMergeValvoDor also
     * get the blue background.
     */
    fun showCyvaLia() {
        mFansWidgetContainerView.visibility = View.VISIBLE
        mCyvaLiaWidget?.setDisplayType(2)
        if (mRoom?.isMergeValvoDor == true) {
            contentView.setBackgroundResource(R.drawable.garvinia_bg_vs_live_oval_follow_blue)
        }
    }

    /**
     * Loads the avatar, scaled to a 34 by 34 dp target when bitmap cropping is enabled, with the
     * small default head as the placeholder; the nickname becomes the accessibility label, and a
     * null user loads with a null URL.
     */
    fun bindUserInfo(user: User?) {
        mHeadView.setVAble(false)
        val enableBitmapCrop: Boolean = LiveSettingKeys.ENABLE_BITMAP_CROP.value
        if (enableBitmapCrop) {
            val width = ResUtil.dpToPxInt(34.0f)
            val height = ResUtil.dpToPxInt(34.0f)
            ImageLoader2.loadImageScaled(mHeadView, user?.avatarThumb, width, height, R.drawable.garvinia_ic_default_head_small, 0, 0f, false, null)
        } else {
            ImageLoader2.loadImageWithPlaceholder(mHeadView, user?.avatarThumb, R.drawable.garvinia_ic_default_head_small)
        }
        setButtonAccessibility(mHeadView, user?.nickName, true)
    }

    /**
     * Returns to the unfollowed look: resets the media cross-fade to its starting alphas, hides
     * every success visual and the fans container, shows the follow button, and sets the red
     * background.
     */
    fun showUnfollowed() {
        if (mRoom.isMediaRoom || isMicRoom()) {
            findViewById<ImageView>(R.id.media_background).alpha = 1.0f
            findViewById<ImageView>(R.id.follow_success_background).alpha = 0.0f
        }
        findViewById<ImageView>(R.id.media_follow_success).visibility = View.GONE
        mMediaFollowAnimator.visibility = View.GONE
        mFollowLayout.visibility = View.VISIBLE
        mFollowView.visibility = View.VISIBLE
        mFansWidgetContainerView.visibility = View.GONE
        contentView.setBackgroundResource(R.drawable.garvinia_bg_live_oval_follow_red)
    }

    /**
     * Syncs the views with the cached user's isFollowing, for example after fans-club events or
     * mic-room part changes.
     */
    fun updateFollowState() {
        val user = if (isMicRoom()) mRoom?.officialChannelInfo?.channelUser else mRoom?.owner
        if (user != null) {
            if (user.isFollowing) {
                // Followed in a normal room swaps to the fans-club widget and asks it to refresh;
                // in media or mic rooms only the follow icon is hidden.
                if (!isMicRoom() && !mRoom.isMediaRoom) {
                    mFollowLayout.visibility = View.GONE
                    mFansWidgetContainerView.visibility = View.VISIBLE
                    mCyvaLiaWidget?.refreshSignal?.post(Unit)
                } else {
                    mFollowView.visibility = View.GONE
                }
            }
            // The unfollowed reset runs only when the fans-group status setting is on; otherwise
            // an unfollowed anchor leaves the current views as they are.
            if (LiveConfigSettingKeys.LIVE_USER_FANS_GROUP_STATUS.getValue() && !user.isFollowing) {
                showUnfollowed()
            }
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a306"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * Prefix for Fresco resource URIs in this SDK's package, combined with a drawable id in
         * mMediaFollowSuccessUrl.
         */
        val RES_PREFIX: String
            get() = "res://com.ss.android.ies.live.sdk/"
    }
}
