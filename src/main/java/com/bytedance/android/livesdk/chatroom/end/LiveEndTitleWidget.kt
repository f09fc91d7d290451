/*
 * Drives the title area of a live room's end page: it shows the anchor's avatar, name, follow
 * control, score and rank, reservation and announcement rows, and a countdown to the next
 * recommended room. Data arrives through the widget data center: onBind registers observers, and
 * onChanged routes each key to updateLiveEndInfo, updateCountDown or
 * updateFragmentVisibilityState. updateLiveEndInfo fills the anchor block, then takes either the
 * normal or the paid-room branch, and only then sends the show event, which reads flags set by the
 * normal branch. The countdown is a single Disposable held in countDownDisposable; pause, scroll,
 * refresh and visibility changes dispose it, and the resume paths restart it only when it is
 * already disposed. onReleaseData tears down the animation, the countdown and both disposable
 * sets.
 */
package com.bytedance.android.livesdk.chatroom.end

import android.animation.Animator
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ad.log.IAdLogService
import announcement.edit.AnnouncementAnalytics
import app.common.image.AdLogger
import app.common.image.ImageLoader
import app.common.util.NumberFormatter
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.core.ServiceManager
import app.events.EventBus
import app.lifecycle.SmoothInterpolator
import app.live.player.state2.LinkPlayerState
import app.link.state.ChangeListener
import app.loading.ApiException as ApiException2
import app.live.chatroom.proto.EndReplayInfo
import app.live.chatroom.proto.LiveEndInfo
import app.live.end.AnimatedImageListener
import app.live.end.EndTitleAnimListener
import app.live.end.FollowPresenter2
import app.live.end.BidPaidDealObserver
import app.live.end.ErrorPrintConsumer
import app.live.end.LiveEndFollowClickListener
import app.live.end.ErrorLogConsumer2
import app.live.end.TitleUpdateConsumer
import app.live.end.ObserverAdapter
import app.live.end.ReplayEntranceClickListener
import app.live.end.ReserveCancelConsumer
import app.live.end.LiveEndOwnerClickListener
import app.live.end.ReserveFailureHandler
import app.live.end.ReserveFailureNotifier
import app.live.end.ReserveSuccessConsumer
import app.live.events.RoomResult
import app.live.feature.LiveFeatureFlags
import app.live.listeners.ActionHandlerHub
import app.live.listeners.HostService
import app.live.room.LiveRoomViewModel
import app.live.room.callback.RoomActionGuard
import app.live.stats.CommerceRouter
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.ticketsale.PaidLiveUtils
import app.live.ui2.EnterpriseBadgeHelper
import app.live.sdk.base.network.LiveClient
import app.settings.util.SettingItem2
import app.ui.toast.ToastUtils
import app.ui.util.ActivityTransmission
import app.ui.util.LiveLogUtils
import app.ui.util.DeviceUtils
import app.ui.util.IntervalTimer
import app.user.model.GiftViewModelManager
import app.user.model.ExtendedRequest
import app.user.model.UserService2
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.api.AppointmentApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Also serves as the follow callback for FollowPresenter2 and as the data-center observer, so
 * follow results and KVData changes both come back into this instance.
 */
class LiveEndTitleWidget : LiveRecyclableWidget(), FollowPresenter2.FollowCallback, ChangeListener<KVData> {
    /**
     * The nullable views are read with safe calls; the lateinit views must be bound by onInit
     * before any bind or update path touches them.
     */
    var titleTv: TextView? = null
    var userCountTv: TextView? = null
    var closeView: View? = null
    lateinit var userAvatarIv: HSImageView
    lateinit var userNameTv: TextView
    var userVerifyTagIv: HSImageView? = null
    lateinit var anchorPredictionTv: TextView
    lateinit var selfTotalScopeTv: TextView
    lateinit var selfRankTv: TextView
    lateinit var divideView: View
    lateinit var selfRankContainer: View
    lateinit var followView: View
    lateinit var reserveContent: TextView
    lateinit var reserveButton: TextView
    lateinit var announcementSubscribeContainerLl: LinearLayout
    lateinit var announcementSubscribeIv: ImageView
    lateinit var announcementSubscribeDescTv: TextView
    /**
     * Latest end-page payload; assigned only in updateLiveEndInfo and read by the click handlers
     * and loggers, so those log empty ids until the first payload arrives.
     */
    var liveEndInfo: LiveEndInfo? = null
    lateinit var mLiveEndFollowHelper: FollowPresenter2
    /**
     * Passed to the follow request (empty string when null) and to the profile page as
     * log_enter_live_source.
     */
    var enterLiveSource: String? = null
    /**
     * 0/1 flag set to 1 by updateRoomInfo when a positive total score is shown; reportExit and
     * paidRoomShowEvent send it as is_contribution_show.
     */
    var isContributionShow = 0
    /**
     * 0/1 flag set to 1 by updateRoomInfo when a rank of 1 to 3 is shown; sent as
     * is_ranklist_show.
     */
    var isRanklistShow = 0
    /**
     * The only running countdown; every start path stores its result here, and the resume paths
     * test isDisposed on it, so a null value means no countdown is ever restarted.
     */
    var countDownDisposable: Disposable? = null
    /**
     * Filled in onBind only when a host service exists; while null, updateAnchorUserInfo skips the
     * follow-state query.
     */
    var followApi: UserService2? = null
    /**
     * Seconds left as written by each countdown tick (duration - tick); updateCountDown resumes
     * from this value.
     */
    var remainingSeconds: Long = 0
    /**
     * When true, every lookup of the anchor uses the official channel's channel user instead of
     * the room owner, and updateRoomInfo hides score and rank.
     */
    var isOfficialChannel = false
    /**
     * Set by onCloseClick; the countdown's last tick skips switching to the next room while it is
     * true. onInit resets it for each use of the widget.
     */
    var isClosedByUser = false

