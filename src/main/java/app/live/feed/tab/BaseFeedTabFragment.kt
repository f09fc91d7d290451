/*
 * Base fragment for live feed tabs that builds each tab's view model and data presenter, and
 * manages the "start live" entry points. onCreate sets up the data router, view model and
 * presenter from the subclass's data params. onCreateView inflates the subclass layout and wires
 * the floating icon, two button variants and the list scroll listener. Those listeners call back
 * into onStartLiveClicked and onScrollDirectionChanged. onResume places or hides the icon from
 * remote settings, so the views must already exist from onCreateView. Clicks are debounced, and
 * the debounce clock is cleared when the fragment stops or is hidden.
 */
package app.live.feed.tab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.paging.cache.ExtraCache
import app.paging.cache.DataCache
import app.common.activity.BaseFragment
import app.common.util.ResUtil
import app.feed.model.FeedPageInfo
import app.core.ServiceLocator
import app.feed.room.DefaultListComparator
import app.feed.room.FeedDataManager
import app.feed.room.FeedDataParams
import app.live.sdk.core.feed.room.DrawerItem
import app.feed.room.data.FeedDataKey
import feed.viewmodel.FeedViewModelFactory
import app.feed.room.FeedCoordinator
import app.feed.data.FeedDataFactory
import app.live.feed.data.FeedDataStore
import app.live.feed.data.FeedRemoteSource
import feed.repository.FeedRepositoryRegistry
import feed.repository.FeedRouter
import app.feed.tab.FeedTabViewModel
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.live.stats.EventTracker
import app.live.sdk.AppContextHolder
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livehostapi.platform.IHostUser
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings

/**
 * 直播Tab共用的基类
 */
abstract class BaseFeedTabFragment : BaseFragment() {
    private lateinit var mFeedTabViewModel: FeedTabViewModel
    private lateinit var mFeedDataManager: FeedDataManager
    private lateinit var mTabVMFactory: FeedViewModelFactory
    /**
     * Set in onCreate by getFeedPresenter, after mFeedDataManager, which the presenter receives.
     */
    private var mFeedPresenter: app.feed.viewmodel.FeedViewModelFactory? = null
    /**
     * Passed into the FeedRouter that becomes mFeedDataManager.
     */
    private val dataListener = FeedRepositoryRegistry()

