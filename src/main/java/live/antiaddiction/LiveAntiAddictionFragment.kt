/*
 * Shows the live-room anti-addiction notice as a feed page and tracks how long it stays on screen.
 * When the page becomes visible, onShow hides the back-to-room widget, starts the media view,
 * locks the pager and reports show and status events through the shared LiveAntiAddictionManager.
 * onStart and onStop add the visible intervals into accumulatedStayTime, and onDestroyView reports
 * that total before restoring the widget, the pager and the manager's showing flag. When
 * addictionStatus is 3, back presses are consumed, and a second press within two seconds finishes
 * all activities.
 */
package live.antiaddiction

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import app.live.sdk.AppContextHolder
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.live.explore.tab.BaseExploreFragment
import app.live.model3.VoiceLiveTheme
import app.live.room3.LiveServiceProvider
import app.live.stats.EventTracker
import app.player.config.PlayerConfig2
import app.player.listener.SettingItem2
import app.player.listener.CompositePlayerListener
import app.config.fragment.BackHandler
import app.player.listener.VideoContextListener
import app.video.model.VideoSource
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.antiaddiction.view.VideoPinchViewContainer
import com.bytedance.common.utility.UIUtils
import com.bytedance.lighten.loader.SmartImageView
import com.ss.android.videoshop.context.VideoContext
import com.ss.android.videoshop.mediaview.SimpleMediaView
import com.ss.ttvideoengine.utils.Error
import app.countdown.view.CountdownController

/**
 * 直播间防沉迷 fragment
 */
class LiveAntiAddictionFragment : BaseExploreFragment(), BackHandler {
    companion object {
        @JvmStatic
        fun newInstance(feedItem: FeedItem?): LiveAntiAddictionFragment {
            // A null feedItem gives a fragment whose feedItem field stays null, the same as
            // constructing it directly.
            return if (feedItem != null) LiveAntiAddictionFragment().apply {
                this.feedItem = feedItem
            } else {
                LiveAntiAddictionFragment()
            }
        }
    }

    override fun onFeedbackEvent(theme: VoiceLiveTheme) {
    }

