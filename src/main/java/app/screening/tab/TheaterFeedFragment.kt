/*
 * Shows the theater screening feed: a TabLayout of theater tabs over a ViewPager of tab pages, a
 * filter button driven by a shared ScreeningViewModel, and a history button. Setup is deferred.
 * onViewCreated arms needsDelayInit, and delayInitOnce wires everything on the first onResume, or
 * active setUserVisibleHint(true), that finds the fragment visible to the user. Voice commands
 * arrive through EventBus onEvent handlers on the main thread; they act on the current page or
 * move the pager, and fromVoiceSelect carries a voice switch over to the next tab-click report.
 * Most methods and getters first call PatchProxy.proxy with changeQuickRedirect and, when the
 * result isSupported, return that result or skip their own body.
 */
package app.screening.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.createViewModelLazy
import androidx.viewpager.widget.ViewPager
import account.login.base.requireInstance
import account.login.base.requireViewById
import app.car.status.ViewDebouncer
import app.feed.skylight.handler.BaseFeedFragment
import app.feed.util.DisplayUtils
import app.feed.util.collectLatestWithLifecycle
import app.theater.tabs.TabRepository
import app.theater.tabs.TabType
import app.theater.tabs.TheaterTab
import app.theater.tabs.TheaterTabVoiceEvent
import app.theater.immersive.DialogCallback
import app.theater.mob.TheaterMob
import app.ui.lazypager.LazyFragmentAdapter
import app.voice.guide.VoiceGuideTracker
import live.util2.LiveUtils
import app.event4.VoiceEvent
import com.bytedance.common.utility.Logger
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import kotlin.reflect.KProperty

/**
 * The inherited mStatusActive flag gates the refresh, visibility and most voice handling below.
 */
class TheaterFeedFragment : BaseFeedFragment(), LazyFragmentAdapter.DeferredFragment {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * These static accessors return the fragment's adapter, pager, tab layout or filter
         * container through the matching getter. The filter click listener and state collector in
         * delayInitOnce reach the views through them.
         */
        @JvmStatic
        fun fragmentStateAdapterOf(f1: TheaterFeedFragment): TabPagerAdapter {
            val result = PatchProxy.proxy(arrayOf<Any?>(f1), null, changeQuickRedirect, true, 141312)
            if (result.isSupported) return result.result as TabPagerAdapter
            val adapter = f1.fragmentStateAdapter2
            return adapter
        }

        @JvmStatic
        fun viewPagerOf(f1: TheaterFeedFragment): ViewPager {
            val result = PatchProxy.proxy(arrayOf<Any?>(f1), null, changeQuickRedirect, true, 141328)
            if (result.isSupported) return result.result as ViewPager
            val viewPager = f1.viewPager2
            return viewPager
        }

        @JvmStatic
        fun tabLayoutOf(f1: TheaterFeedFragment): TabLayout {
            val result = PatchProxy.proxy(arrayOf<Any?>(f1), null, changeQuickRedirect, true, 141330)
            if (result.isSupported) return result.result as TabLayout
            val tabLayout = f1.tabLayout2
            return tabLayout
        }

        @JvmStatic
        fun filterContainerOf(f1: TheaterFeedFragment): ConstraintLayout {
            val result = PatchProxy.proxy(arrayOf<Any?>(f1), null, changeQuickRedirect, true, 141318)
            if (result.isSupported) return result.result as ConstraintLayout
            val filterContainer = f1.filterContainer2
            return filterContainer
        }