    var subscribeDisposable: Disposable? = null
    /**
     * Slide distance in dp for the title/countdown swap, turned into pixels with dip2Px.
     */
    val slideDistance = 26f
    /**
     * Animation length in milliseconds for both halves of the title/countdown swap.
     */
    val animDuration = 200L
    /**
     * Used as the initial delay in milliseconds (3000) before the first countdown tick, not as a
     * count of seconds.
     */
    val countDownTotal = 3 * 1000L

    /**
     * Full countdown length, used when the page becomes visible again; updateRoomInfo replaces it
     * with the server's nextWaitSeconds.
     */
    var countDownSeconds: Long = LiveSettingKeys.LIVE_END_PAGE_COUNT_DOWN.value + 1L

    /**
     * Taken from the data center's data_is_anchor flag in onBind; logEnterProfile reads it.
     */
    var isFollowedState: Boolean? = false

    /**
     * Holds appointment and login subscriptions; clear() in onReleaseData disposes them but leaves
     * the set usable for the next bind.
     */
    val disposables = CompositeDisposable()

    /**
     * Kept apart so each new payload can cancel only the previous follow-state query without
     * touching appointment requests.
     */
    private val followQueryDisposables = CompositeDisposable()

    /**
     * Last visibility reported through cmd_live_end_fragment_visible; updateCountDown resumes only
     * while it is true.
     */
    var isFragmentVisible: Boolean? = true

    override fun getLayoutId(): Int {
        // Every method begins with this guard: when PatchProxy reports the call as supported, its
        // result is used and the body below is skipped.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 37717)
        if (result.isSupported) {
            return result.result as Int
        }
        DeviceUtils.isPad()
        // Returns the pad layout in every case.
        return R.layout.garvinia_layout_live_end_title_pad
    }

