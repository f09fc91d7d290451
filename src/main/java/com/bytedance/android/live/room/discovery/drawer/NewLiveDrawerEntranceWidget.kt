/*
 * Shows the live room's drawer entrance, a button with a title and either an animated image or an
 * avatar animation, and opens the live drawer when tapped. onInit finds the views and installs the
 * click handler. onBind subscribes to data-center keys, works out the drawer title, posts a button
 * event and hands loading to the room's widget task scheduler. loadEntrance then starts either the
 * avatar animation or an image loaded with Fresco, plus a 30-second stop timer. resetState puts
 * the button back to its plain look; it runs after a click, when the drawer opens, on handler
 * message 1 and on release.
 */
package com.bytedance.android.live.room.discovery.drawer

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import live.util2.LiveUtils
import app.live.sdk.base.common.avatar.AvatarAnimator
import app.settings.util.SettingItem2
import app.task.BaseTask
import live.preload.interaction.InteractionOpt
import app.common.util.ActivityUtils
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.common.util.setLayoutMarginRight
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.live.discovery.drawer.DrawerAnimationStopper
import app.live.discovery.drawer.DrawerImageStartListener
import app.core.ServiceLocator
import app.events.EventBus
import app.live.feature.LiveFeatureFlags
import app.prefs.LiveSettingKeys2
import app.live.drawer2.LiveDrawerUtils
import app.live.sdk.core.row.DrawerEventListener
import androidx.core.os.bundleOf
import app.live.room.LiveRoomViewModel
import app.live.drawer.ChannelTitles
import app.live.drawer.DeferredRunner
import app.live.drawer.DrawerEntranceHelper
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.user.model.GiftViewModelManager
import app.room.widget.listener.WidgetCallback
import app.live.room3.LiveServiceProvider
import app.live.seat.ButtonEvent
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.view.LiveCircleView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.ies.sdk.widgets.KVData
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import androidx.lifecycle.Observer
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.common.util.dpToPx

/**
 * Data-center updates arrive through onChanged, and messages posted to the handler arrive through
 * handleMsg.
 */
class NewLiveDrawerEntranceWidget : LiveRecyclableWidget(), Observer<KVData>, WeakHandler.IHandler, DrawerEventListener {

    /**
     * The handler holds this widget weakly; a message whose what is 1 resets the entrance.
     */
    var handler : WeakHandler = WeakHandler(this)
    /**
     * showMoreAnchorPopup runs only while this is 0 or less, and both places that write it set it
     * to 0.
     */
    private var lastShowTime = 0L
    var entranceAnim: SimpleDraweeView? = null
    private var entranceText: TextView? = null
    private var entranceLayout: View? = null
    private var avatarArea: View? = null
    private var avatarView: SimpleDraweeView? = null
    private var circleView: LiveCircleView? = null
    private var entranceArrow: View? = null
    /**
     * This is the pending 30-second stop timer created in startAnimation; resetState disposes it.
     */
    private var delayDisposable: Disposable? = null
    /**
     * This flag selects avatar mode in loadEntrance and the "follow" status for events, and adds
     * switch_follow plus the follow-time decrement on click; resetState clears it.
     */
    private var isFollowing = false
    private var avatarAnimator: AvatarAnimator? = null
    private var room: Room? = null
    /**
     * This title is set in onBind and read when building the event status and the entrance text.
     */
    private var drawerTitle: String? = null

    override fun getLayoutId(): Int {
        return R.layout.garvinia_below_live_drawer_entrance_new
    }

