/*
 * Shows a fans club badge next to the room owner. It switches between a level icon for members, a
 * join prompt for non-members, and animated follow transitions. onInit finds the views. onBind
 * reads the room and the anchor flag, takes the fans club context and subscribes to profile and
 * room updates, and onReleaseData undoes all of that. Profile emissions and room refreshes pass
 * through applyFollowState into applyCyvaLiaState, which picks showFansIcon or showNotFansState;
 * both set the background through the listener and report a one-time exposure event. Only the oval
 * style can schedule a delayed guide animation, and it is capped per day through shared
 * preferences.
 */
package com.bytedance.android.livesdk.chatroom.vs.fans

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import app.live.room.VsPlayerContext
import app.live.vs.fans.AnimatableAutoStartListener
import app.live.vs.fans.FansCountImageListener
import app.live.vs.fans.FansLayoutImageListener
import app.live.vs.fans.FansWidgetUpdateTask
import app.common.image.ImageLoader
import app.live.stats.EventTracker
import app.live.message.CyvaLiaMessage
import live.privilege.chat.service.DialogManager
import app.profit.provider.CyvaLiaData
import app.profit.provider.CyvaLiaStatus
import app.profit.provider.CyvaLiaViewContract
import app.common.util.ScreenUtils2
import app.common.util.TimeUtils2
import app.common.util.vsCompatRoomSafety
import app.common.util.rx.addTo
import app.core.ServiceLocator
import valvodor.model.ValvoDorInfo
import app.event.value.getOrNull
import app.live.prefs.SharedPrefHelper
import com.facebook.drawee.drawable.ScalingUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import k.o.y_2

/**
 * The constructor flag picks the layout and steers most branches: only the oval style refreshes
 * the follow icon and schedules the guide, and it shows the not-fans prompt inside fansIconLayout
 * instead of vsNotFansContainer.
 */
