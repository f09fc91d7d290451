/*
 * Hosts the car-mode feed as a swipeable pager whose pages and tab strip are both built from
 * TeenTabs.tabDataList2 when the view is created. onCreateView inflates the layout, then
 * initFragments fills the page list and initTabAndPager wires the adapter, tab strip and page
 * listeners; the order matters because the adapter is handed the already-filled fragments list.
 * The adapter records which page the pager shows, and getCurrentFeedFragment, setUserVisibleHint
 * and onRedirect all act on that page. Voice events arriving through EventBus switch tabs by tab
 * def, but only while this fragment's own visible hint is true.
 */
package app.carplay.feedchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.common.widget.CarplayTabLayout
import com.ss.android.ugc.aweme.common.widget.FlippableViewPager
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment
import com.ss.android.ugc.aweme.legoImp.inflate.FeedChangeFragmentInflate
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedChangeFragmentInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.ViewPoolInflate
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.setting.type.CarplayTabInfo
import app.ads.guide.LoginHelper
import app.clicks.feed.HomepageEnterEvents
import app.event4.EventSnapshot
import app.event4.VoiceEvent
import app.feed.lifecycle.FeedSurfaceOpt
import app.feed.panel.RecommendFeedPanel
import app.feed.skylight.handler.BaseFeedFragment
import app.feed.skylight.handler.FeedTeenFragment
import app.feed.skylight.handler.FollowFeedFragment
import app.feed.skylight.handler.RecommendFeedFragment
import app.flavor.LegoRegistry
import app.carplay.fragment.BaseCarPlayFragment
import app.screening.tab.TheaterFeedFragment
import app.theater.tabs.TheaterTabVoiceEvent
import app.teen.mode.TeenMode
import app.teen.mode.TeenTabs
import app.ui.TabLayoutPageListener
import app.ui.lazypager.LazyFragmentAdapter
import teen.feed.panel.TeenFeedFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * Pager of feed tabs built from TeenTabs.tabDataList2; the fragment list and tabInfos
 * share indices, so a tab def with no matching branch in initFragments shifts every later position
 * out of step.
 */
class CarPlayFeedChangeFragment : BaseCarPlayFragment(), UserManager.LoginSuccessListener {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null