    /**
     * Returns null, and so gives no enter animation, when widget load priority is enabled.
     */
    override fun getEnterAnimator(): Animator? {
        if (InteractionOpt.isWidgetLoadPriorityEnabled()) {
            return null
        }
        // Hold the entrance off-screen first, then slide it in.
        var animator: ObjectAnimator =
            ObjectAnimator.ofFloat(contentView, "translationX", 120.dpToPx(), 120.dpToPx())
                .setDuration(500)
        // This animator slides the view from 120dp to 0 over 300ms.
        val animator2: ObjectAnimator =
            ObjectAnimator.ofFloat(contentView, "translationX", 120.dpToPx(), 0f)
                .setDuration(300)
        val animationSet = AnimatorSet()
        // The sequence plays for 800ms in total: a 500ms hold at 120dp, then the 300ms slide.
        animationSet.playSequentially(animator, animator2)
        // The set is started here as well as returned.
        animationSet.start()
        return animationSet
    }

    override fun onInit(objects: Array<Any>?) {
        entranceAnim = contentView?.findViewById(R.id.entrance_anim)
        entranceText = contentView?.findViewById(R.id.entrance_text)
        entranceLayout = contentView?.findViewById(R.id.entrance_layout)
        avatarArea = contentView?.findViewById(R.id.avatar_area)
        avatarView = contentView?.findViewById(R.id.iv_avatar)
        circleView = contentView?.findViewById(R.id.iv_circle)
        // The arrow is looked up in containerView, not in contentView like the other views.
        entranceArrow = containerView?.findViewById(R.id.entrance_arrow)
        // This is true only when the first argument is a Boolean true; for example, arrayOf(true)
        // gives true and arrayOf("x") gives false.
        val debugMode = objects != null && objects.isNotEmpty() && objects[0] is Boolean && objects[0] as Boolean;

        LiveFeatureFlags.isLiveNavEnabled()
        entranceArrow?.setLayoutMarginRight(ScreenUtils2.getDimensionInt(R.dimen.garvinia_pad_left_right_margin))
        avatarAnimator = AvatarAnimator(avatarView, circleView)
        avatarAnimator?.init()
        // The setting value is scaled by 1000; for example, 5 becomes 5000, which the click
        // handler subtracts from the stored follow time.
        val animDuration = LiveConfigSettingKeys.DRAWER_ENTRANCE_FOLLOW_DURATION.value * 1000
        // enterFrom and titleText are read once here and captured by the click listener, so later
        // changes to the record are not seen on click.
        val enterFrom = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.enterFrom ?: ""
        val titleText = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.title ?: ""
        contentView.setOnClickListener {
            val user = ServiceLocator.getService(IUserService::class.java).user()
            // A viewer who came from the follow feed and is not logged in gets the user-loading
            // flow instead of the drawer.
            if ((enterFrom == "homepage_follow" || enterFrom == "homepage_follow_ecom") && !user.isLogin) {
                val param = GiftViewModelManager.newBuilder()
                param.key = SettingItem2.getFollowText()
                param.value = SettingItem2.getFollowImageUrl()
                param.label = "live_detail"
                param.tag = "live"
                param.level = 1
                LiveUtils.subscribeEmpty(user.loadCurrentUser(context, param.build()))
            } else {
                val bundle = bundleOf("pull_type" to "button")
                bundle.putBoolean(
                    "home_refresh",
                    TextUtils.isEmpty(titleText) && enterFrom == "homepage_fresh"
                )
                bundle.putBoolean("switch_follow", isFollowing)
                LiveDrawerUtils
                    .openLiveDrawer(ActivityUtils.getActivity(context), true, bundle, dataCenter)
                // The stored follow time is reduced by animDuration; for example, 12000 minus 5000
                // leaves 7000.
                if (isFollowing) {
                    LiveSettingKeys2.DRAWER_ENTRANCE_FOLLOW_TIME.setValue(
                        LiveSettingKeys2.DRAWER_ENTRANCE_FOLLOW_TIME.getValue() - animDuration
                    )
                }
                // Resetting after opening the drawer returns the button to its plain, non-follow
                // look.
                resetState()
            }
        }
    }

