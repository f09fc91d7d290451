/*
 * Base screen for a car-mode user profile: a header component on top and a tabbed pager of content
 * lists below, with the user's data loaded and refreshed by subclasses. A presenter delivers user
 * data and counts back through the UserListener callbacks, which rename the works and likes tabs
 * and hand counts to the list pages. `fragments` and `tabTypes` are index-aligned: the page at
 * index i has the type at index i, and every tab lookup goes through `tabTypes.indexOf`. Event-bus
 * events and network, visibility and click callbacks trigger reloads or open lists.
 * `onViewCreated` wires header, tabs, clicks and pager in a fixed order.
 */
package app.carplay.profile

import app.network.monitor.NetworkListener
import app.network.monitor.NetworkMonitorManager

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AvatarWithBorderView
import com.ss.android.ugc.aweme.carplay.common.widget.BackView
import com.ss.android.ugc.aweme.common.MobClick
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.views.RtlViewPager
import app.ads.flavor.PlatformFlavor.FeatureSwitch
import app.ads.guide.LoginHelper
import app.profile.marker.EmptyMarker
import app.car.status.setSingleClickListener
import app.feed.event.FeedEvent2
import app.client.core.car.main.base.fragment.BaseFragment
import app.feed.util.AppUtils
import app.feed.util.addPageChangeListener
import app.client.core.car.main.common.util.formatCount
import app.log2.EventLogger
import app.profile.fans.BaseAwemeListFragment
import app.profile.follow.UserProfilePresenter2
import app.profile.presenter.UserListener
import app.feed.AwemeManager
import app.client.core.car.base.component.card.FeedCardBinder
import app.client.core.car.main.profile.list.ProfilePagerAdapter
import app.profile.tab.ProfileTab
import app.executor.MainThreadExecutor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.regex.Pattern

abstract class CarPlayProfileFragment : BaseFragment(), UserListener, NetworkListener {

    /**
     * Pages of the pager, in tab order; shared with the adapter and indexed by pager position.
     */
    val fragments: ArrayList<ProfileTab> = ArrayList()
    /**
     * Type key of each page at the same index; type 0 is the works tab and type 1 the likes tab,
     * as used by the count callbacks.
     */
    val tabTypes: ArrayList<Int> = ArrayList()

    /**
     * Always 0 here, whatever tab is showing.
     */
    val selectedTab: Int get() = 0