    override fun onInit(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 37719).isSupported) {
            return
        }
        // Binds every view used later; this must run before onBind, because onBind and the update
        // paths dereference the lateinit views.
        titleTv = contentView.findViewById(R.id.live_end_title)
        userCountTv = contentView.findViewById(R.id.live_end_user_count)
        closeView = contentView.findViewById(R.id.live_end_close)
        userAvatarIv = findViewById(R.id.user_avatar)
        userNameTv = findViewById(R.id.user_name)
        userVerifyTagIv = findViewById(R.id.user_verify_tag)
        anchorPredictionTv = findViewById(R.id.anchor_prediction)
        selfTotalScopeTv = findViewById(R.id.self_total_scope)
        selfRankTv = findViewById(R.id.self_rank)
        divideView = findViewById(R.id.divider)
        selfRankContainer = findViewById(R.id.self_rank_info_container)
        followView = findViewById(R.id.follow)
        reserveContent = findViewById(R.id.reserve_content)
        reserveButton = findViewById(R.id.reserve_button)
        announcementSubscribeContainerLl = findViewById(R.id.anchor_announcement_subscribe_container)
        announcementSubscribeIv = findViewById(R.id.subscribe_announcement_icon)
        announcementSubscribeDescTv = findViewById(R.id.subscribe_announcement_desc)
        // Cleared here so that a recycled widget starts with the automatic switch to the next room
        // enabled.
        isClosedByUser = false
    }

    override fun onBind(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 37720).isSupported) {
            return
        }
        // Defaults to false when the data center is missing or has no value for the key.
        isFollowedState = dataCenter?.get("data_is_anchor", false)
        // getHostService is called again and cast, so a non-null return must be a HostService.
        if (GarviNiaSDKContext.getHostService() != null) {
            followApi = (GarviNiaSDKContext.getHostService() as HostService).user()
        }
        closeView?.setOnClickListener(View.OnClickListener {
            // A RoomActionGuard placed in the data center can veto the close; when interceptClose
            // returns true the click is swallowed and nothing is logged.
            val actionGuard: RoomActionGuard? = dataCenter?.get("data_room_action", null)
            if (actionGuard is RoomActionGuard && actionGuard.interceptClose()) {
                return@OnClickListener
            }
            onCloseClick()
        })
        // The static follow icon and the avatar share click handling with the follow Lottie view
        // declared in the layout.
        contentView.findViewById<ImageView>(R.id.follow_icon).setOnClickListener {
            onFollowIconClick()
        }
        userAvatarIv.setOnClickListener {
            onAvatarClick()
        }
        // Three keys are observed with the widget lifecycle, while data_live_end_info uses
        // observeForever so payloads keep arriving through lifecycle changes; onChanged dispatches
        // on the key.
        dataCenter?.observe("cmd_live_end_fragment_visible", ObserverAdapter(this::onChanged))
        dataCenter?.observe("data_is_refresh", ObserverAdapter(this::onChanged))
        dataCenter?.observe("data_is_scroll", ObserverAdapter(this::onChanged))
        dataCenter?.observeForever("data_live_end_info", ObserverAdapter(this::onChanged))
        // A new presenter for each bind; onFollowIconClick calls it with this widget as the
        // callback.
        mLiveEndFollowHelper = FollowPresenter2()
        contentView.findViewById<LottieAnimationView>(R.id.follow).setAnimation("garvinia_live_end_follow.json")
        val followAnimView = contentView.findViewById<LottieAnimationView>(R.id.follow)
        // Once the follow animation ends or is cancelled, both follow views are hidden, but only
        // while the widget is valid and the animation view is still visible, so repeat callbacks
        // do nothing.
        val followAnimListener = object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
                if (this@LiveEndTitleWidget.isViewValid) {
                    if (contentView.findViewById<LottieAnimationView>(R.id.follow).visibility == View.VISIBLE) {
                        contentView.findViewById<LottieAnimationView>(R.id.follow).visibility = View.GONE
                        contentView.findViewById<ImageView>(R.id.follow_icon).visibility = View.GONE
                    }
                }
            }

            override fun onAnimationEnd(animator: Animator) {
                if (this@LiveEndTitleWidget.isViewValid) {
                    if (contentView.findViewById<LottieAnimationView>(R.id.follow).visibility == View.VISIBLE) {
                        contentView.findViewById<LottieAnimationView>(R.id.follow).visibility = View.GONE
                        contentView.findViewById<ImageView>(R.id.follow_icon).visibility = View.GONE
                    }
                }
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        }
        // registers the listener directly on the drawable's animator
        followAnimView.addAnimatorListener(followAnimListener)
        // A RoomResult with code 41 from the main-thread event bus is logged as a gesture exit;
        // autoDispose ties the subscription to the widget lifetime.
        EventBus.getInstance().observeMain(RoomResult::class.java).`as`(autoDispose()).subscribe(
            Consumer<RoomResult> { roomResult ->
                if (roomResult.code == 41) {
                    reportExit("gesture")
                }
            }
        )
    }

    /**
     * Posts RoomResult(5), logs a normal exit, then marks the page closed so a countdown still
     * running does not switch rooms on its last tick.
     */
    private fun onCloseClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 37713).isSupported) {
            return
        }
        if (isFollowedState == false && CommerceRouter.from(containerView.context) == null) {
            throw NullPointerException()
        }
        EventBus.getInstance().post(RoomResult(5))
        reportExit("normal")
        isClosedByUser = true
    }

    /**
     * Logged-out users get the login flow through loadCurrentUser built from the follow text and
     * image settings; logged-in users follow the anchor and, for ad traffic, send ad logs.
     */
    private fun onFollowIconClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 37715).isSupported) {
            return
        }
        if (!(GarviNiaSDKContext.getHostService() as HostService).user().isLogin()) {
            val extra = Bundle()
            extra.putString("enter_from", "live_detail")
            extra.putString("action_type", "follow")
            extra.putString("source", "live")
            extra.putString("v1_source", "follow")
            val userService = (GarviNiaSDKContext.getHostService() as HostService).user()
            val builder = GiftViewModelManager.newBuilder()
            builder.key = SettingItem2.getFollowText()
            builder.value = SettingItem2.getFollowImageUrl()
            builder.level = -1
            builder.label = "live_detail"
            builder.note = "follow"
            builder.tag = "live"
            userService.loadCurrentUser(context, builder.build()).subscribe()
        } else {
            // With no room in the payload, a logged-in tap does nothing.
            val room = liveEndInfo?.anchorInfo?.room
            if (room != null) {
                // The followed user is the channel user for official channels and the room owner
                // otherwise; when that user is null, no follow is sent, but the ad logs below can
                // still fire.
                val user: User? = if (isOfficialChannel) {
                    room.officialChannelInfo?.channelUser
                } else {
                    room.owner
                }
                if (user != null) {
                    mLiveEndFollowHelper.follow(user.id, room, enterLiveSource ?: "", this)
                }
                // Two separate ad-log blocks fire independently for the two ad-source checks, each
                // carrying its own extra map; both take anchor_id from room.owner even on official
                // channels, and both require it to be non-null.
                if (ActivityTransmission.isAdSource(dataCenter) && room.owner != null) {
                    val paramJSONObject = JSONObject()
                    try {
                        // A JSONException is printed and the log is still sent with whatever
                        // fields were put.
                        paramJSONObject.put("anchor_id", room.owner.id.toString())
                        paramJSONObject.put("room_id", room.id.toString())
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                    }
                    AdLogger.fillCommonParams(paramJSONObject)
                    ServiceManager.getService(IAdLogService::class.java).sendAdLog(
                        true,
                        "live_ad",
                        "follow",
                        EventParams.create().putJson(paramJSONObject)
                            .putAll(ActivityTransmission.getAdExtra(dataCenter)).toMap()
                    )
                }
                if (ActivityTransmission.isOtherAdSource(dataCenter) && room.owner != null) {
                    val paramJSONObject = JSONObject()
                    try {
                        paramJSONObject.put("anchor_id", room.owner.id.toString())
                        paramJSONObject.put("room_id", room.id.toString())
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                    }
                    AdLogger.fillCommonParams(paramJSONObject)
                    ServiceManager.getService(IAdLogService::class.java).sendAdLog(
                        true,
                        "live_ad",
                        "follow",
                        EventParams.create().putJson(paramJSONObject)
                            .putAll(ActivityTransmission.getOtherAdExtra(dataCenter)).toMap()
                    )
                }
            }
        }
    }

    /**
     * The outer check requires the room owner even for official channels; the profile opens for
     * the channel user or the owner, and then the visit is logged.
     */
    private fun onAvatarClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 37722).isSupported) {
            return
        }
        if (liveEndInfo?.anchorInfo?.room != null && liveEndInfo?.anchorInfo?.room!!.owner != null) {
            val room = liveEndInfo?.anchorInfo?.room
            val owner: User? = if (isOfficialChannel) {
                room?.officialChannelInfo?.channelUser
            } else {
                room?.owner
            }
            val endRoom = liveEndInfo?.anchorInfo?.room
            if (endRoom != null && owner != null) {
                // Carries the entry source and the user's secUid to the profile page; either value
                // may be null.
                val extraParams = HashMap<String, String?>(1)
                extraParams["log_enter_live_source"] = enterLiveSource
                extraParams["sec_user_id"] = owner.secUid
                ActionHandlerHub.getInstance().actionHandler().showUserProfile(owner.id, null, extraParams)
                logEnterProfile(endRoom)
            }
        }
    }

    /**
     * Sends livesdk_enter_personal_detail with the room id, the anchor id (empty when the anchor
     * is null) and fixed live-end markers, plus link, room-type and clear-mode fields.
     */
    private fun logEnterProfile(room: Room) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 37718).isSupported) {
            return
        }
        val anchor: User? = if (isOfficialChannel) {
            room.officialChannelInfo?.channelUser
        } else {
            room.owner
        }
        val extra = HashMap<String, String>()
        extra["room_id"] = room.idStr
        extra["anchor_id"] = if (anchor != null) anchor.idStr else ""
        extra["is_live_end"] = "1"
        extra["enter_from_merge"] = "live_end"
        extra["enter_method"] = "live_end"
        val linkState = LinkPlayerState.inst()
        // is_line is "1" only when the link player state value is exactly 2; null or any other
        // value gives "0".
        val linkMode = linkState.value as Int?
        extra["is_line"] = if (linkMode == null || linkMode != 2) "0" else "1"
        if (isFollowedState ?: false) {
            extra["enter_method"] = "live_end"
        }
        LiveLogUtils.addRoomLiveTypeAlt(extra)
        LiveLogUtils.putFunctionTypeAlt(extra)
        // if_clear_mode is "1" only when the view model exists and its clean-mode value is true.
        val liveRoomViewModel = LiveRoomViewModel.getOrCreate()
        val clearMode = liveRoomViewModel?.isCleanMode2
        extra["if_clear_mode"] = if (clearMode == null || !(clearMode.value as Boolean)) "0" else "1"
        EventTracker.getInstance().sendLog("livesdk_enter_personal_detail", extra)
    }

    /**
     * Undoes bind-time work: restores the default title text, stops the follow animation, stops
     * the countdown and disposes all outstanding requests.
     */
    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 37735).isSupported) {
            return
        }
        titleTv?.text = ScreenUtils2.getString(R.string.garvinia_live_end_label)
        contentView.findViewById<LottieAnimationView>(R.id.follow).cancelAnimation()
        dataCenter?.removeObserver(ObserverAdapter(this::onChanged))
        val disposable = countDownDisposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        // clear rather than dispose, so the same CompositeDisposable instances can take new
        // subscriptions after the widget is bound again.
        disposables.clear()
        followQueryDisposables.clear()
    }

    /**
     * Shared by the refresh and scroll keys: true pauses, false or null resumes.
     */
    fun updateCountDown(needPause: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(needPause), this, changeQuickRedirect, false, 37738).isSupported) {
            return
        }
        if (needPause == true) {
            // A pause acts only when the countdown text is showing, i.e. after the first tick has
            // played the swap animation; during the initial 3-second delay the timer keeps
            // running.
            if (contentView.findViewById<TextView>(R.id.live_end_count_down).visibility == View.VISIBLE) {
                val disposable = countDownDisposable
                if (disposable != null && !disposable.isDisposed) {
                    disposable.dispose()
                }
            }
        } else {
            val disposable = countDownDisposable
            // Resume restarts from remainingSeconds with no delay and updateOnly=true, so the swap
            // animation does not replay; it requires a disposed timer and a visible fragment.
            if (disposable != null && disposable.isDisposed && isFragmentVisible == true) {
                countDownDisposable = startCountDown(remainingSeconds, 0L, true)
            }
        }
    }

    /**
     * Ticks once per second after delay ms, takes duration + 1 ticks, and updates on the main
     * thread. Assuming ticks count 0, 1, 2, … as the tick==0 check implies, duration 5 shows 4, 3,
     * 2, 1, 0 on ticks 0 to 4, and tick 5 requests the next room. updateOnly suppresses the tick-0
     * animation on resumes.
     */
    fun startCountDown(duration: Long, delay: Long, updateOnly: Boolean): Disposable {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(duration, delay, (if (updateOnly) 1 else 0).toByte()),
            this,
            changeQuickRedirect,
            false,
            37730
        )
        if (result.isSupported) {
            return result.result as Disposable
        }
        // autoDispose ends the stream with the widget lifecycle in addition to the explicit
        // dispose calls made elsewhere.
        val disposable: Disposable = IntervalTimer.interval(delay, 1000L, TimeUnit.MILLISECONDS)
            .take(duration + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .`as`(autoDispose())
            .subscribe(Consumer<Long> { tick ->
                if (!isViewValid) {
                    // Ticks that arrive after the view is gone are dropped.
                    return@Consumer
                }
                if (tick == 0L && !updateOnly) {
                    showCountDownAnim()
                }
                // the last tick moves on to the next room unless the user closed the page
                if (duration - tick - 1 == -1L && !isClosedByUser) {
                    dataCenter?.put("cmd_live_end_switch_to_next_room", true)
                    return@Consumer
                }
                // The label shows duration - tick - 1 while remainingSeconds stores duration -
                // tick, one higher; a resume from remainingSeconds therefore shows the same number
                // again on its first tick.
                contentView.findViewById<TextView>(R.id.live_end_count_down).text =
                    ScreenUtils2.getFormattedString(R.string.garvinia_live_end_count_down, duration - tick - 1)
                remainingSeconds = duration - tick
            })
        // The caller must store this in countDownDisposable; the pause and resume paths only look
        // there.
        return disposable
    }

    /**
     * Swaps the title for the countdown: the title slides up 26 dp and fades out over 200 ms while
     * the countdown, reset to alpha 0, slides up by the same distance and fades in.
     */
    private fun showCountDownAnim() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 37709).isSupported) {
            return
        }
        if (!isViewValid) {
            return
        }
        contentView.findViewById<TextView>(R.id.live_end_count_down).visibility = View.VISIBLE
        val view = contentView
        view.findViewById<TextView>(R.id.live_end_title).animate()
            .translationY(-UIUtils.dip2Px(view.context, slideDistance))
            .alpha(0f)
            .setDuration(animDuration)
            .setInterpolator(SmoothInterpolator())
            .setListener(EndTitleAnimListener(view, this))
            .start()
        // Alpha is zeroed before animating so the countdown fades in instead of flashing at full
        // opacity.
        view.findViewById<TextView>(R.id.live_end_count_down).alpha = 0f
        view.findViewById<TextView>(R.id.live_end_count_down).animate()
            .translationY(-UIUtils.dip2Px(view.context, slideDistance))
            .alpha(1f)
            .setInterpolator(SmoothInterpolator())
            .setDuration(animDuration)
            .start()
    }

    /**
     * Sends livesdk_finish_exit with the exit type and the two show flags; anchor_id and room_id
     * are empty strings when the payload lacks them and are absent entirely before any payload has
     * arrived.
     */
    fun reportExit(exitType: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(exitType), this, changeQuickRedirect, false, 37734).isSupported) {
            return
        }
        val extra = HashMap<String, String?>()
        val info = liveEndInfo
        if (info != null) {
            val anchor = info.anchorInfo
            if (anchor != null) {
                val user: User? = if (isOfficialChannel) {
                    anchor.room?.officialChannelInfo?.channelUser
                } else {
                    anchor.room?.owner
                }
                extra["anchor_id"] = if (user != null) user.idStr else ""
                val room = anchor.room
                extra["room_id"] = if (room != null) room.idStr else ""
            }
        }
        extra["exit_type"] = exitType
        extra["is_contribution_show"] = isContributionShow.toString()
        extra["is_ranklist_show"] = isRanklistShow.toString()
        EventTracker.getInstance().sendLog("livesdk_finish_exit", extra, EventParams::class.java)
    }

    /**
     * Ignores null data and calls made after the view is gone; unknown keys fall through and do
     * nothing.
     */
    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 37737).isSupported) {
            return
        }
        if (!isViewValid || data == null) {
            return
        }
        // getData supplies the default (false or null) when a value is missing, so a missing
        // refresh or scroll value resumes the countdown.
        when (data.key) {
            "data_is_refresh" -> updateCountDown(data.getData(false))
            "data_live_end_info" -> updateLiveEndInfo(data.getData<LiveEndInfo?>(null))
            "data_is_scroll" -> updateCountDown(data.getData(false))
            "cmd_live_end_fragment_visible" -> updateFragmentVisibilityState(data.getData(false))
        }
    }

    /**
     * Order matters: updateRoomInfo sets the contribution and rank flags that paidRoomShowEvent
     * sends, so the show event must come after the room branch.
     */
    private fun updateLiveEndInfo(info: LiveEndInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 37729).isSupported) {
            return
        }
        if (!isViewValid() || info == null) {
            return
        }
        // Stored before any view update so click handlers and loggers see the new payload.
        liveEndInfo = info
        updateAnchorUserInfo(info)
        // Paid rooms take a separate branch that hides rank, reservation and announcement rows and
        // shows the finish time and replay entry instead.
        if (!PaidLiveUtils.isPaidRoom(info.anchorInfo?.room)) {
            updateRoomInfo(info)
        } else {
            updatePaidRoomInfo(info)
        }
        paidRoomShowEvent()
    }

    /**
     * Fills avatar, name, badge, follow views, the prediction text and the room tag from the
     * anchor, then starts a fresh follow-state query.
     */
    private fun updateAnchorUserInfo(info: LiveEndInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 37740).isSupported) {
            return
        }
        val room = info.anchorInfo?.room
        if (room != null) {
            // A missing owner returns before the follow-state query is started as well, whereas a
            // missing room still reaches the query step, which then skips itself.
            if (room.owner == null) {
                return
            }
            // On official channels this dereferences officialChannelInfo without a null check, so
            // the payload must include it.
            val owner: User = if (isOfficialChannel) room.officialChannelInfo.channelUser else room.owner
            // The avatar keeps its current image when the thumbnail is null.
            if (owner.avatarThumb != null) {
                ImageLoader.loadImage(
                    userAvatarIv,
                    owner.avatarThumb,
                    R.drawable.garvinia_img_avatar_empty,
                    ScreenUtils2.getColor3(R.color.white),
                    ScreenUtils2.dpToPx(2.0f),
                    null
                )
            }
            // Both follow views are shown only for anchors the viewer does not already follow.
            if (owner.isFollowing) {
                contentView.findViewById<LottieAnimationView>(R.id.follow).visibility = View.GONE
                contentView.findViewById<ImageView>(R.id.follow_icon).visibility = View.GONE
            } else {
                contentView.findViewById<LottieAnimationView>(R.id.follow).visibility = View.VISIBLE
                contentView.findViewById<ImageView>(R.id.follow_icon).visibility = View.VISIBLE
            }
            UIUtils.setText(userNameTv, owner.nickName)
            EnterpriseBadgeHelper.bindEnterpriseBadge(userVerifyTagIv, owner)
            // Official channels skip the prediction text and the room tag, leaving those views as
            // they were.
            if (!isOfficialChannel) {
                updateAnchorPredictionText(room)
                if (!TextUtils.isEmpty(room.contentTag)) {
                    UIUtils.setViewVisibility(contentView.findViewById<TextView>(R.id.room_tag), View.VISIBLE)
                    UIUtils.setText(contentView.findViewById<TextView>(R.id.room_tag), room.contentTag)
                } else {
                    UIUtils.setViewVisibility(contentView.findViewById<TextView>(R.id.room_tag), View.GONE)
                }
            }
        }
        // Clearing first leaves at most one follow-state query in flight, the one for the latest
        // payload.
        followQueryDisposables.clear()
        if (followApi != null && info.anchorInfo?.room != null) {
            val anchorId: Long = if (isOfficialChannel) {
                val channelUser: User = info.anchorInfo.room.officialChannelInfo.channelUser
                channelUser.id
            } else {
                info.anchorInfo.room.ownerUserId
            }
            // The query runs on the io scheduler and delivers on the main thread; its results go
            // to BidPaidDealObserver and its errors to ErrorPrintConsumer.
            followQueryDisposables.add(
                followApi!!.queryUser(ExtendedRequest.ExtendedRequestBuilder().withId(anchorId).build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BidPaidDealObserver<Any>(this), ErrorPrintConsumer)
            )
        }
    }

    private fun updateAnchorPredictionText(room: Room) {
        if (PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 37731).isSupported) {
            return
        }
        // Starts from the anchor's scheduled-time text; an announcement with a non-empty scheduled
        // time replaces it entirely.
        val builder = SpannableStringBuilder(room.anchorScheduledTimeText)
        if (room.announcementInfo != null) {
            val scheduledTimeText: String = room.announcementInfo.scheduledTimeText
            if (scheduledTimeText.isNotEmpty()) {
                val announcement = room.announcementInfo
                // Builds "time\ncontent"; for example "Fri 20:00" with content "Q&A" becomes two
                // lines. With empty content only the time and a trailing newline remain.
                builder.clear()
                builder.append(announcement.scheduledTimeText + "\n")
                val content: String = announcement.content
                if (content.isNotEmpty()) {
                    builder.append(announcement.content)
                    announcementSubscribeContainerLl?.setVisibilityVisible()
                    updateSubscribeIcon(announcement.subscribed)
                    // The subscribe row appears and becomes clickable only when the announcement
                    // has content; its icon follows the subscribed flag.
                    announcementSubscribeContainerLl.setOnClickListener(
                        LiveEndFollowClickListener(this, room, announcement)
                    )
                } else {
                    announcementSubscribeContainerLl?.setVisibilityGone()
                }
                // The announcement show is tracked whenever the scheduled time is non-empty, even
                // when the subscribe row is hidden.
                AnnouncementAnalytics.trackAnnounceUserShow("live_over", room.ownerUserId.toString())
            }
        }
        UIUtils.setText(anchorPredictionTv, builder)
        // Hidden when nothing was built, i.e. empty anchor text and no usable announcement.
        anchorPredictionTv.visibility = if (builder.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Normal-room branch: starts the countdown when there are recommended rooms, sets the viewer
     * count and fills score, rank and reservation rows.
     */
    private fun updateRoomInfo(info: LiveEndInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 37743).isSupported) {
            return
        }
        val countDown = info.nextWaitSeconds
        if (countDown != null) {
            val seconds = countDown.toLong()
            // The countdown starts only when nextWaitSeconds is positive and the recommended list
            // is non-empty; otherwise there is no next room to switch to.
            if (seconds > 0L) {
                if (info.recommendedRooms?.rooms != null && !info.recommendedRooms.rooms!!.isEmpty()) {
                    countDownSeconds = seconds
                    // Any previous countdown is disposed first so two timers never drive the label
                    // at once.
                    countDownDisposable?.dispose()
                    // Starts after a 3000 ms delay with the swap animation on the first tick.
                    countDownDisposable = startCountDown(seconds, countDownTotal, false)
                }
            }
        }
        val totalUserStr = info.anchorInfo?.room?.stats?.totalUserStr
        if (totalUserStr != null) {
            userCountTv?.text = ScreenUtils2.getFormattedString(R.string.garvinia_live_end_user_count, totalUserStr)
        }
        // Official channels hide score, rank and divider and return early, so reservation rows and
        // both show flags are never set for them.
        if (isOfficialChannel) {
            UIUtils.setViewVisibility(selfTotalScopeTv, View.GONE)
            UIUtils.setViewVisibility(selfRankTv, View.GONE)
            UIUtils.setViewVisibility(divideView, View.GONE)
            return
        }
        // A null or non-positive score leaves totalScore at 0, which counts toward hiding the
        // whole container below.
        var totalScore = 0L
        val selfTotalScore = info.anchorInfo?.totalScore
        if (selfTotalScore != null) {
            totalScore = selfTotalScore.toLong()
            if (totalScore > 0L) {
                UIUtils.setText(
                    selfTotalScopeTv,
                    ScreenUtils2.getFormattedString(
                        R.string.garvinia_live_end_self_total_scope,
                        NumberFormatter.formatCount(totalScore)
                    )
                )
                isContributionShow = 1
            } else {
                totalScore = 0L
            }
        }
        var rank = 0L
        val selfRank = info.anchorInfo?.rankIndex
        if (selfRank != null) {
            rank = selfRank.toLong()
            // Only ranks 1 to 3 are shown. For example, score 1200 and rank 5 show the score, hide
            // rank and divider, and keep the container visible.
            if (rank in 1L..3L) {
                UIUtils.setText(selfRankTv, ScreenUtils2.getFormattedString(R.string.garvinia_live_end_self_rank, rank))
                isRanklistShow = 1
            } else {
                selfRankTv.visibility = View.GONE
                divideView.visibility = View.GONE
                rank = 0L
            }
        }
        // The container is hidden only when neither a score nor a top-3 rank is shown.
        if (totalScore == 0L && rank == 0L) {
            selfRankContainer.visibility = View.GONE
        } else {
            selfRankContainer.visibility = View.VISIBLE
        }
        // Without a reservation the row is left untouched; with one, it is shown and logged, and
        // the button label follows isReserved.
        val reservation = info.reservation
        if (reservation != null) {
            UIUtils.setViewVisibility(findViewById<View>(R.id.reverve_container), View.VISIBLE)
            UIUtils.setViewVisibility(reserveContent, View.VISIBLE)
            UIUtils.setViewVisibility(reserveButton, View.VISIBLE)
            UIUtils.setText(reserveContent, reservation.content)
            // A null isReserved is treated as not reserved for both the log and the label.
            val isReserved = reservation.isReserved ?: false
            logSubscriptionShow(isReserved)
            if (reservation.isReserved == true) {
                UIUtils.setText(reserveButton, ScreenUtils2.getString(R.string.garvinia_has_reserved))
            } else {
                UIUtils.setText(reserveButton, ScreenUtils2.getString(R.string.garvinia_reserve))
            }
            // The click goes to LiveEndOwnerClickListener with the whole payload.
            reserveButton.setOnClickListener(LiveEndOwnerClickListener(this, info))
        }
    }

    /**
     * Logs livesdk_subscription_show with status "1" for reserved and "0" otherwise, on the
     * live_end page.
     */
    private fun logSubscriptionShow(isReserved: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isReserved) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                37712
            ).isSupported
        ) {
            return
        }
        val extra = HashMap<String, String>()
        extra["status"] = if (isReserved) "1" else "0"
        extra["request_page"] = "live_end"
        extra["subscription_source"] = "ad"
        EventTracker.getInstance().sendLog("livesdk_subscription_show", extra, Room::class.java, EventParams())
    }

    /**
     * Logged-out users get the login flow, and its result goes to TitleUpdateConsumer along with
     * the original arguments; logged-in users cancel the appointment when isAppointed is true and
     * make one otherwise.
     */
    fun handleAppointment(isAppointed: Boolean?, id: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(isAppointed, id), this, changeQuickRedirect, false, 37708).isSupported) {
            return
        }
        // The login check here goes through ServiceLocator rather than the host service used in
        // onFollowIconClick.
        if (!ServiceLocator.getService(IUserService::class.java).user().isLogin()) {
            val userService = (GarviNiaSDKContext.getHostService() as HostService).user()
            val builder = GiftViewModelManager.newBuilder()
            builder.key = SettingItem2.getFollowText()
            builder.value = SettingItem2.getFollowImageUrl()
            builder.level = -1
            builder.label = "live_detail"
            builder.tag = "live"
            disposables.add(
                userService.loadCurrentUser(context, builder.build())
                    .subscribe(TitleUpdateConsumer<Any>(this, isAppointed, id), ErrorLogConsumer2)
            )
        } else {
            if (isAppointed == true) {
                // id must be non-null on the logged-in path, or the !! throws before the request
                // is sent.
                disposables.add(
                    LiveClient.get().getService(AppointmentApi::class.java).cancelAppointment(id!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ReserveCancelConsumer<Any>(this), ReserveFailureHandler)
                )
            } else {
                disposables.add(
                    LiveClient.get().getService(AppointmentApi::class.java).makeAppointment(id!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ReserveSuccessConsumer<Any>(this), ReserveFailureNotifier)
                )
            }
            // The click is logged only on the logged-in path, after the request is issued.
            logSubscriptionClick()
        }
    }

    private fun logSubscriptionClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 37728).isSupported) {
            return
        }
        val extra = HashMap<String, String>()
        extra["request_page"] = "live_end"
        extra["subscription_source"] = "ad"
        EventTracker.getInstance().sendLog("livesdk_subscription_click", extra, Room::class.java, EventParams())
    }

    /**
     * Paid-room branch: hides the rank, prediction, reservation and announcement rows, shows the
     * finish time in the title and the count string, then updates the replay entry.
     */
    private fun updatePaidRoomInfo(info: LiveEndInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 37723).isSupported) {
            return
        }
        selfRankContainer.visibility = View.GONE
        anchorPredictionTv.visibility = View.GONE
        UIUtils.setViewVisibility(findViewById<View>(R.id.reverve_container), View.GONE)
        UIUtils.setViewVisibility(findViewById<View>(R.id.anchor_announcement_subscribe_container), View.GONE)
        UIUtils.setViewVisibility(findViewById<View>(R.id.anchor_prediction), View.GONE)
        // A missing finish time leaves the title at its current text.
        val finishTime = info.anchorInfo?.room?.finishTime ?: 0L
        if (finishTime != 0L) {
            val title = titleTv
            if (title != null) {
                // finishTime is in seconds and is multiplied by 1000 for the millisecond-based
                // formatter.
                title.text = ScreenUtils2.getFormattedString(R.string.garvinia_live_end_time, formatTime(finishTime * 1000))
            }
        }
        // Falls back to an empty string when no count string is present.
        userCountTv?.text = info.anchorInfo?.countStr ?: ""
        updateReplayInfo(info.endReplayInfo)
    }

    /**
     * Labels a millisecond timestamp by how many calendar days ago it falls: same day gives HH:mm,
     * one day gives a fixed prefix plus HH:mm, 2 to 7 gives the day count, and anything else gives
     * yyyy/MM/dd.
     */
    private fun formatTime(time: Long): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(time), this, changeQuickRedirect, false, 37727)
        if (result.isSupported) {
            return result.result as String
        }
        val calendar = Calendar.getInstance()
        // Today's day-of-year must be read before the calendar is moved to the finish date,
        // because the same instance is reused.
        val today = calendar.get(Calendar.DAY_OF_YEAR)
        val finishDate = Date(time)
        calendar.time = finishDate
        // Compares day-of-year only, so across a year boundary the result can be negative: today
        // Jan 2 (day 2) minus Dec 31 (day 365) gives -363, which falls through to the full date.
        val daysAgo = today - calendar.get(Calendar.DAY_OF_YEAR)
        val finishTimeStr = SimpleDateFormat("HH:mm").format(finishDate)
        return when {
            daysAgo == 0 -> finishTimeStr
            daysAgo == 1 -> "昨天 $finishTimeStr"
            // For example, a finish on day 98 seen on day 100 yields "2天前".
            daysAgo in 2..7 -> "${daysAgo}天前"
            else -> SimpleDateFormat("yyyy/MM/dd").format(finishDate)
        }
    }

    /**
     * Does nothing without replay info; otherwise it sets the hint and chooses the entry by
     * replayStatus.
     */
    private fun updateReplayInfo(replayInfo: EndReplayInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(replayInfo), this, changeQuickRedirect, false, 37726).isSupported) {
            return
        }
        if (replayInfo == null) {
            return
        }
        UIUtils.setText(findViewById<TextView>(R.id.live_end_replay_hit), replayInfo.replayHint)
        val replay_btn = findViewById<TextView>(R.id.live_end_go_replay_page)
        val replay_generating = findViewById<HSImageView>(R.id.live_end_replay_generating)
        // The container is made visible first so that status 0 can hide it again; statuses other
        // than 0, 1 and 2 leave it visible with only the hint.
        UIUtils.setViewVisibility(findViewById<View>(R.id.live_end_replay_info_container), View.VISIBLE)
        when (replayInfo.replayStatus) {
            0 -> UIUtils.setViewVisibility(findViewById<View>(R.id.live_end_replay_info_container), View.GONE)
            // Status 1 shows an auto-playing animated image loaded from the paid-live config URL.
            1 -> {
                replay_generating.visibility = View.VISIBLE
                val controllerBuilder = Fresco.newDraweeControllerBuilder()
                controllerBuilder.setAutoPlayAnimations(true)
                controllerBuilder.setControllerListener(AnimatedImageListener())
                replay_generating.setController(
                    controllerBuilder.setUri(
                        LiveConfigSettingKeys.LIVE_PAID_LIVE_TEMP_WATCH_CONFIG.value.replayGeneratingUrl
                    ).build()
                )
            }
            // Status 2 logs the entrance show and enables the replay button with its background
            // and click listener.
            2 -> {
                EventTracker.getInstance().sendLog(
                    "livesdk_finish_replay_entrance_show",
                    null,
                    Room::class.java,
                    EventParams::class.java
                )
                replay_btn.visibility = View.VISIBLE
                // Fixed button label, not taken from a string resource.
                replay_btn.text = "观看回放"
                replay_btn.setBackgroundResource(R.drawable.garvinia_bg_live_end_go_replay_page)
                replay_btn.setOnClickListener(ReplayEntranceClickListener(this, replayInfo))
            }
        }
    }

    /**
     * Sends livesdk_finish_show with the show flags, the recommended-subscribe flag ("0" when
     * absent) and the replay status ("0" when there is no replay info), plus the paid-live track
     * parameters.
     */
    private fun paidRoomShowEvent() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 37711).isSupported) {
            return
        }
        val extra = HashMap<String, String>()
        extra["is_contribution_show"] = isContributionShow.toString()
        extra["is_ranklist_show"] = isRanklistShow.toString()
        extra["is_inserted"] = liveEndInfo?.getRecommendedSubscribeFlag() ?: "0"
        val replayInfo = liveEndInfo?.endReplayInfo
        extra["replay_status"] = if (replayInfo != null) replayInfo.replayStatus.toString() else "0"
        PaidLiveUtils.fillTrackParams(liveEndInfo?.anchorInfo?.room, extra)
        val params = EventParams()
        params.eventType = "live_interact"
        params.eventPage = "live_detail"
        EventTracker.getInstance().sendLog("livesdk_finish_show", extra, params, Room::class.java)
    }

    /**
     * false stops the countdown and restores the title; true restarts a stopped countdown from the
     * full countDownSeconds, with the 3-second delay and the animation.
     */
    private fun updateFragmentVisibilityState(visible: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(visible), this, changeQuickRedirect, false, 37707).isSupported) {
            return
        }
        // Stored before acting so that updateCountDown, which checks it, sees the new state.
        isFragmentVisible = visible
        if (visible == false) {
            val disposable = countDownDisposable
            if (disposable != null && !disposable.isDisposed) {
                countDownDisposable!!.dispose()
            }
            resetCountDownView()
            return
        }
        if (visible == true) {
            val disposable = countDownDisposable
            // Restarts only a timer that already existed and was disposed; if none was ever
            // started (null), showing the page starts nothing.
            if (disposable != null && disposable.isDisposed) {
                countDownDisposable = startCountDown(countDownSeconds, countDownTotal, false)
            }
        }
    }

    /**
     * Switches the announcement icon between the subscribed and unsubscribed drawables.
     */
    fun updateSubscribeIcon(isSubscribed: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (isSubscribed) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                37721
            ).isSupported
        ) {
            return
        }
        val resId = if (isSubscribed) R.drawable.garvinia_ic_announcement_like else R.drawable.garvinia_ic_announcement_unlike
        announcementSubscribeIv.setImageDrawable(ScreenUtils2.getDrawable2(resId))
    }

    /**
     * Reverses showCountDownAnim: hides the countdown, clears its offset, and restores the title's
     * visibility, alpha and position. It acts only when the countdown is visible.
     */
    fun resetCountDownView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 37725).isSupported) {
            return
        }
        if (contentView.findViewById<TextView>(R.id.live_end_count_down).visibility == View.VISIBLE) {
            contentView.findViewById<TextView>(R.id.live_end_count_down).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.live_end_count_down).translationY = 0f
            contentView.findViewById<TextView>(R.id.live_end_title).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.live_end_title).alpha = 1f
            contentView.findViewById<TextView>(R.id.live_end_title).translationY = 0f
        }
    }

    /**
     * Stops the countdown and restores the title; the disposed timer stays in countDownDisposable,
     * so a later visibility or scroll event can restart it.
     */
    override fun onPause() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 37741).isSupported) {
            return
        }
        super.onPause()
        val disposable = countDownDisposable
        if (disposable != null && !disposable.isDisposed) {
            countDownDisposable!!.dispose()
        }
        resetCountDownView()
    }

    /**
     * Errors after the view is gone are ignored; an ApiException2 shows its prompt, and any other
     * error shows the generic follow-failed toast.
     */
    override fun onFollowError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 37739).isSupported) {
            return
        }
        if (!isViewValid) {
            return
        }
        if (e is ApiException2) {
            ToastUtils.showText(context, e.prompt)
            return
        }
        ToastUtils.showToast(context, R.string.garvinia_live_follow_failed)
    }

    /**
     * Hides the static icon and plays the follow animation once; the listener added in onBind then
     * hides both views when it ends.
     */
    override fun onFollowSuccess(followInfo: FollowInfo2) {
        if (PatchProxy.proxy(arrayOf<Any?>(followInfo), this, changeQuickRedirect, false, 37744).isSupported) {
            return
        }
        contentView.findViewById<ImageView>(R.id.follow_icon).visibility = View.GONE
        // loop(false) makes the animation end, which is what triggers the hiding listener.
        contentView.findViewById<LottieAnimationView>(R.id.follow).loop(false)
        contentView.findViewById<LottieAnimationView>(R.id.follow).playAnimation()
    }

    companion object {
        /**
         * Passed to every PatchProxy call in this class; while it is null, the guards fall through
         * to the normal method bodies.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