    override fun onBind(objects: Array<Any>?) {
        // Drawer-open changes are observed through the data center, and keyboard changes through
        // observeForever; onChanged handles both keys.
        dataCenter.observe("DATA_DRAWER_LAYOUT_IS_OPEN", this)
            .observeForever("data_keyboard_status_douyin", this)

        room = dataCenter.get("data_room", null)

        val enterTabType = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.tabType ?: 0
        // A title is chosen by precedence: a media room gets none, and exploreDrawerType 1 gets
        // none. An interest-explore room gets its vertical type name. Otherwise the dynamic title
        // style setting decides.
        val drawerTitleStyle = if (room?.isMediaRoom == true) {
            null
        } else {
            DrawerEntranceHelper.isAvailable()
            if (LiveConfigSettingKeys.LIVE_INTEREST_EXPLORE_CONFIG.value.exploreDrawerType == 1) {
                null
            } else {
                val isLiveInterestExploreRoom = dataCenter.get("data_is_live_explore_interest_room", false)
                if (isLiveInterestExploreRoom) {
                    room?.mVerticalTypeInfo?.name
                } else {
                    val titleStyle = LiveSettingKeys.DYNAMIC_DRAWER_TITLE_STYLE.value
                    // A null or non-zero style enables titles, while 0 turns them off.
                    if (titleStyle == null || titleStyle != 0) {
                        // The room's tab type is compared with the entered tab. If enterTabType is
                        // 3 and the room's type is 5 or missing, the room name is used, or else
                        // ChannelTitles.titles[3].
                        if (enterTabType != 0 && room?.mVerticalTypeInfo?.tabType?.toInt() != enterTabType) {
                            // Fall back to the channel title of the entered tab when the room has no name.
                            room?.mVerticalTypeInfo?.name ?: ChannelTitles.titles[enterTabType]
                        } else {
                            room?.mVerticalTypeInfo?.name
                        }
                    } else {
                        null
                    }
                }
            }
        }

        drawerTitle = drawerTitleStyle

        // The status is "follow" while following, otherwise the non-empty drawer title itself,
        // otherwise "normal"; the inner when has only an else branch, so it just yields
        // drawerTitle.
        val inputType = when {
            isFollowing -> "follow"
            drawerTitle.isNullOrEmpty().not() -> {
                when (drawerTitle) {
                    else -> drawerTitle ?: ""
                }
            }
            else -> "normal"
        }
        EventBus.getInstance().post(ButtonEvent("button", inputType))

        // The task runs loadEntrance and marks itself done, so the scheduler decides when the
        // entrance content loads.
        val loadTask = object : BaseTask("live_drawer_entrance_load") {
            override fun run() {
                loadEntrance()
                setDone(true)
            }
        }
        val viewModel = LiveRoomViewModel.getOrCreate(dataCenter)
        // When the scheduler reports success, contentView is made invisible; when it reports
        // failure, contentView is made visible.
        viewModel?.widgetLoadTaskScheduler?.observe {
            it.onSuccess(loadTask, object : app.room.widget.listener.WidgetCallback {
                override fun onSuccess() {
                    contentView.setVisibilityInvisible()
                }

                override fun onFailure() {
                    contentView.setVisibilityVisible()
                }
            })
        }
    }