        /**
         * Maps a selection flag to a background drawable: true gives bg_theater_tab_selected and
         * false gives bg_theater_tab_unselect. These are the same drawables used for the initial
         * tab backgrounds. The flag is passed to the proxy as a byte, 1 or 0.
         */
        @JvmStatic
        fun getTabBackground(f1: TheaterFeedFragment, z: Boolean): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(f1, (if (z) 1 else 0).toByte()), null, changeQuickRedirect, true, 141320)
            return if (result.isSupported) result.result as Int else if (z) R.drawable.bg_theater_tab_selected else R.drawable.bg_theater_tab_unselect
        }

        /**
         * Forwards a click on the tab named s to the private onTabClick, which picks the enter
         * method to report.
         */
        @JvmStatic
        fun reportTabClick(f1: TheaterFeedFragment, s: String) {
            if (!PatchProxy.proxy(arrayOf<Any?>(f1, s), null, changeQuickRedirect, true, 141324).isSupported) {
                f1.onTabClick(s)
            }
        }
    }

    override val feedType: Int
        get() = 1

    /**
     * Each view is looked up by its id through requireViewById. It is read only through getValue
     * in the matching getter near the end of the class.
     */
    private val `tabLayout$delegate` = requireViewById<TabLayout>(R.id.tab_layout)

    private val `viewPager$delegate` = requireViewById<ViewPager>(R.id.view_pager)

    private val `historyContainer$delegate` = requireViewById<ConstraintLayout>(R.id.ic_history_container)

    private val `filterContainer$delegate` = requireViewById<ConstraintLayout>(R.id.ic_filter_container)

    /**
     * The view model lives in the host activity's ViewModelStore. Every fragment of that activity
     * that asks for ScreeningViewModel this way therefore shares one instance and its state.
     */
    private val viewModel: Lazy<ScreeningViewModel> = createViewModelLazy(ScreeningViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    /**
     * Set true in onViewCreated and cleared by delayInitOnce, so setup runs once for each created
     * view.
     */
    private var needsDelayInit = false

    /**
     * Set by a voice tab switch and read, then cleared, by onTabClick.
     */
    private var fromVoiceSelect = false

    /**
     * Built on childFragmentManager, so the tab pages are child fragments of this one. It is
     * attached to the pager only in delayInitOnce.
     */
    private val `fragmentStateAdapter$delegate` = requireInstance<TabPagerAdapter> {
        TabPagerAdapter(this.childFragmentManager)
    }

    /**
     * Null when the adapter has no fragment at the pager's current item. The voice and refresh
     * handlers then leave the page untouched.
     */
    val currentPage: TabFragment?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141315)
            return if (result.isSupported) result.result as TabFragment? else fragmentStateAdapter2.getFragmentAt(viewPager2.currentItem)
        }

    /**
     * This only inflates the layout; the pager, tabs and listeners are wired later in
     * delayInitOnce.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 141317)
        if (result.isSupported) return result.result as View
        val view = inflater.inflate(R.layout.fragment_theater_feed, container, false)
        return view
    }

    public override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141336).isSupported) return
        super.onDestroyView()
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141327).isSupported) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceEvent) {
        if (!PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 141314).isSupported) {
            // select_item is handled even while the fragment is inactive or hidden. The tab name
            // comes from the sys.wildcard-slot param, and the action is reported only when the
            // current page shows that title. For example, slot Comedy with a page showing Comedy
            // reports select_item?sys.wildcard-slot=Comedy.
            if ("select_item" == event.schema) {
                val params = event.params
                var tabName: String = ""
                if (params != null) {
                    val slot: String? = params.get("sys.wildcard-slot")
                    if (slot != null) tabName = slot
                }
                // A missing params map or slot leaves tabName empty, so nothing is reported.
                if (tabName.length > 0) {
                    val page = currentPage
                    if (page != null && page.isTitleShown(tabName)) {
                        val action = "select_item?sys.wildcard-slot=$tabName"
                        VoiceGuideTracker.reportVoiceAction(action, "homepage_screening")
                    }
                }
            } else if (this.mStatusActive && this.getUserVisibleHint()) {
                if ("refresh" == event.action) {
                    this.refresh()
                    VoiceGuideTracker.reportVoiceAction("refresh", "homepage_screening")
                } else if ("switch_page" == event.schema) {
                    // For switch_page, the action string is handed to the page as a direction and
                    // reported with an empty second argument.
                    currentPage?.onDirectionChanged(event.action)
                    VoiceGuideTracker.reportVoiceAction(event.action, "")
                }
            }
        }
    }

    public override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141333).isSupported) return
        super.onResume()
        // Setup waits until the fragment is visible to the user. A hidden resume leaves
        // needsDelayInit armed for a later visibility change.
        if (this.getUserVisibleHint()) {
            delayInitOnce()
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 141331).isSupported) {
            super.onViewCreated(view, savedInstanceState)
            // This arms deferred setup. A view created again after onDestroyView is armed again,
            // so its pager and tabs are wired anew.
            needsDelayInit = true
        }
    }

    public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>((if (isVisibleToUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 141335).isSupported) {
            super.setUserVisibleHint(isVisibleToUser)
            // Setup from this path also needs mStatusActive. After that, the hint, true or false,
            // is passed on to the page at the current pager item.
            if (this.mStatusActive && isVisibleToUser) {
                delayInitOnce()
            }
            if (this.mStatusActive) {
                val page: TabFragment? = fragmentStateAdapter2.getFragmentAt(viewPager2.currentItem)
                if (page != null) {
                    page.setUserVisibleHint(isVisibleToUser)
                }
            }
        }
    }

    /**
     * Re-runs onTabSelected on the current page and reports a refresh event; it does nothing while
     * inactive. The voice refresh path also reports a voice action after calling this.
     */
    override fun refresh() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141316).isSupported && this.mStatusActive) {
            val page: TabFragment? = this.currentPage
            if (page != null) {
                page.onTabSelected()
            }
            VoiceGuideTracker.reportEvent("refresh", "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TheaterTabVoiceEvent) {
        if (!PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 141329).isSupported) {
            if (this.mStatusActive && this.getUserVisibleHint()) {
                // This is set before the search, so it stays true even when no tab matches, until
                // onTabClick reads it.
                fromVoiceSelect = true
                var ttabType: Int = -1
                // index counts positions in TabRepository.getTheaterTabs(). For example, tabs A,
                // B, C and an event tabName of B give index 1, and the pager jumps to item 1
                // without smooth scrolling.
                val tabIterator: Iterator<*> = TabRepository.getTheaterTabs().iterator()
                var index = 0
                // The loop ends either at the tab whose key matches the event key or when the tabs
                // run out; with no match the pager is left on its current item.
                while (true) {
                    if (tabIterator.hasNext()) {
                        val item = tabIterator.next() as TheaterTab
                        if (item.getTabNameOrEmpty() != event.tabName) {
                            ++index
                            continue
                        }
                        ttabType = index
                    }
                    if (ttabType >= 0) viewPager2.setCurrentItem(ttabType, false)
                    return
                }
            }
        }
    }

    // Reports a tab click; the enter method is "voice" once after a voice-driven switch.
    private fun onTabClick(tabName: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(tabName), this, changeQuickRedirect, false, 141325).isSupported) return
        val enterMethod = if (fromVoiceSelect) "voice" else "click"
        fromVoiceSelect = false
        TheaterMob.reportScreeningTabClick(tabName, enterMethod)
    }

    private fun delayInitOnce() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141322).isSupported) return
        // The guard keeps repeated visibility changes from attaching the adapter or adding tabs
        // and listeners a second time.
        if (this.needsDelayInit) {
            Logger.d("zyzy", "delay init once")
            this.needsDelayInit = false
            // The adapter is attached here rather than in onViewCreated, so pages are created only
            // when the feed first becomes visible.
            viewPager2.setAdapter(fragmentStateAdapter2)
            val filterContainer = filterContainer2
            filterContainer.setOnClickListener(View.OnClickListener { v ->
                val context = v.context
                // The click acts only when the network check passes and the click is not a rapid
                // repeat on the same container.
                if (LiveUtils.checkNetwork(context.resources, R.string.network_unavailable,
                        "context.resources.getStr\u2026ring.network_unavailable)", context) && !ViewDebouncer.isRapidClick(
                        filterContainer
                    )
                ) {
                    // The container stays activated while the screening panel is open; the dialog
                    // callback clears it on dismiss. With no current page or panel, it is not
                    // activated.
                    val page = fragmentStateAdapterOf(this).getFragmentAt(viewPagerOf(this).currentItem)
                    if (page != null) {
                        val screeningPanel = page.getScreeningPanel()
                        if (screeningPanel != null) {
                            v.isActivated = true
                            screeningPanel.listener = (object : DialogCallback {
                                override fun onShow() {}

                                override fun onDismiss() {
                                    v.setActivated(false)
                                }
                            })
                        }
                    }
                }
            })
            // The view model has its own proxy check; otherwise viewModel.value fetches or creates
            // the activity-scoped instance on first use.
            val viewModelResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141334)
            val stateFlow = ((if (viewModelResult.isSupported) viewModelResult.result else viewModel.value) as ScreeningViewModel).state
            val viewLifecycleOwner = this.getViewLifecycleOwner()
            // Collection follows the view lifecycle, so it stops with the view. GONE hides the
            // filter container (8 is GONE); UN_CHECKED and CHECKED show it (0 is VISIBLE) and set
            // its selected state to match.
            stateFlow.collectLatestWithLifecycle(viewLifecycleOwner) { checkState ->
                when (checkState) {
                    CheckState.GONE -> {
                        filterContainerOf(this@TheaterFeedFragment).setVisibility(8)
                    }

                    CheckState.UN_CHECKED -> {
                        filterContainerOf(this@TheaterFeedFragment).setVisibility(0)
                        filterContainerOf(this@TheaterFeedFragment).setSelected(false)
                    }

                    CheckState.CHECKED -> {
                        filterContainerOf(this@TheaterFeedFragment).setVisibility(0)
                        filterContainerOf(this@TheaterFeedFragment).setSelected(true)
                    }
                }
            }
            // Tab building has a separate proxy check. When that check is supported, no tabs,
            // pager listener, tab listener or history listener are set up here.
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141326).isSupported) {
                val visibleTabs = ArrayList<TheaterTab>()
                val allTabs = TabRepository.getTheaterTabs()
                val allIterator: Iterator<*> = allTabs.iterator()
                while (allIterator.hasNext()) {
                    val element = allIterator.next() as TheaterTab
                    // HISTORY tabs are left out of the TabLayout; the history container gets its
                    // own click listener further down.
                    if (element.resolveType() != TabType.HISTORY) {
                        visibleTabs.add(element)
                    }
                }
                // Each remaining tab gets a padded custom text view whose style and background are
                // set before the tab is added.
                val visibleIterator = visibleTabs.iterator()
                while (visibleIterator.hasNext()) {
                    val tabItem = visibleIterator.next() as TheaterTab
                    val tab = tabLayout2.newTab()
                    tab.setText(tabItem.title)
                    val titleView = AppCompatTextView(requireContext(), null)
                    // -2 is WRAP_CONTENT for both width and height.
                    titleView.layoutParams = FrameLayout.LayoutParams(-2, -2)
                    // Padding is 26 dp left and right and 5 dp top and bottom, converted to
                    // pixels.
                    titleView.setPadding(DisplayUtils.dpToPxInt(26), DisplayUtils.dpToPxInt(5), DisplayUtils.dpToPxInt(26), DisplayUtils.dpToPxInt(5))
                    TextViewCompat.setTextAppearance(titleView, R.style.TheaterTabTextStyle)
                    titleView.setBackgroundResource(if (tabItem.isSelected) R.drawable.bg_theater_tab_selected else R.drawable.bg_theater_tab_unselect)
                    titleView.setText(tabItem.title)
                    tab.setCustomView(titleView)
                    // The tag keeps the TheaterTab on its TabLayout tab.
                    tab.setTag(tabItem)
                    // Each tab is added selected when its repository item is marked selected; the
                    // initial background comes from tabItem.isSelected as well.
                    tabLayout2.addTab(tab, tabItem.isSelected)
                }
                // The page-change and tab-selected listeners are added after all tabs. Selections
                // made while adding tabs therefore never reach them.
                viewPager2.addOnPageChangeListener(TabPageChangeListener(this))
                val tabLayout = tabLayout2
                val selectedListener = TabSelectedListener(this)
                tabLayout.addOnTabSelectedListener(selectedListener)
                val historyContainer: ConstraintLayout = historyContainer2
                historyContainer.setOnClickListener(LastTabClickListener(historyContainer, this))
                // The pager starts on the position of the tab that was added as selected, without
                // smooth scrolling.
                viewPager2.setCurrentItem(tabLayout2.getSelectedTabPosition(), false)
            }
        }
    }

    /**
     * Each getter below resolves its delegate with the PROPERTIES entry at a fixed index: 0
     * tabLayout, 1 viewPager, 2 historyContainer, 3 filterContainer, 4 fragmentStateAdapter.
     * Reordering PROPERTIES would hand a getter the wrong property.
     */
    val filterContainer2: ConstraintLayout
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141311)
            return (if (result.isSupported) result.result else `filterContainer$delegate`.getValue(this, PROPERTIES[3])) as ConstraintLayout
        }

    val fragmentStateAdapter2: TabPagerAdapter
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141323)
            return (if (result.isSupported) result.result else `fragmentStateAdapter$delegate`.getValue(this, PROPERTIES[4])) as TabPagerAdapter
        }

    val historyContainer2: ConstraintLayout
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141337)
            return (if (result.isSupported) result.result else `historyContainer$delegate`.getValue(this, PROPERTIES[2])) as ConstraintLayout
        }

    val tabLayout2: TabLayout
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141321)
            return (if (result.isSupported) result.result else `tabLayout$delegate`.getValue(this, PROPERTIES[0])) as TabLayout
        }

    val viewPager2: ViewPager
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141313)
            return (if (result.isSupported) result.result else `viewPager$delegate`.getValue(this, PROPERTIES[1])) as ViewPager
        }

    /**
     * Holds one KProperty per delegate, built from the property name and its getter signature; the
     * order is the index contract the getters rely on. It is declared after the delegates, so it
     * is filled late during construction, and the getters are usable only after the constructor
     * has finished.
     */
    private val PROPERTIES = arrayOf<KProperty<*>>(
    LiveUtils.propertyReference(TheaterFeedFragment::class.java, "tabLayout", "getTabLayout()Lcom/google/android/material/tabs/TabLayout;", 0),
    LiveUtils.propertyReference(TheaterFeedFragment::class.java, "viewPager", "getViewPager()Landroidx/viewpager/widget/ViewPager;", 0),
    LiveUtils.propertyReference(TheaterFeedFragment::class.java, "historyContainer", "getHistoryContainer()Landroidx/constraintlayout/widget/ConstraintLayout;", 0),
    LiveUtils.propertyReference(TheaterFeedFragment::class.java, "filterContainer", "getFilterContainer()Landroidx/constraintlayout/widget/ConstraintLayout;", 0),
    LiveUtils.propertyReference(TheaterFeedFragment::class.java, "fragmentStateAdapter", "getFragmentStateAdapter()Lcom/ss/android/ugc/aweme/theater/ui/feed/TheaterFragmentStateAdapter;", 0)
)


}