        /**
         * Static entry point to the private getTabDef2, used by onResume to report the tab under
         * the pager's current item.
         */
        @JvmStatic
        fun getTabDefOf(feedChangeFragment: CarPlayFeedChangeFragment, position: Int): String {
            return feedChangeFragment.getTabDef2(position)
        }
    }

    private val logTag = "CarPlayFeedChangeFragment"

    private lateinit var mainView: View
    private lateinit var viewPager: FlippableViewPager

    val fragments: MutableList<Fragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()
    var hasLoggedInOnce = false
    /**
     * Stays 1 when no tab info is marked default; otherwise initFragments overwrites it.
     */
    var defaultTabIndex = 1

    lateinit var tabStrip: CarplayTabLayout
    private lateinit var adapter: FeedPagerAdapter

    private var tabInfos = ArrayList<CarplayTabInfo>()

    fun getFeedType(): Int {
        return 1
    }

    override fun onCarPlayDestroy() {

    }

    /**
     * Moves the shown page to its next item only when that page is a BaseFeedListFragment; any
     * other page type, or no primary page yet, leaves it unchanged.
     */
    override fun onRedirect() {
        val fragment = getCurrentFeedFragment()
        if (fragment is BaseFeedListFragment<*, *>) {
            fragment.scrollToNext(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ViewPoolUtils.isAsyncInflate picks which registered inflate service supplies the view;
        // both branches load the same fragment_car_play_feed_change layout.
        mainView = if (ViewPoolUtils.isAsyncInflate()) {
            (LegoRegistry.ServiceLocator.getService<FeedChangeFragmentInflate2>(
                FeedChangeFragmentInflate2::class.java
            ) as ViewPoolInflate).getView(
                requireContext(),
                R.layout.fragment_car_play_feed_change
            )
        } else {
            (LegoRegistry.ServiceLocator.getService<FeedChangeFragmentInflate>(
                FeedChangeFragmentInflate::class.java
            ) as FeedChangeFragmentInflate).getView(
                requireContext(), AwemeApplication.getInstance().getCustomResource("fragment_car_play_feed_change")
            )
        }
        // initFragments must run before initTabAndPager, since the adapter is built around the
        // fragments list and its count comes from that list's size.
        initFragments()

        initTabAndPager()
        return mainView
    }

    private fun initFragments() {
        // tabInfos is replaced on every call, but the pages are not, so positions only line up if
        // the tab data keeps the same order between view creations.
        tabInfos = TeenTabs.tabDataList2
        // The pages are built once per fragment: on a recreated view the child fragment manager
        // still holds the earlier pages and the pager shows those again.
        if (fragments.isEmpty()) tabInfos.forEach { tabDataInfo ->
            when (tabDataInfo.tabDef) {
                "recommend" -> {
                    // The recommend tab passes feed type 0 and requests the surface view type only
                    // when FeedSurfaceOpt is enabled; the cast of panel to RecommendFeedPanel
                    // throws if the panel is of another type.
                    val recommendFragment = RecommendFeedFragment()
                    val bundle = Bundle()
                    bundle.putInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 0)
                    bundle.putString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "homepage_hot")
                    if (FeedSurfaceOpt.isEnabled) {
                        bundle.putBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE", true)
                    }
                    recommendFragment.arguments = bundle
                    Logger.i("player_mob", RecommendFeedFragment::class.java.simpleName + " code boot, register observer")
                    (recommendFragment.panel as RecommendFeedPanel).registerPlayerObserver()
                    fragments.add(recommendFragment)
                }
                "follow" -> fragments.add(FollowFeedFragment())
                "nearby" -> {
                    val bundle = Bundle()
                    bundle.putInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 7)
                    bundle.putString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", "homepage_nearby")
                    bundle.putBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE", true)
                    // The nearby tab reuses RecommendFeedFragment, told apart by feed type 7 and
                    // the nearby event type, and always asks for the surface view type.
                    val nearbyFragment: BaseFeedFragment = RecommendFeedFragment()
                    nearbyFragment.arguments = bundle
                    fragments.add(nearbyFragment)
                }
                "theater" -> fragments.add(TheaterFeedFragment())
                "teen" -> {
                    // Which teen page is created is fixed by TeenMode at creation time; a later
                    // mode change does not swap the page while this list is kept.
                    val teenFragment: Fragment = if (TeenMode.isTeenMode()) {
                        val teenFeedFragment = TeenFeedFragment()
                        teenFeedFragment.panel.registerPlayerObserver()
                        Logger.d("FeedTeenFragment", "mob on registered")
                        teenFeedFragment
                    } else {
                        FeedTeenFragment()
                    }
                    fragments.add(teenFragment)
                }
            }
        }
        // Runs on every call, so pages kept from an earlier view also get comments enabled again.
        fragments.forEach { feedFragment ->
            (feedFragment as? BaseFeedListFragment<*, *>)?.let { feedListFragment ->
                feedListFragment.panel.enableComment = true
            }
        }
        // Every page starts as not visible to the user; visibility is handed to the shown page
        // later by setUserVisibleHint.
        fragments.forEach {
            it.userVisibleHint = false
        }

        // If several tabs are marked default, the last one wins; with tabs follow,
        // recommend(default), the index becomes 1.
        tabInfos.forEach { tabDataInfo ->
            if (tabDataInfo.isDefault) {
                defaultTabIndex = tabInfos.indexOf(tabDataInfo)
            }
        }

        Logger.i(logTag, "addOnUserLoginSuccessListener")
        // Paired with the removal in onDestroyView, so the listener is added once per created view
        // and dropped when that view goes.
        UserManager.inst().addOnUserLoginSuccessListener(this)
    }

    fun getCurrentFeedFragment(): BaseFeedFragment? {
        // Returns null until the pager has set a primary item, or once the weakly held page has
        // been collected, or when that page is not a BaseFeedFragment.
        return adapter.primaryFragment?.get() as? BaseFeedFragment // 转换为 BaseFeedFragment
    }

    private fun initTabAndPager() {
        adapter = FeedPagerAdapter(childFragmentManager, fragments, titles)

        val mainTabData = tabInfos

        tabStrip = mainView.findViewById(R.id.car_play_change_tab_strip)
        tabStrip.setTabData(mainTabData)
        tabStrip.setTabOnClickListener(TabClickInterceptor(this))

        if (TeenMode.isTeenMode()) tabStrip.visibility = View.GONE
        viewPager = mainView.findViewById(R.id.car_play_change_viewpager)

        viewPager.adapter = adapter
        // Keeps every tab's page alive off screen; with four tabs the limit is 4, so swiping never
        // destroys a feed page.
        viewPager.offscreenPageLimit = tabInfos.size  // 设置预加载数量

        viewPager.addPageChangeListener(HomePageChangeListener(this))
        // 设置TabLayout与ViewPager的关联
        tabStrip.setViewPager(viewPager)
        // 设置页面变化监听器，用于更新TabLayout的标签状态
        viewPager.addPageChangeListener(TabLayoutPageListener(tabStrip))

        // 更新Tab标签
        tabStrip.updateTabs()
    }

    private fun getTabDef2(position: Int): String {
        // Positions at or past the end of tabInfos yield an empty tab def instead of an index
        // error.
        if (position >= tabInfos.size) {
            return ""
        }
        return tabInfos[position].tabDef
    }

    private fun isTabUserVisible(type: String): Boolean {
        var ret = false
        // Only the first tab with this def is checked; its index in tabInfos is used as the page
        // index, and a missing tab or page counts as not visible.
        for (tabDataInfo in tabInfos) {
            if (tabDataInfo.tabDef == type) {
                val position = tabInfos.indexOf(tabDataInfo)
                val fragment = fragments.getOrNull(position)
                Logger.d(logTag, "type: $type visibleHint: ${fragment?.userVisibleHint}")
                ret = fragment?.userVisibleHint == true
                break
            }
        }
        return ret
    }

    private fun isTabTypeAt(position: Int, type: String): Boolean {
        if (position >= tabInfos.size) {
            return false
        }
        return tabInfos[position].tabDef == type
    }

    /**
     * Login success callbacks arrive through the listener added in initFragments and removed in
     * onDestroyView.
     */
    override fun onLoginSuccess(user: User?) {
        Logger.i("LoginHelper", "loginUserSuccess")
        viewPager.setDisabledPageByDrag(-1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LoginHelper is registered in onResume but unregistered only here, so each resume while
        // the view exists calls register again.
        LoginHelper.unregister(this)
        Logger.i("LoginHelper", "removeOnUserLoginSuccessListener")
        UserManager.inst().removeOnUserLoginSuccessListener(this)
        onCarPlayDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Before the fragment is added the call is dropped entirely, including the super call.
        if (isAdded) {
            super.setUserVisibleHint(isVisibleToUser)

            // The catch also covers a call that arrives after the fragment is added but before
            // onCreateView has set the adapter, since reading the uninitialized adapter throws.
            try {
                val fragment = getCurrentFeedFragment() ?: return
                fragment.userVisibleHint = isVisibleToUser

                // Hiding notifies the shown page of the visibility change, while showing asks it
                // to refresh its visible content.
                if (!isVisibleToUser) {
                    fragment.onUserVisibilityChanged(false)
                } else {
                    fragment.onVisibleRefresh()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LoginHelper.register(this)
        EnterFromHolder.instance.setTabType(getTabDefOf(this, viewPager.currentItem))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventSnapshot) {
        // Snapshot events are wrapped and routed through the same voice handling as direct
        // VoiceEvents.
        onEvent(VoiceEvent(event))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceEvent) {
        val type = event.action
        Logger.d(logTag, "VoiceControlEvent type: $type")
        // Voice commands are ignored while this fragment is not visible, so a hidden feed never
        // switches tabs.
        if (!userVisibleHint) {
            Logger.d(logTag, "CarPlayFeedChangeFragment is invisible")
            return
        }
        // For each go_to action, bit 1 is set in HomepageEnterEvents.defaultFlags only when the
        // tab is actually switched; if the target tab is already visible, neither the flag nor the
        // selection changes.
        if (type == "go_to_follow") {
            val followUserVisible = isTabUserVisible("follow")
            if (!followUserVisible) {
                HomepageEnterEvents.defaultFlags = HomepageEnterEvents.defaultFlags or 1
                tabStrip.selectTab("follow")
            }
        } else if (type == "go_to_recommend") {
            val recommendVisible = isTabUserVisible("recommend")
            if (!recommendVisible) {
                HomepageEnterEvents.defaultFlags = HomepageEnterEvents.defaultFlags or 1
                tabStrip.selectTab("recommend")
            }
        } else if (type == "go_to_nearby") {
            val nearVisible = isTabUserVisible("nearby")
            if (!nearVisible) {
                HomepageEnterEvents.defaultFlags = HomepageEnterEvents.defaultFlags or 1
                tabStrip.selectTab("nearby")
            }
        } else if (type == "go_to_theater") {
            val theaterVisible = isTabUserVisible("theater")
            if (!theaterVisible) {
                HomepageEnterEvents.defaultFlags = HomepageEnterEvents.defaultFlags or 1
                tabStrip.selectTab("theater")
            }
            // The sub_tab is posted even when the theater tab was already visible, so a sub-tab
            // request still reaches the theater page without a tab switch.
            val subTab = event.params?.get("sub_tab")
            if (subTab != null) {
                EventBus.getDefault().post(TheaterTabVoiceEvent(subTab))
            }
        }
    }

    private class FeedPagerAdapter(
        fragmentManager: FragmentManager?,
        private val fragments: List<Fragment>,
        private val titles: List<String>
    ) : LazyFragmentAdapter(fragmentManager) {

        /**
         * Held weakly so the adapter does not keep a removed page in memory;
         * getCurrentFeedFragment reads it.
         */
        var primaryFragment: WeakReference<Fragment>? = null

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            // setPrimaryItem is called again for the same page, so the reference is replaced only
            // when the shown object changes.
            if (primaryFragment?.get() !== obj) {
                primaryFragment = WeakReference(obj as Fragment)
            }
        }
    }
}
