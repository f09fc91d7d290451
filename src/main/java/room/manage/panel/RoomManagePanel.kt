/*
 * Hosts room management pages in a ViewPager with tabs, and switches pages from tab taps or
 * swipes. The inner TabPagerAdapter decides in its init which pages exist, based on the permission
 * state. It builds each view together with its title so both lists share indices, and returns the
 * same prebuilt views on every request. start() must run before the pager shows anything: it
 * installs the adapter, links the tab layout, sets up the back button and reports the first page
 * as selected. unbind() clears the pager's adapter.
 */
package room.manage.panel

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.ui.pager.RecyclingPagerAdapter
import app.live.tasks.Dismissible
import app.live.room.AdminPermission
import app.live.room.LiveRoomViewModel
import app.live.room.RefinePermissionState
import app.live.admin.AdminActionListener
import app.live.admin.AdminPresenter
import live.roommanage.ban.BanListView
import app.live.roomadmin.banlist.ManageListLayout
import app.roommanage.telnotro.TelnoTroView
import app.ui.util.debounceClick
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.roommanage.common.LiveRoomTabLayout
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Suppressed because the only constructor takes a Room and a listener, so this panel is built in
 * code.
 */
@SuppressLint("ViewConstructor")
class RoomManagePanel(
    context: Context,
    val room: Room?,
    val panelHandle: AdminActionListener
) : FrameLayout(context), AdminPresenter {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val backButton: View
    val tabLayout: LiveRoomTabLayout
    val pager: ViewPager
    /**
     * Created in init, so the pages and their permission checks are built when the panel is
     * constructed, before start() runs.
     */
    val pagerAdapter: TabPagerAdapter
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_live_room_manage_list, this, true)
        backButton = findViewById(R.id.back)
        tabLayout = findViewById(R.id.tab_layout)
        pager = findViewById(R.id.room_manage_pager)
        pagerAdapter = TabPagerAdapter()
    }

    override fun start() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                41370
            ).isSupported
        ) {
            return
        }
        pager.adapter = pagerAdapter
        tabLayout.setViewPager(pager)
        tabLayout.setOnTabClickListener(object : LiveRoomTabLayout.OnTabClickListener {
            // Tapping the current tab again does nothing.
            override fun onTabReselected(tab: Int) {

            }

            override fun onTabSelected(tab: Int) {
                if (PatchProxy.proxy(
                        arrayOf(tab),
                        this,
                        changeQuickRedirect,
                        false,
                        41366
                    ).isSupported
                ) {
                    return
                }
                pager.setCurrentItem(tab, true)
            }

        })
        // Uses the same bypass as the blacklist and mute pages; when refine permission is on and
        // canManage is false, the back button is gone.
        if (pagerAdapter.canManage
            || !RefinePermissionState.isRefinePermissionEnabled()) {
            backButton.setVisibilityVisible()
            backButton.setOnClickListener(debounceClick {
                if (PatchProxy.proxy(
                        arrayOf(it),
                        this,
                        changeQuickRedirect,
                        false,
                        41367
                    ).isSupported
                ) {
                    return@debounceClick
                }
                // Going back is delegated to panelHandle.onShow(); this panel does not remove
                // itself.
                panelHandle.onShow()
            })
        } else {
            backButton.setVisibilityGone()
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (PatchProxy.proxy(
                        arrayOf(position),
                        this,
                        changeQuickRedirect,
                        false,
                        41368
                    ).isSupported
                ) {
                    return
                }
                // Each page change, whether from a swipe or a tab tap, reaches the adapter here.
                pagerAdapter.onPageSelected(position)
            }
        })
        // ViewPager does not call onPageSelected for the page shown first, so page 0 is reported
        // by hand; with no pages, getOrNull gives null and nothing is dismissed.
        pagerAdapter.onPageSelected(0)
    }

    override fun unbind() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                41372
            ).isSupported
        ) {
            return
        }
        // Only the adapter is cleared, so start() must run again before the pager shows pages.
        pager.adapter = null
    }

    inner class TabPagerAdapter : RecyclingPagerAdapter(context, LayoutInflater.from(context)) {

        /**
         * Filled once in init and kept index-aligned with titles; getCount, getPageTitle and
         * getView all read these two lists.
         */
        val views: MutableList<View> = ArrayList()

        val titles: MutableList<String> = ArrayList()

        /**
         * Set by onPageSelected; it is null when the selected position has no page.
         */
        var currentView: View? = null

        /**
         * Defaults to true when the view model or its isAnchor2 value is null, which adds the
         * blacklist and mute pages and shows the back button.
         */
        var canManage = LiveRoomViewModel.getOrCreate()?.isAnchor2?.value ?: true

        init {
            val refining = RefinePermissionState.isRefinePermissionEnabled()
            // The shield-words page depends only on its permission; canManage and a disabled
            // refine state do not add it.
            if (RefinePermissionState.hasPermission(AdminPermission.shieldWords)) {
                titles.add("屏蔽词")
                views.add(TelnoTroView(context))
            }
            if (canManage
                || !refining
                || RefinePermissionState.hasPermission(AdminPermission.blacklist)) {
                titles.add("拉黑")
                // room!! throws if room is null whenever this page is added, while BanListView
                // below accepts a null room.
                views.add(ManageListLayout(context, room!!))
            }
            if (canManage
                || !refining
                || RefinePermissionState.hasPermission(AdminPermission.mute)) {
                titles.add("禁言")
                views.add(BanListView(context, room))
            }
        }

        /**
         * When the patch check reports isSupported, its result is returned as the count; otherwise
         * the count is the number of built pages.
         */
        override fun getCount(): Int {
            val patch: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                41362
            )
            return if (patch.isSupported) {
                patch.result as Int
            } else views.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            val patch: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(position),
                this,
                changeQuickRedirect,
                false,
                41364
            )
            return if (patch.isSupported) {
                patch.result as CharSequence
            } else titles[position]
        }

        /**
         * convertView is ignored, and a position always gets the same prebuilt view, so each page
         * keeps one instance; an out-of-range position throws.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val patch: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(position, convertView, parent),
                this,
                changeQuickRedirect,
                false,
                41363
            )
            return if (patch.isSupported) {
                patch.result as View
            } else views[position]
        }

        fun onPageSelected(position: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(position),
                    this,
                    changeQuickRedirect,
                    false,
                    41365
                ).isSupported
            ) {
                return
            }
            // getOrNull turns an out-of-range position into null, and only a page that implements
            // Dismissible gets dismiss().
            val view = views.getOrNull(position)
            currentView = view
            (view as? Dismissible)?.dismiss()
        }
    }

}