    private var mStartLiveIconView: ImageView? = null
    private var mStartLiveButton: TextView? = null
    private var mStartLiveButton2: ImageView? = null
    private var mRootView: View? = null
    /**
     * Time of the last accepted start-live click; 0 lets the next click pass at once.
     */
    private var lastStartLiveClickTime: Long = 0
    /**
     * One flag shared by all three views, so only one show or hide animation runs at a time.
     */
    private var mStartLiveAnimating = false
    /**
     * Last applied icon position; -1 makes the first onResume apply the setting unless the setting
     * is also -1.
     */
    private var mStartLiveIconPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before getFeedPresenter below, which passes mFeedDataManager to the presenter
        // factory.
        mFeedDataManager = FeedRouter(dataListener)
        mTabVMFactory = getTabViewModelFactory()
        // ViewModelProviders returns this fragment's existing view model if there is one, so the
        // factory is used only when the view model is first created.
        mFeedTabViewModel = ViewModelProviders.of(this, mTabVMFactory)
            .get(FeedTabViewModel::class.java)
        // Calls the abstract getFeedDataParams, so subclasses must be able to answer it in
        // onCreate.
        mFeedPresenter = getFeedPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(getLayoutResId(), container, false)
        initStartLiveButton()
        return mRootView
    }

    override fun onResume() {
        super.onResume()
        onFeedVisible()
        // Relies on mStartLiveIconView having been set in onCreateView; the method dereferences it
        // with !!.
        updateStartlivePosition()
        updateStartLiveViews()
    }

    override fun onStop() {
        super.onStop()
        // Clears the debounce so the first click after returning is not swallowed.
        resetLastClickTime()
    }

    /**
     * 初始化“开始直播相关”的各种view和它们的状态，一次性
     */
    private fun initStartLiveButton() {
        val feedStartLiveImageView: ImageView? = mRootView?.findViewById<ImageView>(R.id.garvinia_feed_start_live)
        mStartLiveIconView = feedStartLiveImageView
        feedStartLiveImageView?.setOnClickListener(StartLiveClickListener(this))
        val user: IHostUser = AppContextHolder.sdkContext.user()
        // A logged-in user with the button enabled triggers a live permission request. A
        // logged-out user instead has the feed-to-start-live flag forced true and the tracking
        // source set to 0.
        if (user.isLogin()) {
            if (isStartLiveButtonEnabled()) {
                val user1: IHostUser = AppContextHolder.sdkContext.user()
                if (user1.isLogin()) {
                    AppContextHolder.sdkContext.user().requestLivePermission(LivePermissionCallback(this))
                }
            }
        } else {
            LiveSettingKeys2.LIVE_FEED_TO_START_LIVE.value = true
            EventTracker.getInstance().setSource(0)
        }

        mStartLiveButton = mRootView?.findViewById<TextView>(R.id.bt_start_live)
        mStartLiveButton?.setOnClickListener(TextStartLiveClickListener(this))

        mStartLiveButton2 = mRootView?.findViewById<ImageView>(R.id.bt_start_live2)
        mStartLiveButton2?.setOnClickListener(StartLiveButtonClickListener(this))

        val feedList: RecyclerView? = mRootView?.findViewById<RecyclerView>(R.id.list)
        feedList?.addOnScrollListener(FeedScrollListener(this))
        // Applies the button visibility once the button views have been looked up.
        updateStartLiveViews()
    }

    /**
     * 根据远程开关，动态调整“开始直播”按钮出现的位置
     */
    private fun updateStartlivePosition() {
        //开始直播按钮的相关展位是否有改变根据配置动态调整
        val position: Int? = LiveFeedSettings.START_LIVE_ICON_POSITION.value
        // Re-applies only when the setting is missing, has changed since the last resume, or
        // disables the icon. With the icon enabled and the position unchanged, nothing is touched.
        if (position == null || mStartLiveIconPosition != position || !isStartLiveIconEnabled()) {
            mStartLiveIconPosition = LiveFeedSettings.START_LIVE_ICON_POSITION.value
            if (isStartLiveIconEnabled()) {
                mStartLiveIconView!!.visibility = View.VISIBLE
                val layoutParams: FrameLayout.LayoutParams =
                    mStartLiveIconView!!.layoutParams as FrameLayout.LayoutParams
                // Example: 1 puts the icon at bottom start and 3 at bottom end. Any other nonzero
                // value, including 2, centres it at the bottom. A value of 0 makes
                // isStartLiveIconEnabled false, so the icon is hidden instead.
                when (LiveFeedSettings.START_LIVE_ICON_POSITION.value) {
                    1 -> layoutParams.gravity = Gravity.START or Gravity.BOTTOM
                    3 -> layoutParams.gravity = Gravity.END or Gravity.BOTTOM
                    2 -> layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                    else -> layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                }
            } else {
                mStartLiveIconView!!.visibility = View.GONE
            }
        }
    }

    /**
     * 触发开播按钮点击，进行开播
     */
    internal fun onStartLiveClicked() {
        // Clicks less than 3000 ms apart are dropped. Example: a click at t=10000 is accepted, one
        // at t=12000 is ignored, and one at t=13001 passes.
        if (System.currentTimeMillis() - lastStartLiveClickTime > 3000) {
            EventTracker.getInstance().setSource(1)
            lastStartLiveClickTime = System.currentTimeMillis()
            val user: IHostUser = AppContextHolder.sdkContext.user()
            if (!user.isLogin()) {
                // 跳转登录，登录成功后自动打开 Start Live
                AppContextHolder.sdkContext.user().login(activity, UserPermissionCallback(this), "", "", 0, "", "", "")
            } else {
                // Only reached by a logged-in user; logged-out users go through login with
                // UserPermissionCallback instead.
                doStartLive()
            }
        }
    }

    /**
     * 实际进行开播
     */
    private fun doStartLive() {
        try {
            // The JSON is embedded in the scheme's source_params query as written, without
            // encoding.
            val value = """{"enter_from":"more_anchor"}"""
            val scheme =
                "sslocal://openRecord?enter_from=urge_update&tab=live&source_params=$value"
            // Skipped when the fragment is detached. Any exception from the host action service is
            // printed and swallowed, so a failed open leaves the screen unchanged.
            if (null != context) {
                ServiceLocator.getService(IHostAction::class.java)
                    .handleSchema(context, scheme, Bundle())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 供滑动监听调用：根据滑动方向展示或隐藏当前启用的开播按钮
     *
     * @param direction 0 隐藏，1 展示
     */
    internal fun onScrollDirectionChanged(direction: Int) {
        // The floating icon takes priority. The drawer buttons animate only when the icon is
        // disabled, the feed-to-start-live flag is set, and the animation setting is not 0 (null
        // counts as on).
        if (isStartLiveIconEnabled()) {
            animateStartLiveView(direction, mStartLiveIconView)
        } else if (LiveSettingKeys2.LIVE_FEED_TO_START_LIVE.value) {
            val animEnabled: Int? = LiveFeedSettings.LIVE_DRAWER_START_LIVE_BTN_ANIM.value
            if (animEnabled != 0 && isStartLiveButtonEnabled()) {
                val buttonStyle: Int? = LiveFeedSettings.LIVE_DRAWER_START_LIVE_BTN.value
                // Style 1 animates the text button and style 2 the image button; other styles get
                // no animation.
                if (buttonStyle == 1) {
                    animateStartLiveView(direction, mStartLiveButton)
                } else {
                    val buttonStyle2: Int? = LiveFeedSettings.LIVE_DRAWER_START_LIVE_BTN.value
                    if (buttonStyle2 == 2) {
                        animateStartLiveView(direction, mStartLiveButton2)
                    }
                }
            }
        }
    }

    open fun resetLastClickTime() {
        lastStartLiveClickTime = 0
    }

    fun updateStartLiveViews() {
        // Hides both buttons unless the button setting is enabled and the feed-to-start-live flag
        // is set. When shown, style 1 shows the text button. Any other value, including null,
        // shows the image button.
        if (isStartLiveButtonEnabled() && LiveSettingKeys2.LIVE_FEED_TO_START_LIVE.value) {
            val buttonStyle: Int? = LiveFeedSettings.LIVE_DRAWER_START_LIVE_BTN.value
            if (buttonStyle != 1) {
                mStartLiveButton2?.visibility = View.VISIBLE
                mStartLiveButton?.visibility = View.GONE
                return
            }
            mStartLiveButton?.visibility = View.VISIBLE
            mStartLiveButton2?.visibility = View.GONE
            return
        }
        mStartLiveButton?.visibility = View.GONE
        mStartLiveButton2?.visibility = View.GONE
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hiding the tab resets the debounce; showing it calls the onFeedVisible hook.
        if (!isVisibleToUser) {
            resetLastClickTime()
        } else {
            onFeedVisible()
        }
    }

    fun getFeedTabViewModel(): FeedTabViewModel {
        return mFeedTabViewModel
    }

    /**
     * 用于展示/或隐藏开播按钮
     *
     * @param userOrientation 0 隐藏，1 展示
     */
    fun animateStartLiveView(userOrientation: Int, targetView: View?) {
        if (mStartLiveAnimating) {
            return
        }
        // Despite its name, show records whether the view is visible now: hide requests on a
        // hidden or null view return early, and so do show requests on a visible one.
        val show = targetView != null && targetView.visibility == View.VISIBLE
        // Both directions slide by 100 dp over 300 ms. Direction values other than 0 and 1 do
        // nothing.
        val offset: Float = ResUtil.dpToPxInt(100).toFloat()
        when (userOrientation) {
            0 -> {
                if (!show) {
                    return
                }
                mStartLiveAnimating = true
                targetView?.animate()
                    ?.setDuration(300)
                    ?.translationY(offset)
                    ?.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Visibility becomes GONE only after the slide and fade finish, and
                            // only then can another animation start.
                            targetView?.visibility = View.GONE
                            mStartLiveAnimating = false
                        }
                    })
                    ?.alpha(0f)?.start()
            }
            1 -> {
                if (show) {
                    return
                }
                mStartLiveAnimating = true
                // The view is made visible and moved 100 dp down first, so it slides up from below
                // while fading in.
                targetView?.visibility = View.VISIBLE
                targetView?.translationY = offset
                targetView?.animate()
                    ?.setDuration(300)
                    ?.translationY(0f)
                    ?.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            mStartLiveAnimating = false
                        }
                    })
                    ?.alpha(1f)?.start()
            }
        }
    }

    /**
     * 根据Settings判断是否开启“直播”按钮
     *
     * @return true 表示需要展示“直播”按钮
     */
    open fun isStartLiveButtonEnabled(): Boolean {
        val value: Int? = LiveFeedSettings.LIVE_DRAWER_START_LIVE_BTN.value
        // Only an explicit 0 disables the button; a missing setting counts as enabled.
        return value == null || value != 0
    }

    /**
     * 根据Settings判断是否开启“+”按钮
     *
     * @return true 表示需要展示“+”按钮
     */
    open fun isStartLiveIconEnabled(): Boolean {
        val value: Int? = LiveFeedSettings.START_LIVE_ICON_POSITION.value
        // Same rule as the button: only a position of 0 hides the "+" icon.
        return value == null || value != 0
    }

    /**
     * 如果用户对当前页面可见
     */
    open fun onFeedVisible() {
    }

    private fun getTabViewModelFactory(): FeedViewModelFactory {
        // A fresh coordinator, a default list comparator and a login checker are passed to the tab
        // view model factory.
        return FeedViewModelFactory(
            FeedCoordinator.create(),
            DefaultListComparator<DrawerItem>(),
            FeedDataFactory.loginChecker()
        )
    }

    abstract fun getLayoutResId(): Int

    open fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclass hook, run after the base class has torn down the view.
        onViewDestroyed()
    }

    private var dataKey: FeedDataKey? = null
    private var dataKeyStale = true

    fun getDataKey(): FeedDataKey {
        // The first call builds the key and sets the flag to true. After that both tests fail, so
        // later calls return the same cached key.
        if (dataKey == null || !dataKeyStale) {
            dataKey = getFeedDataKey()
            dataKeyStale = true
        }
        return dataKey!!
    }

    private fun getFeedDataKey(): FeedDataKey {
        // The key combines the subtitle, tracking tag and last id of the subclass's data params.
        return FeedDataKey.create(
            getFeedDataParams().getSubtitle(),
            getFeedDataParams().getTrackingTag(),
            getFeedDataParams().getLastId()
        )
    }

    // 每个Fragment代表一个Tab，通过getFeedDataParams为它绑定一组数据
    abstract fun getFeedDataParams(): FeedDataParams

    private fun getFeedPresenter(): app.feed.viewmodel.FeedViewModelFactory {
        val remoteSource = FeedRemoteSource()
        // Each presenter gets its own data store, keyed by this tab's data key, with new empty
        // item and page-info caches.
        val dataStore = FeedDataStore(
            getDataKey(),
            DataCache<FeedDataKey, FeedItem>(),
            ExtraCache<FeedDataKey, FeedPageInfo>()
        )
        // The presenter factory also gets the shared router and the local tab list from a newly
        // created coordinator.
        return app.feed.viewmodel.FeedViewModelFactory(
            remoteSource, dataStore, getFeedDataParams(), mFeedDataManager,
            FeedCoordinator.create().getLocalTabs()
        )
    }

}