class VSFansWidget(
    private val isOvalFollowStyle: Boolean = false
) : LiveRecyclableWidget(), y_2<KVData> {

    /**
     * Held in a public var below, so callers can replace the whole background policy; every state
     * change in this class routes its background through it.
     */
    interface FansBackgroundListener {
        fun onFansBackgroundChanged(type: Int)
    }

    var fansIconLayout: RelativeLayout? = null
    private var fansIcon: HSImageView? = null
    private var fansIconAnim: HSImageView? = null
    var fansLevel: TextView? = null
    /**
     * Looked up in containerView rather than contentView, so it can sit outside this widget's own
     * layout.
     */
    var vsNotFansContainer: View? = null
    /**
     * Backs the daily guide cap with a time marker plus the set of owner ids already shown that
     * day.
     */
    private var fansTipsCache: SharedPrefHelper? = null
    private lateinit var cyvaLiaContext: CyvaLiaViewContract
    private var isAnchor = false
    private var currentFansRoom: ValvoDorInfo? = null
    /**
     * Latest fans club user status, compared with CyvaLiaStatus.Active in updateFansIcon to pick
     * the follow animation and its width.
     */
    private var cyvaLiaStatus = 0
    private val disposables = CompositeDisposable()
    /**
     * Pending two-second guide timer. It is kept apart from disposables and is ended only through
     * cancelShowIcon.
     */
    private var showIconDisposable: Disposable? = null
    var pendingDisposable: Disposable? = null
    // 16 schedules the delayed fans icon guide once no fans club info is present.
    private var followState = 0

    /**
     * NONE skips locking, which holds while these are read on the main thread, as the view code
     * here is.
     */
    private val anchorIconResId by lazy(LazyThreadSafetyMode.NONE) {
        R.drawable.garvinia_vs_no_join_fans_club_icon_new_comp
    }
    private val fansIconResId by lazy(LazyThreadSafetyMode.NONE) {
        R.drawable.garvinia_vs_fans_icon
    }
    private val followIconResId by lazy(LazyThreadSafetyMode.NONE) {
        R.drawable.garvinia_vs_fans_icon
    }

    private var fansIconClickListener: View.OnClickListener? = null

    // 0 and 1 use the fans club background, any other type the red follow background.
    var fansBackgroundListener: FansBackgroundListener = object : FansBackgroundListener {
        override fun onFansBackgroundChanged(type: Int) {
            when (type) {
                0, 1 -> {
                    fansIconLayout?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_vs_anchor_fans_club_bg)
                }
                else -> {
                    // Example: resetFansViews passes -1, so a viewer's layout ends with the red
                    // follow background, while an anchor's stays null after the reset cleared it.
                    if (!isAnchor) {
                        fansIconLayout?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_live_follow_red)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return if (isOvalFollowStyle) R.layout.garvinia_layout_vs_fans_oval_follow
        else R.layout.garvinia_layout_vs_fans_anchor_info
    }

    override fun onInit(vararg args: Any?) {
        fansIconLayout = contentView.findViewById(R.id.fans_icon_layout)
        // Both click targets read fansIconClickListener at click time, so a listener set after
        // init still applies; onReleaseData clears it.
        fansIconLayout?.setOnClickListener { view ->
            fansIconClickListener?.onClick(view)
        }
        fansIcon = contentView.findViewById(R.id.fans_icon)
        fansIconAnim = contentView.findViewById(R.id.fans_icon_anim)
        fansLevel = contentView.findViewById(R.id.fans_level)
        fansTipsCache = SharedPrefHelper.from(context, "live_fans_club_tips_v1")

        vsNotFansContainer = containerView.findViewById(R.id.vs_not_fans_container)
        vsNotFansContainer?.setOnClickListener { view ->
            fansIconClickListener?.onClick(view)
        }
    }

    override fun onBind(vararg args: Any?) {
        // The room read here may be replaced below once interaction data arrives.
        currentFansRoom = dataCenter.vsCompatRoomSafety()
        isAnchor = dataCenter?.get("data_is_anchor", false) ?: false

        // Without a fans club context the widget binds nothing more, and cyvaLiaContext stays
        // unassigned. Anything that reads it afterwards then throws.
        val cyvaLiaContext = DialogManager.getInstance() ?: return

        this.cyvaLiaContext = cyvaLiaContext

        val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
        // If interaction data is not ready yet, each later emission replaces the room and
        // refreshes; otherwise the refresh runs now with the room read above.
        vsPlayerContext?.vsInteractionDataPrepared?.let {
            if (it.value == null) {
                it.asObservable().`as`(autoDispose())
                    ?.subscribe { value ->
                        currentFansRoom = value.getOrNull()
                        refreshFollowIcon()
                    }
            } else {
                refreshFollowIcon()
            }
        }

        dataCenter?.observe("data_user_follow_sate", this)

        // Each profile emission re-reads the owner's follow flag and reapplies it, so nothing
        // changes while the owner is not followed. The subscription is cleared with disposables in
        // onReleaseData.
        cyvaLiaContext.profile.asObservable().subscribe {
            val isFollowing = currentFansRoom?.owner?.isFollowing ?: false
            applyFollowState(getCyvaLiaState(), isFollowing)
        }.addTo(disposables)

        // Set after the subscriptions, so an emission delivered while subscribing still sees the
        // previous value.
        followState = 16
    }

    /**
     * The timer is cancelled first so a pending guide cannot land on views that are being reset.
     */
    override fun onReleaseData() {
        cancelShowIcon()
        disposables.clear()
        dataCenter?.removeObserver(this)
        resetFansViews()

        followState = 0
        fansIconClickListener = null
        iconExposureReported = false
    }

    /**
     * Clears the text and background, then lets the listener apply type -1, and allows the
     * exposure event to fire again on the next state.
     */
    internal fun resetFansViews() {
        UIUtils.setViewVisibility(fansIconLayout, View.GONE)
        UIUtils.setViewVisibility(vsNotFansContainer, View.GONE)
        fansIconLayout?.background = null
        fansLevel?.text = ""
        fansBackgroundListener.onFansBackgroundChanged(-1)
        iconExposureReported = false
    }

    /**
     * This may only be called after onBind has assigned cyvaLiaContext.
     */
    private fun getCyvaLiaState(): CyvaLiaData? {
        return cyvaLiaContext.profile.value.current
    }

    /**
     * Example: level 3 cancels any pending guide and shows 3. Level 0 shows the not-fans state.
     * Null shows it too and, only when followState is 16, resets it to 0 and starts the guide
     * once.
     */
    private fun applyCyvaLiaState(cyvaLiaInfo: CyvaLiaData?) {
        if (cyvaLiaInfo != null) {
            val fansLevel = cyvaLiaInfo.level
            cyvaLiaStatus = cyvaLiaInfo.userStatus.value
            if (fansLevel > 0) {
                cancelShowIcon()
                showFansIcon(fansLevel)
            } else {
                showNotFansState()
            }
        } else {
            showNotFansState()
            if (followState == 16) {
                followState = 0
                scheduleShowIcon(true)
            }
        }
    }

    /**
     * Runs only in the oval style, and through applyFollowState changes nothing unless the current
     * room's owner is followed.
     */
    fun refreshFollowIcon() {
        if (!isOvalFollowStyle) {
            return
        }
        val isFollowing = currentFansRoom?.owner?.isFollowing ?: false
        val fansInfo = getCyvaLiaState()
        applyFollowState(fansInfo, isFollowing)
    }

    /**
     * With isFollowing false this is a no-op, so the badge keeps whatever state it had.
     */
    private fun applyFollowState(fansInfo: CyvaLiaData?, isFollowing: Boolean) {
        if (isFollowing) {
            applyCyvaLiaState(fansInfo)
        }
    }

    /**
     * With checkTips false the guide always follows the timer; otherwise the daily cap in shared
     * preferences decides. Any earlier timer is cancelled, so only the latest call can fire.
     */
    fun scheduleShowIcon(
        checkTips: Boolean = true
    ) {
        if (!isOvalFollowStyle) {
            return
        }
        cancelShowIcon()
        // Observable.timer emits on RxJava's computation scheduler by default, so the map and its
        // preference reads run off the main thread; observeOn brings the result back before views
        // are touched.
        showIconDisposable = Observable.timer(2L, TimeUnit.SECONDS)
            .map {
                if (!checkTips) {
                    true
                } else {
                    // The join guide is shown for at most three different anchors a day.
                    var showCount = false
                    // A missing owner or preference helper yields false, so no guide appears.
                    val ownerId = (currentFansRoom?.owner ?: return@map false).getId()
                    val lastShowTime = fansTipsCache?.getLong("time_marker", 0L) ?: return@map false
                    // Example: on the same day with stored {1, 2}, owner 5 is added to make three
                    // and the guide shows; a fourth owner fails the size check, as does owner 1
                    // again. A marker from an earlier day, or the default 0, restarts the list
                    // with this owner.
                    if (TimeUtils2.isToday(lastShowTime)) {
                        val storedIds = fansTipsCache?.getStringSet("anchor_id_marker", null)
                        if (storedIds == null || storedIds.size >= 3 || storedIds.contains(ownerId.toString())) {
                            return@map false
                        }
                        storedIds.add(ownerId.toString())
                        fansTipsCache?.put("anchor_id_marker", storedIds)
                        fansTipsCache?.apply()
                        showCount = true
                    } else {
                        // Wipes the whole preference file before writing the new day's marker and
                        // set.
                        fansTipsCache?.clear()
                        fansTipsCache?.putLong("time_marker", System.currentTimeMillis())
                        fansTipsCache?.put("anchor_id_marker", hashSetOf(ownerId.toString()))
                        fansTipsCache?.apply()
                        showCount = true
                    }
                    showCount
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it == true) {
                        scheduleShowIconPlaceholder()
                    }
                },
                {
                    // Errors are only logged, and no guide appears.
                    Logger.e(it.message)
                }
            )
    }

    /**
     * Replaces fansIcon's controller with the animated join guide asset, cropped to fill the view.
     */
    private fun scheduleShowIconPlaceholder() {
        val animator = AnimatableAutoStartListener()
        val builder = Fresco.newDraweeControllerBuilder()
            .setUri("asset://com.ss.android.ies.live.sdk/" + "garvinia_vs_user_join_fan_club_guid_animator.webp")
        builder.setControllerListener(animator)
        val imagePipelineController = builder.build()

        fansIcon?.controller = imagePipelineController
        fansIcon?.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        fansIcon?.visibility = View.VISIBLE
    }

    /**
     * Leaves the field set; an already disposed timer is skipped, so repeat calls do nothing more.
     */
    fun cancelShowIcon() {
        if (showIconDisposable != null && !showIconDisposable!!.isDisposed) {
            showIconDisposable?.dispose()
        }
    }

    /**
     * The oval style shows the anchor icon inside fansIconLayout; the other style hides the layout
     * and shows vsNotFansContainer. Either way, type 1 sets the fans club background and the
     * exposure event may fire.
     */
    private fun showNotFansState() {
        if (isOvalFollowStyle) {
            UIUtils.setViewVisibility(fansIconLayout, View.VISIBLE)
            UIUtils.setViewVisibility(vsNotFansContainer, View.GONE)
        } else {
            UIUtils.setViewVisibility(fansIconLayout, View.GONE)
            UIUtils.setViewVisibility(vsNotFansContainer, View.VISIBLE)
        }

        fansIcon?.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
        if (isOvalFollowStyle) {
            ImageLoader.showResourceHS(fansIcon, anchorIconResId)
            vsNotFansContainer?.visibility = View.GONE
        } else {
            vsNotFansContainer?.visibility = View.VISIBLE
        }

        fansBackgroundListener.onFansBackgroundChanged(1)
        reportIconExposure()
    }

    /**
     * A level of 0 or less leaves the previous text in place. After resetFansViews that text is
     * empty, which is how the anchor path shows a bare icon.
     */
    fun showFansIcon(level: Int) {
        UIUtils.setViewVisibility(fansIcon, View.VISIBLE)
        UIUtils.setViewVisibility(fansIconLayout, View.VISIBLE)
        UIUtils.setViewVisibility(vsNotFansContainer, View.GONE)
        if (level > 0) {
            fansLevel?.text = level.toString()
        }
        fansIcon?.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
        ImageLoader.showResourceHS(fansIcon, fansIconResId)
        fansBackgroundListener.onFansBackgroundChanged(1)
        UIUtils.setViewVisibility(fansIconAnim, View.GONE)

        reportIconExposure()
    }

    fun doAnimateBackground(show: Boolean) {
        // Posts the task to the view's queue, so it runs later on the UI thread; nothing is posted
        // if contentView is null.
        contentView?.post(FansWidgetUpdateTask(this, show))
    }

    /**
     * A missing profile level becomes 0, which shows the icon without changing the level text.
     */
    fun animateLayout(toFans: Boolean) {
        if (toFans) {
            showFansIcon(getCyvaLiaState()?.level ?: 0)
        } else {
            showNotFansState()
        }
    }

    fun setFansIconClickListener(fansIconClick: View.OnClickListener) {
        fansIconClickListener = fansIconClick
    }

    /**
     * The anchor gets the fans icon. A shown follow icon plays a follow animation in either style.
     * Otherwise the profile state is applied directly.
     */
    fun updateFansIcon(isFollowingIconShowing: Boolean) {
        // The anchor always gets the plain fans icon.
        if (isAnchor) {
            showFansIcon(0)
            return
        }

        if (isFollowingIconShowing) {
            val fansInfo = getCyvaLiaState()
            val fansLevel = fansInfo?.level ?: 0
            if (isOvalFollowStyle) {
                UIUtils.setViewVisibility(fansIconLayout, View.VISIBLE)
                UIUtils.setViewVisibility(fansIconAnim, View.GONE)
                val listener = FansCountImageListener(this, fansLevel)

                val builder = Fresco.newDraweeControllerBuilder()
                    .setUri("asset://com.ss.android.ies.live.sdk/" + "garvinia_vs_user_follow_animator.webp")
                builder.setControllerListener(listener)
                builder.setAutoPlayAnimations(true)
                val imageController = builder.build()

                fansIcon?.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                fansIcon?.controller = imageController
                fansIcon?.visibility = View.VISIBLE
            } else {
                // Returns early if either badge is already visible, so this animation only starts
                // from a hidden state.
                if (fansIconLayout?.visibility == View.VISIBLE || vsNotFansContainer?.visibility == View.VISIBLE) {
                    return
                }
                if (fansIconAnim == null) {
                    return
                }

                UIUtils.setViewVisibility(fansIcon, View.GONE)
                UIUtils.setViewVisibility(fansIconLayout, View.VISIBLE)

                val listener = FansLayoutImageListener(this, fansLevel)
                // Example: level 0 with an active status still counts as showFans and gets a 32 by
                // 18 dp view, while an inactive level 0 user gets 54 dp.
                val showFans = fansLevel > 0 || cyvaLiaStatus == CyvaLiaStatus.Active.value
                val path = if (showFans) {
                    "asset://com.ss.android.ies.live.sdk/follow/garvinia_vs_follow_no_fans.webp"
                } else {
                    "asset://com.ss.android.ies.live.sdk/follow/garvinia_vs_follow_join_fans.webp"
                }
                val layoutParams = fansIconAnim?.layoutParams

                val width = UIUtils.dip2Px(context, if (showFans) 32f else 54f)
                layoutParams?.width = width.toInt()
                layoutParams?.height = UIUtils.dip2Px(context, 18f).toInt()
                fansIconAnim?.layoutParams = layoutParams
                // The layout background is cleared so the animation view is shown without it.
                fansIconLayout?.background = null

                val builder = Fresco.newDraweeControllerBuilder().setUri(path)
                builder.setControllerListener(listener)
                builder.setAutoPlayAnimations(true)
                val imageController = builder.build()

                fansIconAnim?.hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                fansIconAnim?.controller = imageController
                fansIconAnim?.visibility = View.VISIBLE
            }
        } else {
            val fansInfo = getCyvaLiaState()
            applyCyvaLiaState(fansInfo)
        }
    }

    /**
     * Reset by resetFansViews and onReleaseData, so the event is sent at most once between resets.
     */
    private var iconExposureReported = false

    fun reportIconExposure() {
        if (iconExposureReported) return
        iconExposureReported = true
        val extraData = hashMapOf<String, String>().apply {
            put("vs_is_audience", if (isAnchor) "0" else "1")
            put("vs_fanclub_position", if (isOvalFollowStyle) "bottom_right" else "top_left")
        }
        // When dataCenter is null no event is sent, but the flag above is already set.
        dataCenter?.let { EventTracker.of(it).track("fans_club_icon_show", extraData) }
    }

    @Suppress("unused")
    fun onRoomUserChanged(cyvaLiaMessage: CyvaLiaMessage?) {
        // Reacts only for a logged-in viewer whose id matches the message's user; the state then
        // comes from the profile, not from the message.
        if (!ServiceLocator.getService(IUserService::class.java).user().isLogin) {
            return
        }

        val user = cyvaLiaMessage?.user
        val currentUser = ServiceLocator.getService(IUserService::class.java)
            .user()
            .currentUser
        if (user?.id == currentUser.id) {
            val cyvaLiaInfo: CyvaLiaData? = getCyvaLiaState()
            applyCyvaLiaState(cyvaLiaInfo)
        }
    }

    @Suppress("unused")
    fun refreshFansInfo(cyvaLiaMessage: CyvaLiaMessage?) {
        if (!ServiceLocator.getService(IUserService::class.java).user().isLogin) {
            return
        }
        val user = cyvaLiaMessage?.user
        val currentUser = ServiceLocator.getService(IUserService::class.java)
            .user()
            .currentUser
        if (user?.id == currentUser.id) {
            // A missing level counts as 1, and any level of 0 or less is shown as 1; for example
            // level 0 displays 1. The status defaults to 0.
            val level = cyvaLiaMessage?.user?.cyvaLia?.data?.level ?: 1
            cyvaLiaStatus = cyvaLiaMessage?.user?.cyvaLia?.data?.userCyvaLiaStatus ?: 0
            showFansIcon(if (level > 0) level else 1)
        }
    }

    /**
     * Only the follow state key is handled. It overwrites followState, so any value other than 16
     * stops a null profile from scheduling the guide.
     */
    override fun onChanged(kvData: KVData?) {
        if (kvData == null) {
            return
        }
        when (kvData.getKey()) {
            "data_user_follow_sate" -> {
                val state = kvData.getData<Int>()
                state?.let {
                    followState = it
                }
            }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmStatic
        fun scheduleShowIconFor(widget: VSFansWidget, tips: Boolean) {
            // Static entry point for Java callers; it behaves the same as calling scheduleShowIcon
            // on the widget.
            widget.scheduleShowIcon(tips)
        }
    }
}
