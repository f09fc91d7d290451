/*
 * Shows the room owner's avatar in a bottom toolbar oval with a follow button, and hosts a fans
 * club sub-widget beside it. On bind it reads the room and the user service from the DataCenter,
 * subscribes to the owner's follow state, and switches between the unfollowed and followed
 * layouts. A follow status that arrives is written back to the owner and to "data_is_followed".
 * Taps on the avatar or the plus icon start a follow through FollowManager, whose progress and
 * result go to helper classes that are given this widget. Fans club messages from
 * FansMessageHandler are passed on to the VSFansWidget.
 */
package com.bytedance.android.livesdk.chatroom.vs.tetris

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.fans.VSFansWidget
import com.bytedance.android.livesdk.widget.VHeadView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import live.privilege.chat.service.DialogManager
import app.common.util.ResUtil
import app.common.util.doOnEnd
import app.common.util.rx.addTo
import app.common.util.setLayoutHeight
import app.common.util.vsCompatRoomSafety
import app.logging.LogUtils
import valvodor.model.ValvoDorInfo
import follow.state.FollowInfo2
import app.events.EventBus
import app.live.room.VsPlayerContext
import app.live.fans.widget.NewBottomProfileGate
import app.common.image.ImageLoader
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig
import app.live.vs.fans.FansMessageHandler
import app.live.vs.fans.FansDialogLauncher
import app.follow.FollowManager
import app.live.vs.follow.FollowObserver
import app.live.vs.follow.OvalFollowAlphaUpdater
import app.live.vs.follow.OvalFollowStateListener
import app.live.vs.follow.OvalToolbarResetAction
import app.live.vs.follow.ShowFollowProgressRunnable
import app.live.message.CyvaLiaMessage
import app.live.stats.EventTracker
import app.user.model.UserService2
import app.event.value.getOrNull
import android.content.Context
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.util.rx.Loader
import app.live.banner.WidgetUtils

/**
 * The class also implements KeyPredicate, and its isKeyAllowed admits a key only for locked
 * vertical video.
 */