    /**
     * Created on first use and not synchronized, so it must be reached from the main thread only;
     * it is built from the two lists above.
     */
    val pagerAdapter: ProfilePagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ProfilePagerAdapter(childFragmentManager, fragments, tabTypes)
    }

    /**
     * Last selected pager page, saved under "profile_cur_pos" and reapplied when the pager is set
     * up.
     */
    var currentPosition: Int = 0

    val isPlayEnabled = FeatureSwitch.isEnabled()

    /**
     * Subclasses supply the header, which receives the view callbacks first in `onViewCreated`.
     */
    val headerComponent: ProfileUserBase by lazy(LazyThreadSafetyMode.NONE) {
        createHeaderComponent()
    }

    // reports how long the profile page stayed visible
    val monitorComponent = SettingItem2 { paramLong: Long ->
        EventLogger.onEvent(MobClick.obtain().setEventName("stay_time")
            .setLabelName("personal_homepage")
            .setValue(presenter.user?.uid ?: "")
            .setExtValueLong(paramLong))
    }

    /**
     * Uses the default synchronized lazy, unlike the other two lazy fields.
     */
    val presenter: UserProfilePresenter2 by lazy {
        createPresenter()
    }

    override fun tabCount(): Int {
        return 1
    }

    override fun registerComponents(): SparseArray<FeedCardBinder> {
        // Keeps the base registrations and adds the header under key 1 and the stay-time monitor
        // under key 2.
        val array = super.registerComponents()
        array.append(1, headerComponent)
        array.append(2, monitorComponent)
        return array
    }

    override fun onCreate(paramBundle: Bundle?) {
        super.onCreate(paramBundle)
        // Restores the pager position before any view exists, so `setupViewPager` can reapply it.
        restoreState(paramBundle)
        // The pages reload on reconnect (onNetworkStateChanged) while the page exists.
        NetworkMonitorManager.addListener(this)
    }

    override fun onDestroy() {
        // Unregisters the listener added in `onCreate`, so the manager drops it when the fragment
        // is destroyed.
        NetworkMonitorManager.removeListener(this)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_carplay_user_profile, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView(false)
    }

    open fun restoreState(paramBundle: Bundle?) {
        if (paramBundle != null) currentPosition = paramBundle.getInt("profile_cur_pos", 0)
    }

    fun setTabTitle(tabIndex: Int, tabTitle: CharSequence) {
        // Needs the view to exist; tab indexes follow the pager pages.
        val tab = requireView().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(tabIndex)
        tab?.setText(tabTitle)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(followStatus: FollowStatus) {
        updateFollowStatus(followStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(followingsFollowersChangedEvent: EmptyMarker) {
        // Counts are reloaded 500 ms after the following/followers change event instead of at
        // once.
        MainThreadExecutor.postDelayed(Runnable {
            refreshCounts()
        }, 500)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(feedEvent: FeedEvent2) {
        // Only event type 13 is handled; other types are ignored.
        when (feedEvent.type) {
            // digg state of an aweme changed
            13 -> {
                val aweme = AwemeManager.getInstance()?.getAwemeById(feedEvent.param as String)
                // A user digg state of 1 means the aweme was just liked, so the liked count rises
                // by 1; any other state lowers it by 1.
                var delta = if (aweme!!.userDigg == 1) 1 else -1
                UserManager.inst().updateCurFavoritingCount(delta)
                updateAwemeDigg(delta, aweme)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // When the fragment is shown again, `refreshOnShow` runs after a 1000 ms delay; hiding
            // does nothing.
            MainThreadExecutor.postDelayed(Runnable {
                refreshOnShow()
            }, 1000)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("profile_cur_pos", currentPosition)
        super.onSaveInstanceState(outState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerComponent.onViewCreated(view, savedInstanceState)
        setupTabs(view)
        setupClickListeners()
        if (isPlayEnabled) setupScrollToTopOnSelect(view)
        setupViewPager()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val viewPager = requireView().findViewById<RtlViewPager>(R.id.car_play_scrollable_viewpager)
        // Forwards visibility only to the page the pager is currently showing.
        fragments[viewPager!!.getCurrentItem()].setUserVisibleHint(isVisibleToUser)
    }

    open fun refreshContent() {
        loadData()
    }

    override fun onUser(user: User?) {
        presenter.updateUser(user)
    }

    override fun onUserStatus(likeCount: Int) {
        // Callbacks that arrive after the view is gone are dropped.
        if (!isViewValid())
            return

        // The first page is always reloaded on a status update, whatever its type.
        fragments[0].refreshContent()

        val likePageIndex = tabTypes.indexOf(0)

        val fragment = fragments[likePageIndex]
        if (fragment is BaseAwemeListFragment) {
            fragment.awemeCount = likeCount
        }

        // Below 10000 the full formatted count is shown; from 10000 up it is shown in units of ten
        // thousand, e.g. 25000 becomes 2.5 in the rounded string.
        val tabTitle =
            if (likeCount < 10000) getString(
                R.string.works_count,
                formatCount(likeCount, suffix = null)
            ) else getString(R.string.rounded_works_count, likeCount / 10000f.toDouble())
        setTabTitle(likePageIndex, tabTitle)
    }

    override fun onUserCode(favoritingCount: Int) {
        // Same flow as `onUserStatus`, but for the likes tab (type 1) and without the view check
        // or page reload.
        val likePageIndex = tabTypes.indexOf(1)
        val fragment = fragments[likePageIndex]
        if (fragment is BaseAwemeListFragment) {
            fragment.awemeCount = favoritingCount
        }

        val tabTitle =
            if (favoritingCount < 10000) getString(
                R.string.like_count,
                formatCount(favoritingCount, suffix = null)
            ) else getString(R.string.rounded_like_count, favoritingCount / 10000f.toDouble())
        setTabTitle(likePageIndex, tabTitle)
    }

    override fun onUserError(e: Exception) {
    }

    override fun onUserDone() {
        val hiddenLikePageIndex = tabTypes.indexOf(1)
        val drawable =
            context?.getResources()?.getDrawable(R.drawable.ic_cell_locked)
        drawable?.setBounds(
            0, 0, drawable.intrinsicWidth,
            drawable.intrinsicHeight
        )

        val original = getString(R.string.hidden_like_count)
        // Finds the first run of text wrapped in square brackets, brackets included, in the
        // hidden-likes string.
        val pattern = Pattern.compile("(\\[)([^\\[\\]]+)(])")
        val matcher = pattern.matcher(original)
        var start = 0
        var end = 0
        // That bracketed run's range is where the lock drawable will be drawn instead of the text.
        if (matcher.find()) {
            start = matcher.start()
            end = matcher.end()
        }

        // 设置图片
        val spanBuilder = SpannableString(original)
        // The tab title is replaced only when the drawable loaded; otherwise the likes tab keeps
        // its current title.
        if (drawable != null) {
            spanBuilder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setTabTitle(hiddenLikePageIndex, spanBuilder)
        }
    }

    fun onBackClicked() {
        activity?.onBackPressed()
    }

    open fun setupViewPager() {
        // Loading starts before the adapter is attached.
        refreshContent()
        val viewPager = requireView().findViewById<RtlViewPager>(R.id.car_play_scrollable_viewpager)
        viewPager!!.adapter = pagerAdapter
        // Reopens the page chosen before a state save or recreation.
        viewPager!!.currentItem = currentPosition
        viewPager!!.addPageChangeListener {
            pageSelectedListener = {
                currentPosition = it
                if (it in fragments.indices) {
                    // Scrolls this fragment's root view back to the top on each valid page change.
                    view?.scrollTo(0, 0)
                }
            }
        }
        // Counts are requested last, after the pager is fully wired.
        refreshCounts()
    }

    open fun setupClickListeners() {
        requireView().findViewById<LinearLayout>(R.id.car_play_praise_layout)!!.setOnClickListener {
            val context = requireContext()
            // Each click handler first checks the network and stops after showing the unavailable
            // message when it is down.
            if (!AppUtils.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
                return@setOnClickListener
            }
            openLikeList()
        }

        requireView().findViewById<LinearLayout>(R.id.car_play_following_layout)!!.setSingleClickListener {
            val context = requireContext()
            if (!AppUtils.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
                return@setSingleClickListener
            }
            // Following and follower lists need a logged-in user; otherwise the login prompt is
            // shown with its follow-list entry point and log labels.
            if (UserManager.inst().isLogin){
                openFollowingList()
            } else {
                LoginHelper.showLogin(null, null,
                    this.getString(R.string.login_before_follower_and_following_list),
                    LoginHelper.LoginHost.VISIT_FOLLOW_LIST,
                    arrayOf("click_follow", "others_homepage"))
            }
        }

        requireView().findViewById<LinearLayout>(R.id.car_play_follower_layout)!!.setSingleClickListener {
            val context = requireContext()
            if (!AppUtils.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
                return@setSingleClickListener
            }
            if (UserManager.inst().isLogin){
                 openFollowerList()
            } else {
                LoginHelper.showLogin(null, null,
                    this.getString(R.string.login_before_follower_and_following_list),
                    LoginHelper.LoginHost.VISIT_FOLLOW_LIST,
                    arrayOf("click_follow", "others_homepage"))
            }
        }

        requireView().findViewById<AvatarWithBorderView>(R.id.car_play_header_image)!!.setSingleClickListener {
            val context = requireContext()
            if (!AppUtils.checkNetworkOrToast(context, context.resources.getString(R.string.network_unavailable))) {
                return@setSingleClickListener
            }
            onAvatarClicked()
        }
    }

    open fun setupTabs(view: View) {
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Tabs take their titles and selection from the scrollable view pager.
        tabLayout!!.setupWithViewPager(requireView().findViewById<RtlViewPager?>(R.id.car_play_scrollable_viewpager))
        // Keeps up to two pages on each side of the current one alive.
        requireView().findViewById<RtlViewPager>(R.id.car_play_scrollable_viewpager)!!.offscreenPageLimit = 2
        requireView().findViewById<BackView>(R.id.car_play_user_profile_back)!!.setOnClickListener {
            onBackClicked()
        }
    }

    fun getFragmentAt(index: Int): Fragment? {
        // Returns null before the fragment is attached; otherwise looks up the child fragment by
        // the tag made from the prefix and the index.
        return if (!isAdded) {
            null
        } else childFragmentManager.findFragmentByTag(FRAGMENT_TAG_PREFIX + index)
    }

    fun selectTab(tabKey: Int) {
        // `tabKey` is a tab type, mapped to its page index; unknown types give -1 and are ignored
        // by the range check.
        val tabIndex = tabTypes.indexOf(tabKey)
        val count: Int = fragments.size
        if (tabIndex >= 0 && count > tabIndex) {
            val fragment: ProfileTab? = fragments[tabIndex]
            // Marks the page as chosen by the user before the tab is selected, so the page sees
            // the flag when selection reaches it.
            fragments[tabIndex].selectedByUser = true
            if (fragment is BaseAwemeListFragment) {
                // List pages also get `selectRequested` set.
                fragment.selectRequested = true
            }
            val tab =
                requireView().findViewById<TabLayout>(R.id.tab_layout)!!
                    .getTabAt(tabIndex)
            tab?.select()
        }
    }

    open fun onAvatarClicked() {}

    abstract fun createHeaderComponent(): ProfileUserBase

    /** Whether the page shows the user header; every profile page does. */
    open fun isHeaderEnabled(): Boolean = true
    abstract fun createPresenter(): UserProfilePresenter2

    abstract fun loadData()
    abstract fun refreshOnShow()

    abstract fun openFollowingList()
    abstract fun openFollowerList()
    abstract fun openLikeList()

    abstract fun updateFollowStatus(followStatus: FollowStatus)
    abstract fun updateAwemeDigg(delta: Int, aweme: Aweme)
    abstract fun refreshCounts()

    /**
     * Added only when the feature switch is on, alongside the listener from `setupViewPager`.
     */
    open fun setupScrollToTopOnSelect(view: View) {
        val viewPager =
            requireView().findViewById<RtlViewPager>(R.id.car_play_scrollable_viewpager)
        // Like the listener in `setupViewPager` but without recording `currentPosition`.
        viewPager!!.addPageChangeListener { pageSelectedListener = {
                //always scroll to top
                if (it in fragments.indices) {
                    this@CarPlayProfileFragment.view?.scrollTo(0, 0)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        @JvmStatic
        val FRAGMENT_TAG_PREFIX = "android:switcher:" + R.id.car_play_scrollable_viewpager + ":"
    }
}