    override fun onChanged(data: KVData?) {
        // Updates are ignored once the view is invalid, and for null data or a null payload.
        if (!isViewValid() || data == null) {
            return
        }
        if (data.getData<Any>() != null) {
            if ("DATA_DRAWER_LAYOUT_IS_OPEN" == data.key) {
                // Only an open drawer (true) resets the entrance; closing it changes nothing.
                if (data.getData<Boolean>() ?: false) {
                    resetState()
                }
            } else if ("data_keyboard_status_douyin" == data.key) {
                val isShow = data.getData<Boolean>() ?: false
                // While the keyboard is shown, the whole container is GONE, and it comes back as
                // VISIBLE when the keyboard hides.
                containerView?.visibility = if (isShow) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * This unsubscribes from the data center and frees the avatar animator; the visual reset is
     * skipped while in follow mode.
     */
    override fun onReleaseData() {
        dataCenter.removeObserver(this)
        avatarAnimator?.release()
        if (!isFollowing) {
            resetState()
        }
    }

    override fun handleMsg(msg: Message?) {
        if (1 == msg?.what) {
            resetState()
        }
    }

    override fun getSpm(): String {
        return "a100.a100.a205"
    }

    /**
     * In follow mode the avatar area appears and the text scrolls as a marquee; otherwise the
     * title and image are refreshed.
     */
    private fun loadEntrance() {
        if (isFollowing) {
            avatarArea?.visibility = View.VISIBLE
            entranceText?.ellipsize = TextUtils.TruncateAt.MARQUEE
            // A limit of -1 repeats the marquee forever; TextView only scrolls a marquee while it
            // has focus, hence the focus request.
            entranceText?.marqueeRepeatLimit = -1
            entranceText?.requestFocusFromTouch()
            avatarAnimator?.startAnimation()
        } else {
            updateImage()
        }
        if (lastShowTime <= 0L) {
            showMoreAnchorPopup()
        }
    }

    /**
     * The status sent with livesdk_more_anchor_popup is built by the same rule as the button event
     * in onBind.
     */
    private fun showMoreAnchorPopup() {
        val inputType = when {
            isFollowing -> "follow"
            drawerTitle.isNullOrEmpty().not() -> {
                when (drawerTitle) {
                    else -> drawerTitle ?: ""
                }
            }
            else -> "normal"
        }
        val params: MutableMap<String, String> = HashMap()
        params["status"] = inputType
        EventTracker.getInstance().sendLog("livesdk_more_anchor_popup", params, EventParams(), Room::class.java)
        lastShowTime = 0
    }

    /**
     * This leaves follow mode, publishes that through data_more_entrance_follow, cancels the stop
     * timer and restores text and image to full visibility. It also hides the avatar area, zeroes
     * the layout margins, releases the avatar animator and recomputes the title.
     */
    private fun resetState() {
        isFollowing = false
        dataCenter?.put("data_more_entrance_follow", false)

        delayDisposable?.dispose()

        entranceText?.visibility = View.VISIBLE
        entranceText?.alpha = 1f
        entranceText?.ellipsize = null
        entranceAnim?.visibility = View.VISIBLE
        entranceAnim?.alpha = 1f
        // Any running animated image is stopped, while the image itself stays shown.
        entranceAnim?.controller?.animatable?.stop()
        avatarArea?.visibility = View.GONE
        UIUtils.updateLayoutMargin(entranceLayout, 0, 0, 0, 0)
        avatarAnimator?.release()
        updateTitle()
    }

    private fun updateTitle() {
        val category = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.enterFrom ?: ""
        val subCategory = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.enterMethod ?: ""
        // The !! throws if no EventParams filter is registered, so one must exist before any reset
        // or image update.
        val filter = EventTracker.getInstance().getFilter(EventParams::class.java)!!
        val enterFromMerge = if (filter.getParams().containsKey("enter_from_merge")) {
            filter.getParams()["enter_from_merge"] as String?
        } else {
            ""
        }
        val enterMethod = if (filter.getParams().containsKey("enter_method")) {
            filter.getParams()["enter_method"] as String?
        } else {
            ""
        }
        // Merged tracking params take priority only when enter_from_merge starts with "drawer_",
        // for example "drawer_feed"; otherwise the record's enterFrom and enterMethod are used.
        if (enterFromMerge != null && enterFromMerge.startsWith("drawer_")) {
            UIUtils.setText(entranceText, DrawerEntranceHelper.getEntranceText(enterFromMerge, enterMethod, drawerTitle))
        } else {
            UIUtils.setText(entranceText, DrawerEntranceHelper.getEntranceText(category, subCategory, drawerTitle))
        }
    }

    /**
     * This refreshes the text, sizes the image view for the chosen image, attaches a new Fresco
     * controller and schedules the stop timer.
     */
    private fun updateImage() {
        updateTitle()
        val image = getEntranceImageUrl()
        val params: ViewGroup.LayoutParams? = entranceAnim?.layoutParams
        if (params != null) {
            val height: Float
            // Each of the two bundled animations gets its own height (22dp and 11.3dp), and any
            // other image, such as a room cover URL, gets 20dp.
            when (image) {
                "asset://com.ss.android.ies.live.sdk/garvinia_drawer_entrance_webp_anim.webp" -> {
                    height = 22.0f
                }
                "asset://com.ss.android.ies.live.sdk/garvinia_drawer_entrance_fl_webp_anim.webp" -> {
                    height = 11.3f
                }
                else -> {
                    height = 20.0f
                }
            }
            params.height = height.dpToPxInt()
            entranceAnim?.layoutParams = params
        }

        entranceAnim?.visibility = View.VISIBLE
        val draweeController = Fresco.newDraweeControllerBuilder()
            .setUri(image)
            .setAutoPlayAnimations(false)
            .build()
        entranceAnim?.controller = draweeController
        startAnimation(draweeController)
        lastShowTime = 0
    }

    /**
     * A room cover URL is returned only for interest-explore rooms whose card type is 1, whose
     * drawer type is not 1 and whose URL list is non-empty. Otherwise one of the two bundled
     * animations is chosen from the record.
     */
    private fun getEntranceImageUrl(): String {
        val drawerCover = room?.mVerticalTypeInfo?.icon?.mUrls?.let { urls ->
            DrawerEntranceHelper.isAvailable()
            val isLiveInterestExploreRoom = dataCenter.get("data_is_live_explore_interest_room", false) && LiveConfigSettingKeys.LIVE_INTEREST_EXPLORE_CONFIG.value.exploreCardType == 1 && urls.isNotEmpty() && LiveConfigSettingKeys.LIVE_INTEREST_EXPLORE_CONFIG.value.exploreDrawerType != 1
            if (isLiveInterestExploreRoom) {
                urls[0]
            } else {
                null
            }
        }
        if (drawerCover != null) {
            return drawerCover
        }
        val category = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.enterFrom ?: ""
        val subCategory = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.enterMethod ?: ""
        val title = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.title ?: ""
        // The first bundled animation is used only when the title is empty and the channel is not
        // preferred; every other case gets the second.
        return if (TextUtils.isEmpty(title)
            && !DrawerEntranceHelper.isPreferredChannel(category, subCategory)
        ) {
            "asset://com.ss.android.ies.live.sdk/garvinia_drawer_entrance_webp_anim.webp"
        } else {
            "asset://com.ss.android.ies.live.sdk/garvinia_drawer_entrance_fl_webp_anim.webp"
        }
    }

    private fun startAnimation(draweeController: AbstractDraweeController<*, *>) {
        // Nothing is scheduled unless liveType is 1 and the image view exists.
        if (!isPropertyDrawerEntrance() || entranceAnim == null) {
            return
        }
        // This flag is set right after the first timer is scheduled, so later calls return here
        // until something clears it.
        if (DeferredRunner.paused) {
            return
        }
        // The start listener is attached only when the timer is also set up.
        draweeController.addControllerListener(DrawerImageStartListener())
        // Stop the entrance animation after 30 seconds; runs only once per process.
        delayDisposable = Observable.just(this)
            .delay(30, TimeUnit.SECONDS)
            .compose(RxTransformers.applySchedulers())
            .`as`(AutoDisposeHelper.bind<NewLiveDrawerEntranceWidget>(this))
            .subscribe(DrawerAnimationStopper<Any>(this), RxTransformers.errorConsumer)
        DeferredRunner.paused = true
    }

    private fun isPropertyDrawerEntrance(): Boolean {
        // A missing record counts as liveType 0, which is not a property drawer entrance.
        val liveType = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.liveType ?: 0
        return liveType == 1;
    }
}
