/*
 * Hosts a tabbed drawer of feed pages inside a live room. It reads the tab list from a view model,
 * filters it by the entry source found in the tracked event parameters, and picks a starting tab
 * from channel flags, a saved scroll record and a requested tab type. Event bus subscriptions made
 * in onCreate detach or show the room controller and arm a refresh that the next list scroll
 * sends. A start-live button or icon slides in and out through animateStartLiveButton, which the
 * shared animating flag guards. On stop or loss of visibility, reportCurrentTab saves the tab and
 * scroll state into the activity-scoped view model, which onCreateView reads back when it picks
 * the starting tab.
 */
package app.feed.room

import app.prefs.LiveSettingKeys2
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bytedance.dux.tabs.DuxTabLayout
import com.bytedance.android.live.uikit.viewpager.SSViewPager
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings
import app.common.activity.BaseFragment
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.core.AppHolder
import app.core.ServiceLocator
import app.accessibility.widget.setButtonAccessibility
import app.live.feed.drawer.DrawerConfig
import app.events.EventBus
import app.prefs.LivePluginProperties
import feed.viewmodel.FeedViewModelFactory
import app.live.drawer.DrawerEntranceHelper
import app.feed.state.IndexHolder
import live.feed.model.LongValue
import app.live.drawer.listener.DrawerScrollListener
import app.live.sdk.core.feed.room.DrawerItem
import app.feed.data.FeedDataFactory
import app.feed.tab.FeedTabViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.sdk.AppContextHolder
import app.live.room2.DrawerInterceptor
import app.live.room2.RoomController
import app.live.common2.hasMatch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class DrawerFragment : BaseFragment(),DrawerScrollListener{
    var viewPager: SSViewPager? = null
    var pagerTab: DuxTabLayout? = null
    var rootView : View? = null
    var topContainer :ViewGroup? = null
    var backIcon: View? = null
    var searchIcon: View? = null
    var startLiveButton: TextView? = null

    var startLiveIcon: ImageView? = null
    var roomContext: RoomController? = null
    var pagerAdapter: TabPagerAdapter? = null
    val disposables = CompositeDisposable()
    /**
     * Set when a slide starts and cleared in that slide's end listener; while it is set, every
     * other show or hide request is dropped, so one animation can never cut into another.
     */
    var animating = false
    var feedViewModel: FeedTabViewModel? = null
    /**
     * Index into pagerAdapter.items chosen in onCreateView; onHiddenChanged and reportCurrentTab
     * use it to find the current page.
     */
    var currentPosition: Int=0
    var drawerViewModel: FeedViewModel? = null
    /**
     * Armed by a non-zero LongValue event and consumed on the next list scroll, which posts
     * LongValue(0); the zero check in the subscriber stops that post from arming the flag again.
     */
    var needsRefresh: Boolean = false
    var supportSearch = false
    /**
     * Time of the last accepted start-live click, in milliseconds; openLiveRecord compares it with
     * the clock to drop repeat clicks.
     */
    var lastClickTime:Long=0

    var disposable: Disposable? = null

    init {
        FeedCoordinator.create()
    }

    /**
     * The position argument acts as an action code here: 1 shows the start-live control and 0
     * hides it. A LIVE_DRAWER_START_LIVE_BTN_ANIM value of 0 turns this off. A button setting of 1
     * animates the text button, 2 animates the icon, and any other value does nothing.
     */
    override fun onPositionSelected(position: Int) {
        if (!DrawerConfig.isDrawerAllowed()) return

        if(LiveSettingKeys2.LIVE_FEED_TO_START_LIVE.value){
            val anim = LiveFeedSettings.LIVE_DRAWER_START_LIVE_BTN_ANIM.value
            if (anim == 0) {
                return
            }
            val btn = LiveFeedSettings.LIVE_DRAWER_START_LIVE_BTN.value
            if (btn == 1){
                animateStartLiveButton(position,startLiveButton!!)
            }else if(btn == 2){
                animateStartLiveButton(position,startLiveIcon!!)
            }
        }
    }

    /**
     * Only consumes the pending-refresh flag; the recycler and position are not used.
     */
    override fun onRecyclerScrolled(recyclerView: RecyclerView, position: Int) {
        if (needsRefresh) {
            EventBus.getInstance().post(LongValue(0))
            needsRefresh =false
        }
    }

    /**
     * A true loading flag puts the room controller into fullscreen, and false takes it out.
     */
    override fun onLoadingChanged(loading: Boolean) {
        roomContext?.setFullscreen(loading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Index 0 detaches the room controller, index 1 shows it, and other values are ignored.
        // Both subscriptions are bound to the lifecycle and are also kept in disposables, which
        // onDestroy clears.
        var dispos = EventBus.getInstance().observeMain(IndexHolder::class.java)
            .compose(RxTransformers.bindLifecycle(this))
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(
                { t ->
                    if (t is IndexHolder) {
                        if (t.index == 0) {
                            roomContext?.detach()
                        }else if(t.index == 1){
                            roomContext?.show()
                        }
                    }
                }
            )
        var dis = EventBus.getInstance().observeMain(LongValue::class.java)
            .compose(RxTransformers.bindLifecycle(this))
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(
                { t ->
                    if (t is LongValue) {
                        if(t.value!=0L){
                            this.needsRefresh = true
                        }
                    }
                }
            )
        disposables.add(dispos)
        disposables.add(dis)
        // Scoped to the activity, so every fragment of that activity gets the same FeedViewModel
        // and its scroll record. This must happen before onCreateView, which hands it to the
        // adapter and reads its record.
        activity?.let { activity ->
            drawerViewModel = ViewModelProviders.of(activity).get(FeedViewModel::class.java)
        }
        // Read here because onCreateView needs supportSearch for the search icon. A missing pull
        // type becomes an empty string, and a missing enter time reads as 0.
        arguments?.let {
            DrawerTimingTracker.stats
                .coverLoadStart = it.getLong("drawer_enter_time")
            DrawerTimingTracker.stats.setActionType(
                it.getString("pull_type") ?: "")
            supportSearch = it.getBoolean("live_drawer_support_search", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.garvinia_feed_drawer_layout, container, false)
        rootView = view
        viewPager = view.findViewById(R.id.view_pager);
        topContainer = view.findViewById(R.id.top)
        pagerTab = view.findViewById(R.id.pager_tab);
        backIcon = view.findViewById(R.id.back_icon);
        // The back icon is shown only when the fullscreen drawer setting is on.
        backIcon?.visibility =
            if (LiveSettingKeys.LIVE_DRAWER_FULL_SCREEN.value) View.VISIBLE else View.GONE

        searchIcon = view.findViewById(R.id.search_icon);
        searchIcon?.visibility = if (supportSearch) View.VISIBLE else View.GONE

        // Created before the tab list is known; items are assigned below, or later by the tab
        // subscription.
        pagerAdapter = TabPagerAdapter(childFragmentManager, roomContext, drawerViewModel,this,this)
        activity?.let { activity ->
            feedViewModel = ViewModelProviders.of(
                activity,
                FeedViewModelFactory(
                    FeedCoordinator.create(),
                    DefaultListComparator<DrawerItem>(),
                    FeedDataFactory.loginChecker()
                )
            )
                .get(FeedTabViewModel::class.java)
        }
        val eventParams = EventTracker.getInstance().getFilter(EventParams::class.java)!!.getParams()
        // A missing key and a null value both become "", so the source filter and channel checks
        // always get non-null strings.
        var enterFromMerge =
            if (eventParams.containsKey("enter_from_merge")) eventParams["enter_from_merge"] as String? else ""
        if (enterFromMerge == null) enterFromMerge = ""

        var enterMethod =
            if (eventParams.containsKey("enter_method")) eventParams["enter_method"] as String? else ""
        if (enterMethod == null) enterMethod = ""

        // A matching disable source hides the tab; otherwise a non-empty enable source must match
        val shown: (DrawerItem) -> Boolean = {
            var res = true
            if (!it.disableEnableSource.isNullOrEmpty()) {
                res =
                    !hasMatch(enterFromMerge, enterMethod, it.disableEnableSource!!)
            }
            if (res && !it.enableSource.isNullOrEmpty()) {
                res = hasMatch(enterFromMerge, enterMethod, it.enableSource!!)
            }
            res
        }
        // Null when there is no activity and so no view model; the pager then starts empty until
        // tabs arrive.
        val feedList = feedViewModel?.getFeedList()?.filter(shown)
        if (feedList != null) {
            pagerAdapter?.items = feedList
        }
        viewPager?.adapter = pagerAdapter
        // Tabs that reach the view model after the read above fill the empty pager.
        feedViewModel?.tabSubject?.filter { pagerAdapter?.items.isNullOrEmpty() }?.subscribe { tabs ->
            pagerAdapter?.items = tabs.filter(shown)
            pagerAdapter?.notifyDataSetChanged()
        }?.let { disposables.add(it) }
        pagerTab?.setTabMargin(4)
        pagerTab?.setupWithViewPager(viewPager)

        // Channel codes are compared with DrawerItem.type: 1 is the default, 2 follow, 3 city, 4
        // goods. Follow wins when the switch_follow argument or the entrance says so, and it is
        // checked before city and goods.
        var isChannel = 1
        var tabType = -1L
        var tagId = -1L
        arguments?.let {
            isChannel = if (it.getBoolean("switch_follow", false)) 2 else 1
            tabType = it.getLong("default_tab_type", -1L)
            tagId = it.getLong("tag_id", -1L)
        }
        if (DrawerEntranceHelper.isFollowChannel(enterFromMerge, enterMethod) || isChannel == 2) {
            isChannel = 2
        } else if(DrawerEntranceHelper.isCityChannel(enterFromMerge, enterMethod)) {
            isChannel = 3
        } else if (DrawerEntranceHelper.isGoodsChannel(enterFromMerge, enterMethod)) {
            isChannel = 4
        }
        // Each loop keeps its last match, and later loops override earlier ones. For example, with
        // item types [1,2,3] and channel 2, the position is 1. A scroll record naming the third
        // item's id moves it to 2. A default_tab_type of 1, when the explore config's drawerType
        // is not 1, moves it to 0. With no match at all, the position stays 0.
        var position = 0
        feedList?.forEachIndexed { idx, it ->
            if (it.type == isChannel) {
                position = idx
            }

        }
        feedList?.forEachIndexed { idx, it ->
            if (it.id == drawerViewModel?.scrollRecord?.recordTabId) {
                position = idx
            }
        }
        if (tabType != -1L && LiveConfigSettingKeys.LIVE_INTEREST_EXPLORE_CONFIG.value.drawerType != 1) {
            feedList?.forEachIndexed { idx, it ->
                if (it.type == tabType.toInt()) {
                    position = idx
                }
            }
        }
        // Copies the requested type under the tag_type key, -1 when absent, next to the tag id, so
        // both sit in this fragment's own arguments.
        arguments?.putLong("tag_type", tabType)
        arguments?.putLong("tag_id", tagId)

        // Set before the page change listener is added at the next step, so that listener is not
        // told about this first selection.
        viewPager?.currentItem = position
        currentPosition = position

        pagerTab?.setOnTabClickListener(DrawerTabSelectedListener(this))
        viewPager?.addOnPageChangeListener(DrawerPageChangeListener(this))

        // Installed only when the pager was found; onDestroy clears it again.
        viewPager?.let {
            roomContext?.setListener(
                DrawerTouchInterceptor(
                    rootView,
                    it,
                    this@DrawerFragment
                )
            )
        }
        backIcon?.setOnClickListener(DrawerCloseClickListener(this@DrawerFragment))

        //如果检测到没有登录
        if (!AppContextHolder.sdkContext.user().isLogin) {
            // A logged-out user gets the start-live feature flag forced on and event source 0. A
            // logged-in user with a non-zero button setting triggers a live permission request
            // instead.
            LiveSettingKeys2.LIVE_FEED_TO_START_LIVE.setValue(true)
            EventTracker.getInstance().setSource(0)
        } else if(LiveFeedSettings.LIVE_DRAWER_START_LIVE_BTN.value != 0 && AppContextHolder.sdkContext.user().isLogin) {
            AppContextHolder.sdkContext.user().requestLivePermission(EmptyViewFactory(this))
        }
        startLiveButton = view.findViewById(R.id.bt_start_live);
        startLiveButton?.setOnClickListener(DrawerFollowClickListener(this))

        startLiveIcon = view.findViewById(R.id.bt_start_live2);
        startLiveIcon?.setOnClickListener(DrawerRetryClickListener(this))




        // The room is attached before the initial button state is worked out below.
        roomContext?.attach()
        // Clamps the index to 0 when it runs past the list, so a stale position falls back to the
        // first tab; on an empty list the lookup below yields no item.
        val realPost = if (currentPosition >= (pagerAdapter?.items?.size ?: 0)) {0}
        else {currentPosition}
        val item = pagerAdapter?.items?.getOrNull(realPost)
        val canShow = isLiveAvailable(item)
        // An available item passes action 1, which slides the control in; otherwise action 0 hides
        // it, and that is a no-op when the control is already hidden.
        onPositionSelected(if (canShow) 1 else 0)

        setButtonAccessibility(
            searchIcon,
            ScreenUtils2.getString(R.string.garvinia_live_pk_search),
            true
        )

        return view
    }

    /**
     * Removing the interceptor stops the room controller from routing touches to the views of a
     * destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        roomContext?.setListener(null)
        if(disposable == null  || disposable !=null && !disposable?.isDisposed!!){
            disposable?.dispose()
            disposable = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes the hidden state on only to the page at currentPosition, not to the other pages.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val currentFragment = pagerAdapter?.getItem(currentPosition)
        currentFragment?.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        val item = viewPager?.currentItem ?: 0
        // The bounds check keeps get from throwing on an empty or shorter list. The orientation
        // comes from the tab's type, or 0 when the item is null.
        if (item < (pagerAdapter?.items?.size ?: 0)) {
            val f = pagerAdapter?.items?.get(item)
            roomContext?.setOrientation(f?.type ?: 0)
        }
        // Hides both controls at once with no animation; a later show request finds them not
        // visible and slides them back in.
        hideStartLiveBtn()
    }

    /**
     * Saves the tab and scroll state whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        reportCurrentTab()
    }

    /**
     * Action 0 slides the view down 100dp while fading it out, then sets it GONE. Action 1 makes
     * it VISIBLE 100dp below its place and slides and fades it back in. Each takes 300 ms. A
     * request for the state the view is already in returns early, and other action values do
     * nothing.
     */
    fun animateStartLiveButton(action: Int, view: View) {
        if(animating){
            return
        }
        val isShown = view.visibility == View.VISIBLE

        // Always 0, so a show lands at zero offset whatever translation the view had before.
        var originalTranslationY = 0f
        val nextTranslationY = ScreenUtils2.dpToPx(100f)


        when (action) {
            0 -> {
                if (!isShown){
                    return
                }
                animating = true
               // The end listener both hides the view and releases the animating flag, so the view
               // becomes GONE only after the slide finishes.
               view.animate().setDuration(300)
                    .translationY(nextTranslationY)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility=View.GONE
                            animating = false
                        }
                    }).alpha(0f).start()


            }
            1 -> {
                if (isShown){
                    return
                }
                // The flag is set before the view is moved below its place, and only this slide's
                // end listener clears it.
                animating = true
                view.visibility=View.VISIBLE
                view.translationY = nextTranslationY
               view.animate().setDuration(300)
                    .translationY(originalTranslationY)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            animating = false
                        }
                    })
                    .alpha(1f)
                    .start()
            }
        }

    }

    protected fun hideStartLiveBtn() {
        // The outcome of this check is not used; both buttons are hidden either way
        if (LiveFeedSettings.LIVE_DRAWER_START_LIVE_BTN.value != 0 && LiveSettingKeys2.LIVE_FEED_TO_START_LIVE.value) {
            DrawerConfig.isDrawerAllowed()
        }

        startLiveButton?.visibility = View.GONE
        startLiveIcon?.visibility =View.GONE

    }

    /**
     * Without the shared view model there is nowhere to save the state, so nothing is recorded.
     */
    fun reportCurrentTab() {
        if (drawerViewModel == null) {
            return
        }
        var state = FeedViewModel.ScrollRecord()
        // The tab id falls back to -1 when the position is out of range or the item is missing;
        // for example, 3 items and currentPosition 5 give -1.
        state.recordTabId = if ((pagerAdapter?.items?.size ?: 0) > currentPosition) {
            pagerAdapter?.items?.get(currentPosition)?.id ?: -1L
        } else {
            -1L
        }
        // The scroll fields come from the current page only when it is a DrawerFeedFragment.
        // Otherwise they fall back to 0 for the position and offset and -1 for the tag id.
        state.scrollPosition = (pagerAdapter?.getItem(currentPosition) as? DrawerFeedFragment)?.lastVisibleCount ?: 0

        state.scrollOffset = (pagerAdapter?.getItem(currentPosition) as? DrawerFeedFragment)?.lastScrollOffset ?: 0
        state.recordTagId = (pagerAdapter?.getItem(currentPosition) as? DrawerFeedFragment)?.tagId ?: -1L

        drawerViewModel?.scrollRecord = state
    }

    /**
     * Losing visibility saves the state the same way onStop does.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            reportCurrentTab()
        }

    }

    override fun getPageName(): String {
        return "a100.a207"
    }

    companion object {

        /**
         * Clicks closer than 3000 ms to the last accepted one are dropped. lastClickTime starts at
         * 0, so the first click always passes, and the timestamp moves only on an accepted click.
         * A logged-out user is sent to login with a callback; otherwise an openRecord schema,
         * carrying JSON source params, is handed to the host action service. Any exception in that
         * step is only printed.
         */
        @JvmStatic
        fun openLiveRecord(fragment: DrawerFragment) {
            if ((System.currentTimeMillis() - fragment.lastClickTime) > 3000) {
                EventTracker.getInstance().setSource(1)

                fragment.lastClickTime = System.currentTimeMillis()
                if (!AppContextHolder.sdkContext.user().isLogin) {
                    AppContextHolder.sdkContext.user().login(
                        fragment.activity,
                        DrawerPermissionCallback(fragment),
                        "",
                        "",
                        0,
                        "",
                        "",
                        ""
                    )
                } else run {
                    try {
                        val jb = JSONObject()
                        run { jb.put("enter_from", "more_anchor") }
                        val openRecord =
                            "sslocal://openRecord?enter_from=urge_update&tab=live&source_params=$jb"
                        // The schema is handled only while the fragment still has a context.
                        if (null != fragment.context) {
                            ServiceLocator.getService(IHostAction::class.java)
                                .handleSchema(fragment.context!!, openRecord, Bundle())
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Returns false for a null item, for a drawer that is not allowed, or for an item that
         * needs login while the user is logged out; otherwise it returns true.
         */
        fun isLiveAvailable(item: DrawerItem?): Boolean {
            return when {
                item == null -> false
                !DrawerConfig.isDrawerAllowed() -> false
                item.requiresLogin() && !ServiceLocator.getService(IUserService::class.java).user().isLogin -> false
                else -> true
            }
        }
    }

    /**
     * onInterceptTouch returns false only for a move that leaves the view, or for a rightward move
     * past the touch slop with the pager on its first page. Every other event returns true,
     * including down, up, and events that throw IllegalArgumentException.
     */
    class DrawerTouchInterceptor(
        val view: View?,
        val viewPager: ViewPager,
        baseFragment: DrawerFragment
    ) : DrawerInterceptor {
        /**
         * Raw screen coordinates of the last down event; each later move is measured from them.
         */
        var downX = 0f
        var downY = 0f
        /**
         * Read once from the scaled view configuration and compared in squared form.
         */
        var touchSlop: Int

        init {
            val viewConfiguration = ViewConfiguration.get(AppHolder.context)
            touchSlop = viewConfiguration.scaledTouchSlop
        }

        /**
         * getLocationOnScreen gives screen coordinates, which match the raw event values, and the
         * edges count as inside. For example, a view at (0,200) measured 1080x1600 accepts any y
         * from 200 to 1800.
         */
        fun isTouchInsideView(view: View?, x: Int, y: Int): Boolean {
            if (view == null) {
                return false
            }
            val location =
                IntArray(2).apply { view.getLocationOnScreen(this) }
            val left = location[0]
            val top = location[1]
            val right = left + view.measuredWidth
            val bottom = top + view.measuredHeight
            return top <= y && bottom >= y && x >= left && x <= right
        }

        override fun onInterceptTouch(event: MotionEvent): Boolean {
            try {
                val rawX = event.rawX
                val rawY = event.rawY
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        this.downX = rawX
                        this.downY = rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (!isTouchInsideView(view, rawX.toInt(), rawY.toInt())) {
                            return false
                        }

                        // Any leftward move returns true, whatever its length.
                        if (rawX < downX) {
                            return true
                        }

                        // Only a real swipe on the first page is left to the drawer
                        val dx = Math.abs(rawX - downX)
                        val dy = Math.abs(rawY - downY)
                        // The squared distance is checked against the squared slop. With a slop of
                        // 8 the limit is 64, so dx 5 and dy 5 give 50 and still count as a tap.
                        if (dx * dx + dy * dy <= (touchSlop * touchSlop).toFloat()) {
                            return true
                        }

                        if (viewPager.currentItem != 0) {
                            return true;
                        }

                        return false

                    }
                }
            } catch (e: java.lang.IllegalArgumentException) {
                e.printStackTrace()
            }

            return true
        }
    }
}