@WidgetConfig(key = WidgetConfig.WidgetKey.PortraitBottomFollow, type = WidgetConfig.AttachPosition.BOTTOM, needDynamicControl = true)
class VSOvalFollowWidget
    : LiveRecyclableWidget(), FansMessageHandler.FansMessageListener, KeyPredicate {

    // Looked up on first access after inflation; LazyThreadSafetyMode.NONE skips locking, so these
    // views must only be touched from the main thread.
    internal val headView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.head) as VHeadView }

    internal val headBackView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.head_back) as ImageView }

    internal val followAddIcon by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.follow_icon) }

    private val followSuccessIcon by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.follow_success) }

    private val followLayout by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.follow_layout) as FrameLayout }

    internal val followProgress by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.follow_progress) as ProgressBar }

    private val mediaFollowAnimator by lazy { findViewById(R.id.media_follow_animator) as HSImageView }

    private val fansIcon by lazy { findViewById<View>(R.id.fans_icon) }

    // The drawable's integer id is appended as decimal text after the resource prefix.
    private val successIconUrl by lazy(LazyThreadSafetyMode.NONE) {
        StringBuilder()
            .append(RES_URI_PREFIX)
            .append(R.drawable.garvinia_media_right_bottom_follow_success)
            .toString()
    }

    // Starts as the DataCenter room on bind and is replaced when the interaction data is published
    // later, so readers go through safe calls.
    protected var room: ValvoDorInfo? = null

    // True only when a user service exists and the room owner's id equals the current user id; it
    // decides whether the fans club profile is observed and which value is tracked.
    protected var isAudience = false

    private var userCenter: UserService2? = null

    // Holds the bind-time subscriptions and backs createLoader; clear() in onReleaseData keeps it
    // usable for the next bind, which dispose() would not.
    private val disposables = CompositeDisposable()

    /**
     * Last value reported by the fans club profile source.
     */
    private var isFollowPending: Boolean = false

    private val followController by lazy { FansMessageHandler() }

    private var fansWidget: VSFansWidget? = null

    // Set when the layout is requested and reset to 0 after onBind logs it, so each inflation is
    // logged once.
    private var inflateStartTime: Long = 0

    // Shared by the fans icon and the sub-widget's icon, so both open the dialog with source
    // "fans_bottom".
    private val fansClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            showFansDialog("fans_bottom")
        }
    }

    // Messages that arrive before initFansWidget, or when the room has no owner, are dropped by
    // the safe call.
    override fun onCyvaLiaJoined(cyvaLiaMessage: CyvaLiaMessage) {
        fansWidget?.onRoomUserChanged(cyvaLiaMessage)
    }

    override fun onCyvaLiaLevelUp(cyvaLiaMessage: CyvaLiaMessage) {
        fansWidget?.refreshFansInfo(cyvaLiaMessage)
    }

    // Guide messages are ignored.
    override fun onCyvaLiaGuide(cyvaLiaMessage: CyvaLiaMessage) {
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showError(throwable: Throwable) {
        WidgetUtils.logError(this, throwable)
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    // Loaders are built on the widget's disposables set, so clearing it in onReleaseData also
    // clears their work.
    override fun <T> createLoader(): Loader<T> = Loader(disposables)

    override fun getLogTag(): String = WidgetUtils.getClassName(this)

    override fun getLayoutId(): Int {
        inflateStartTime = System.currentTimeMillis()
        // With the gate on this returns garvinia_vs_oval_follow_widget; otherwise it returns the
        // _new layout.
        return if (NewBottomProfileGate.isNewBottomProfileEnabled()) {
            R.layout.garvinia_vs_oval_follow_widget
        } else {
            R.layout.garvinia_vs_oval_follow_widget_new
        }
    }

    override fun onInit(args: Array<out Any>?) {
        // With the new bottom profile on, the avatar opens the profile dialog; otherwise it
        // follows, the same as the plus icon.
        headView.setOnClickListener {
            if (NewBottomProfileGate.isNewBottomProfileEnabled()) {
                showToolbarUserProfileDialog()
            } else {
                performFollow()
            }
        }
        followAddIcon.setOnClickListener {
            performFollow()
        }
        fansIcon.setOnClickListener(fansClickListener)
    }

    override fun onBind(args: Array<out Any>?) {
        // Logs how long it took from the layout request to this bind.
        if (inflateStartTime != 0L) {
            LogUtils.info(
                "OvalFollowWidget inflate done ",
                (System.currentTimeMillis() - inflateStartTime).toString()
            )
            inflateStartTime = 0
        }
        // Resets to a hidden baseline before any follow state is known; INVISIBLE keeps the follow
        // layout's space, while the other two collapse.
        followLayout.visibility = View.INVISIBLE
        followSuccessIcon.visibility = View.GONE
        followProgress.visibility = View.GONE
        // Attached before the subscriptions so that fans messages have a listener.
        followController.attachView(this)
        room = dataCenter.vsCompatRoomSafety()
        userCenter = dataCenter.get("data_user_center")
        isAudience = if (userCenter != null) room?.ownerUserId == userCenter?.currentUserId else false
        val user = room?.owner
        updateHeadSrc(user)
        // Without an owner there is no follow subscription, no interaction handling and no fans
        // widget.
        room?.owner?.let {
            // The !! requires "data_user_center" to be present whenever the room has an owner.
            // Work runs on io and results come back on the main thread. A result is ignored once
            // the view is invalid, and errors are only printed.
            disposables.add(
                userCenter!!.observeUserRooms(it.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        {
                            if (isViewValid()) {
                                applyFollowStatus(it)
                            }
                        },
                        { obj -> obj.printStackTrace() }
                    )
            )
            // Only when isAudience is false, the profile's current-club flag is recorded into
            // isFollowPending.
            if (!isAudience) {
                DialogManager.getInstance()?.profile?.asObservable()?.subscribe {
                    isFollowPending = it.hasCurrentClub()
                }?.addTo(disposables)
            }
            val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
            if (vsPlayerContext != null) {
                val interactionDataPrepared2 = vsPlayerContext.vsInteractionDataPrepared
                if (interactionDataPrepared2 != null) {
                    // If the interaction data is not ready yet, this waits for it, replaces room
                    // with the emitted value (possibly null) and refreshes. If it is ready, it
                    // refreshes at once, and the red background is applied only with the gate on.
                    if (interactionDataPrepared2.value == null) {
                        interactionDataPrepared2.asObservable().`as`(autoDispose())?.subscribe { optional ->
                            room = optional.getOrNull()
                            refreshFollowView(true)
                        }
                    } else {
                        refreshFollowView(true)
                        if (NewBottomProfileGate.isNewBottomProfileEnabled()) {
                            contentView.setBackgroundResource(R.drawable.garvinia_bg_live_oval_follow_red)
                        }
                    }
                }
            }

            // Runs last, after contentView exists, so that fans_container can be found.
            initFansWidget()
        }
    }

    private fun updateHeadSrc(user: User?) {
        headView.setVAble(false)
        ImageLoader.showModelHSFixed(headView, user?.avatarThumb, R.drawable.garvinia_ic_default_head_small)
    }

    private fun initFansWidget() {
        val widget = VSFansWidget(true)
        fansWidget = widget
        widget.fansBackgroundListener = OvalFollowStateListener(this)
        // Must be enabled before subWidgetManager is used to load the fans widget into
        // fans_container.
        enableSubWidgetManager()
        val fansContainer = contentView.findViewById<ViewGroup>(R.id.fans_container)
        fansWidget?.setFansIconClickListener(fansClickListener)
        subWidgetManager.load(fansContainer, fansWidget, false)
    }


    // Undoes onBind: the head image is cleared inside try, the message handler is detached, the
    // sub-widget is released and subscriptions are cleared.
    override fun onReleaseData() {
        try {
            containerView?.apply {
                headView.setImageDrawable(null)
                headView.background = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        followController.detachView()
        fansWidget?.onReleaseData()
        mediaFollowAnimator.controller = null
        disposables.clear()
        contentView.background = null
    }

    private fun showToolbarUserProfileDialog() {
        // Reads the owner fresh from the DataCenter rather than from the cached room; with no
        // owner nothing is posted.
        val user = dataCenter.vsCompatRoomSafety()?.owner
        if (user != null) {
            EventBus.getInstance().post(
                VSUserProfileEvent(user).apply {
                    mClickUserPosition = "bottom_right"
                }
            )
        }
    }

    private fun showFansDialog(source: String) {
        FansDialogLauncher.showRequestDialog(source, "bottom_right")
        val map = HashMap<String, String>()
        // isAudience true is tracked as "0", and false as "1".
        map["vs_is_audience"] = if (isAudience) "0" else "1"
        map["vs_fanclub_position"] = "bottom_right"
        val dataCenter = dataCenter
        if (dataCenter != null) {
            EventTracker.of(dataCenter).track("fans_club_icon_click", map)
        }
    }

    fun getExtraLogParams(): Map<String, Any> {
        val map = HashMap<String, Any>()
        // Returns an empty map when there is no room or room id.
        room?.id?.let {
            map["room_id"] = it
        }
        return map
    }

    override fun getSpm(): String {
        return "a100.a100.a306"
    }

    // followInfo must be non-null, because the !! throws otherwise. Status 0 shows the unfollowed
    // view; any other value, for example 1, is stored as followed and shows the followed view
    // without delay, which runs the shrink animation.
    internal fun applyFollowStatus(followInfo: FollowInfo2?) {
        if (isViewValid) {
            //房间里的状态需要和接口更新
            val followStatus = followInfo?.followStatus!!
            room?.owner?.setFollowStatus(followStatus)
            dataCenter.put("data_is_followed", followStatus != 0)
            if (followStatus == 0) {
                showUnfollowedView()
            } else {
                showFollowedView(false)
            }
        }
    }

    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        // No player context gives false. Only vertical video with its lock set gives true, and a
        // horizontal or unknown orientation gives false.
        val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter) ?: return false
        return if (vsPlayerContext.isVerticalVideo.value == true) {
            vsPlayerContext.isVerticalVideoLock.value == true
        } else {
            false
        }
    }

    private fun performFollow() {
        // Writes 32 to the DataCenter follow-state key before the follow request starts.
        dataCenter.put("data_user_follow_sate", 32)
        followAsync()
    }

    private fun refreshFollowView(isDelay: Boolean) {
        val owner = room?.owner
        // A missing owner or followInfo gives -1, which falls through to the followed view. So
        // bind with a null room still collapses the follow button.
        val followStatus =
            if (owner != null && owner.followInfo != null) owner.followInfo.followStatus.toInt() else -1
        if (followStatus == 0) {
            showUnfollowedView()
        } else {
            showFollowedView(isDelay)
        }
    }

    private fun followAsync() {
        if (!isViewValid) return
        // The cast throws unless the widget's context is an Activity. A missing owner id is sent
        // as -1. Progress is shown through ShowFollowProgressRunnable, and the result reaches
        // FollowObserver on the main thread.
        val context = context as Activity
        FollowManager.getInstance().follow(
            context,
            room?.owner?.id ?: -1,
            room,
            dataCenter,
            "plus_bottom_right",
            "audience_to_official_account",
            ShowFollowProgressRunnable(this)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(FollowObserver(this))
    }

    fun showFollowedView(isDelay: Boolean) {
        updateFollowedStyle(isDelay)
        followAddIcon.visibility = View.GONE
        followProgress.visibility = View.GONE
        followLayout.visibility = View.GONE
        // The fans icon is refreshed with the opposite flag, so a delayed refresh passes false and
        // a live follow passes true.
        refreshFansIcon(isDelay)
    }

    private fun updateFollowedStyle(isDelay: Boolean) {
        // Only the old style changes size. With delay it snaps to the followed height with the
        // head hidden; otherwise it sets the followed background and animates the height down over
        // 200 ms.
        if (!NewBottomProfileGate.isNewBottomProfileEnabled() && isViewValid) {
            if (isDelay) {
                headView.alpha = 0f
                headBackView.alpha = 0f
                contentView?.setLayoutHeight(ResUtil.getDimensionInt(R.dimen.garvinia_oval_follow_followed_height))
                contentView?.setBackgroundResource(R.drawable.garvinia_vs_toolbar_bg_default)
            } else {
                contentView.setBackgroundResource(R.drawable.garvinia_bg_live_new_oval_followed_bg)
                // Shrink the toolbar from the unfollowed to the followed height
                val animator = ValueAnimator.ofInt(
                    ResUtil.getDimensionInt(R.dimen.garvinia_oval_follow_un_follow_height),
                    ResUtil.getDimensionInt(R.dimen.garvinia_oval_follow_followed_height)
                )
                animator.duration = 200L
                // The updater and the end action receive the widget, so they can drive the height
                // and alpha of its views.
                animator.addUpdateListener(OvalFollowAlphaUpdater(this))
                animator.doOnEnd(OvalToolbarResetAction(this))
                animator.start()
            }
        }
    }

    private fun refreshFansIcon(isDelay: Boolean) {
        fansWidget?.updateFansIcon(!isDelay)
    }

    // Restores the plus button and the follow layout, and resets the fans views so they match an
    // unfollowed owner.
    fun showUnfollowedView() {
        followSuccessIcon.visibility = View.GONE
        mediaFollowAnimator.visibility = View.GONE
        followLayout.apply {
            visibility = View.VISIBLE
        }
        followAddIcon.visibility = View.VISIBLE
        fansWidget?.resetFansViews()
        updateUnfollowedStyle()
    }

    private fun updateUnfollowedStyle() {
        // Reverses updateFollowedStyle: full head alpha, the unfollowed height and the unfollowed
        // background, applied only with the gate off.
        if (!NewBottomProfileGate.isNewBottomProfileEnabled()) {
            headView.alpha = 1f
            headBackView.alpha = 1f
            contentView?.setLayoutHeight(ResUtil.getDimensionInt(R.dimen.garvinia_oval_follow_un_follow_height))
            contentView.setBackgroundResource(R.drawable.garvinia_bg_live_new_oval_un_follow_bg)
        }
    }

    companion object {
        /**
         * Read only by successIconUrl.
         */
        private val RES_URI_PREFIX: String
            get() = "res://live.sdk.example/"
    }

}