    private val TAG = "LiveAntiAddiction"
    /**
     * Taken from the shared manager instance, so isShowing and pager scrolling set here are seen
     * by every user of that manager.
     */
    private var manager: LiveAntiAddictionManager? = LiveAntiAddictionManager.getInstance()
    private var stateHolder: AntiAddictionStateHolder? = null
    private var mediaView: SimpleMediaView? = null
    private var playerContainer: VideoPinchViewContainer? = null
    private var rootView: View? = null
    private var coverImage: SmartImageView? = null
    private var noNetworkCoverImage: SmartImageView? = null     //无网络样式
    private var blurCoverImage: SmartImageView? = null
    private var extraContainer: ViewGroup? = null
    private var playerPlaceholder: View? = null     //隐藏直播间占位view
    var overlayController: CountdownController? = null                           //倒计时控制
    private var backToPreRoomView: View? = null       //返回直播间按钮
    /**
     * Set only when onShow itself hid a visible widget, so onDestroyView restores the widget only
     * in that case.
     */
    private var backToPreRoomHidden: Boolean = false  //防沉迷弹窗显示隐藏直播间双tap widget的状态
    /**
     * True from the first back press until exitHandler clears it two seconds later; a back press
     * while it is true exits the app.
     */
    private var exitPending: Boolean = false
    /**
     * Zero means no visible interval is open, and onStop then adds nothing.
     */
    private var showStartTime: Long = 0               //弹窗displayed时间 (从onstart到onstop算作)
    private var accumulatedStayTime: Long = 0        //累计displayed时间
    private var addictionStatus: Int = 0
    private var feedItem: FeedItem? = null
    /**
     * Any message clears exitPending. The refresh runnable posted in onShow runs as a callback and
     * does not reach handleMessage.
     */
    private val exitHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            exitPending = false
        }
    }
    private val gradientBackground = GradientDrawable()
    private val colorEvaluator = ArgbEvaluator()
    private val transparentColor: Int = Color.parseColor("#00ffffff")
    private val semiWhiteColor: Int = Color.parseColor("#CCffffff")

    private var isFirstOpen = true
    private var lastEnterFrom = -1
    private var lastEnterMethod = -1
    private var lastActionType = -1
    private var lastNoticeType = -1

    //防沉迷弹窗view size
    private var dp1Px = 0f
    private var dp6Px = 0f
    private var dp200Px = 0f
    private var dp270Px = 0f
    private var coverAlpha = 0.5f


    private var mediaHolder: AntiAddictionPatchHolder? = null


    /**
     * Returns true only for status 3, so other statuses fall through to normal back handling. For
     * example, a press at 0 ms shows the toast and arms the 2000 ms reset, a press at 1500 ms
     * finishes all activities, and a press at 2500 ms only shows the toast again.
     */
    override fun onBackPressed(): Boolean {
        var handled = false
        if (addictionStatus == 3) {
            if (!exitPending) {
                val appContext: Context? = AppContextHolder.context
                if (appContext != null && !TextUtils.isEmpty("再按一次退出")) {
                    val toast: Toast? = Toast.makeText(appContext, "再按一次退出", Toast.LENGTH_SHORT)
                    if (toast != null) {
                        toast.setGravity(Gravity.CENTER, 0, 0)
                        toast.show()
                    }
                }
                exitPending = true
                exitHandler.sendEmptyMessageDelayed(0, 2000)
            } else {
                ServiceLocator.getService(IHostBusiness::class.java).finishAllActivities()
            }
            handled = true
        }
        return handled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VideoContext.getVideoContext(context)?.registerLifeCycleVideoHandler(
            lifecycle,
            VideoContextListener.EmptyVideoContextListener()
        )
    }

    /**
     * Returns no view when there is no context, and the dp sizes are then left at 0. mediaView is
     * built before inflating because onViewCreated adds it to the player container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "LiveAntiAddictionFragment onCreateView")
        context?.let {
            dp1Px = UIUtils.dip2Px(it, 1f)
            dp6Px = UIUtils.dip2Px(it, 6f)
            dp200Px = UIUtils.dip2Px(it, 200f)
            dp270Px = UIUtils.dip2Px(it, 270f)
            stateHolder = null
            mediaHolder = null
            preparePlayer()
            rootView = inflater.inflate(R.layout.garvinia_anti_addiction_fragment_layout, container, false)
            return rootView
        }
        return null
    }

    override fun onDestroyView() {
        Log.d(TAG, "LiveAntiAddictionFragment onDestroyView")
        super.onDestroyView()
        // The report is sent only while the manager still marks the notice as showing, which is
        // why isShowing is cleared afterwards. onStop runs before this, so the last visible
        // interval is already in accumulatedStayTime.
        manager?.apply {
            if (isShowing) {
                reportLeaveAddictionNoticeStayTime()
                reportAddictionStatus(false, addictionStatus == 3)
            }
        }
        VideoContext.getVideoContext(context)?.run {
            unregisterVideoPlayListener(playerListener)
            unregisterLifeCycleVideoHandler(this@LiveAntiAddictionFragment.lifecycle)
            release()
        }
        // These values return to their first-open state so that a recreated view starts clean.
        lastEnterFrom = -1
        lastEnterMethod = -1
        lastActionType = -1
        lastNoticeType = -1
        isFirstOpen = true
        manager?.isShowing = false
        manager?.setViewPagerScrollable(true)
        if (backToPreRoomHidden) UIUtils.setViewVisibility(backToPreRoomView, View.VISIBLE)
        backToPreRoomHidden = false
        playerContainer?.setOnClickListener(null)
        // Drops any pending exit reset and the delayed refresh runnable, so neither runs after the
        // view is gone.
        exitHandler.removeCallbacksAndMessages(null)
        resetState()
    }

    private fun reportLeaveAddictionNoticeStayTime() {
        // Maps the status to the reported notice type: statuses 1 and 2 report 2, status 3 reports
        // 1, and anything else reports 0.
        val noticeType = when (addictionStatus) {
            1, 2 -> 2
            3 -> 1
            else -> 0
        }
        val params = LinkedHashMap<String, String>()
        params["enter_from_merge"] = ""
        params["enter_method"] = ""
        params["action_type"] = ""
        params["addiction_notice_type"] = noticeType.toString()
        params["duration"] = accumulatedStayTime.toString()
        EventTracker.getInstance().sendLog("livesdk_anti_addiction_notice_stay_time", params)
        val hostBusiness = ServiceLocator.getService(IHostBusiness::class.java)
        val recordId = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.getRecordId()
        // A missing live service or record gives an empty record id instead of skipping the
        // report.
        hostBusiness.reportAntiAddictionStayTime(accumulatedStayTime, recordId ?: "", noticeType)
    }

    override fun onStart() {
        Log.d(TAG, "LiveAntiAddictionFragment onStart")
        super.onStart()
        manager?.apply {
            // Resumes timing only while the notice is showing; otherwise showStartTime stays 0.
            if (isShowing) showStartTime = System.currentTimeMillis()
        }
    }

    override fun onStop() {
        Log.d(TAG, "LiveAntiAddictionFragment onStop")
        super.onStop()
        // If onStart did not set showStartTime because the notice was not showing, it is still 0
        // here and nothing is added. Example: start 1000, stop 4000 adds 3000 ms.
        if (showStartTime != 0L) accumulatedStayTime += (System.currentTimeMillis() - showStartTime)
        showStartTime = 0
    }

    override fun resetState() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        extraContainer = rootView?.findViewById(R.id.extra_container_anti_addiction)
        // The container is emptied when it already holds children, so the countdown overlay is
        // attached to a fresh container.
        if (extraContainer == null || extraContainer?.childCount != 0) {
            extraContainer?.removeAllViewsInLayout()
        }
        overlayController?.let {
            extraContainer?.let { extraContainer -> it.attachTo(extraContainer) }
        }
        playerContainer = rootView?.findViewById(R.id.player_view_container)
        coverImage = rootView?.findViewById(R.id.cover_anti_addiction)
        noNetworkCoverImage = rootView?.findViewById(R.id.cover_anti_addiction_no_network)
        blurCoverImage = rootView?.findViewById(R.id.cover_blur_anti_addiction)
        playerPlaceholder = rootView?.findViewById(R.id.anti_addiction_player_placeholder)
        // The widget is searched for in the view tree two levels above this fragment's root, not
        // inside this fragment's own layout.
        backToPreRoomView = (rootView?.parent?.parent as View).findViewById(R.id.back_to_pre_room_widget_v2)
        playerContainer?.addView(mediaView)
        loadCoverImage()
        //hide countdown view
        overlayController?.hide()
        Log.d(TAG, "LiveAntiAddictionFragment onViewCreated")
    }

    private fun loadCoverImage() {
        Log.d(TAG, "LiveAntiAddictionFragment loadCoverImage")
        // Removing the view first keeps repeated calls from adding it twice. Adding it after
        // mediaView places it above the video in the FrameLayout's drawing order.
        playerContainer?.removeView(coverImage)
        playerContainer?.addView(
            coverImage,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        coverImage?.visibility = View.VISIBLE
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the change to visible is handled here; hiding is not signalled.
        if (isVisibleToUser) {
            onShow()
        }
    }

    override fun onShow() {
        Log.d(TAG, "LiveAntiAddictionFragment onShow")

        // Starts a new stay period by discarding any time counted in an earlier show.
        showStartTime = System.currentTimeMillis()
        accumulatedStayTime = 0

        if (backToPreRoomView?.visibility == View.VISIBLE) {
            UIUtils.setViewVisibility(backToPreRoomView, View.GONE)
            backToPreRoomHidden = true
        }

        manager?.isShowing = true
        mediaView?.start()
        playerContainer?.setOnClickListener(null)
        coverImage?.setOnClickListener(null)
        // The runnable goes through exitHandler, so onDestroyView's removeCallbacksAndMessages
        // also cancels it.
        exitHandler.postDelayed(DelayedRefreshRunnable(this), 1000)
        reportShowEvent()   //曝光

        //滑屏禁用
        manager?.setViewPagerScrollable(false)

        manager?.markRemindEventShown(null, null)

        //上报防沉迷状态
        manager?.reportAddictionStatus(true, addictionStatus == 3)
    }

    private fun reportShowEvent() {
        val params = LinkedHashMap<String, String>()
        params["enter_from_merge"] = ""
        params["enter_method"] = ""
        params["action_type"] = ""
        params["notice_type"] = ""
        EventTracker.getInstance().sendLog("livesdk_anti_addiction_notice_show", params)
    }

    override fun onHide() {
    }

    private fun preparePlayer() {
        Log.d(TAG, "LiveAntiAddictionFragment preparePlayer")
        mediaView = SimpleMediaView(context, null)
        // The built config is not kept or passed to mediaView.
        PlayerConfig2.Builder().run {
            playerType = 2
            enableSurface = true
            build()
        }
    }

    private val playerListener: CompositePlayerListener.EmptyPlayerListener = object : CompositePlayerListener.EmptyPlayerListener() {
        // Any playback failure only shows a weak-network toast; playback is not retried.
        override fun onPlayerFailure(controller: SettingItem2, source: VideoSource, error: Error) {
            ToastUtils.showToast("网络不给力")
        }

        override fun onPlayerCompletion(controller: SettingItem2, source: VideoSource) {
            onVideoReady()
        }
    }

    private fun onVideoReady() {}
}
