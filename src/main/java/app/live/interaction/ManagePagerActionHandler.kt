/*
 * Turns page-selection callbacks from a profile dialog into actions on that dialog's management
 * pager. Position 0 prepares and shows the admin list, 3 returns to the home page, 4 opens the
 * fans group chat, 5 and 6 show the muted and blocked lists, 7 opens another page, and 8 closes
 * the dialog. Each branch looks up the pager again by view id from the dialog, so the dialog is
 * the only state held here. Every step is first offered to a PatchProxy redirect, and the local
 * code runs only when that redirect does not report the call as supported.
 */
package app.live.interaction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.live.admin.ui.AdminListAdapter
import live.admin.request.AdminRequest
import app.live.admin.AdminTracker
import app.live.tasks.Dismissible
import app.room.manage.RoomManageClickListener
import app.room.manage.RoomManageView
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.LiveProfileManageViewPager
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Receives the dialog's Callback2 events and keeps the dialog so later callbacks can look up views
 * and dismiss it.
 */
class ManagePagerActionHandler(@JvmField val dialog: LiveProfileDialog) : LiveProfileDialog.Callback2 {
    companion object {
        /**
         * Redirect handed to each PatchProxy.proxy call made by this class's own methods.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Dismisses the owning dialog; position 8 in onPageSelected also routes here, so both close
     * paths go through the same proxy check.
     */
    override fun onClose() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 42734).isSupported) return
        dialog.dismiss()
    }

    /**
     * Dispatches on the selected position; positions 1, 2 and any value not listed fall through
     * the when and do nothing.
     */
    override fun onPageSelected(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(position)), this, changeQuickRedirect, false, 42733)
                .isSupported
        ) {
            return
        }
        when (position) {
            0 -> {
                // Set up the admin list page, then switch the pager to it
                val manageViewPager =
                    dialog.findViewById<LiveProfileManageViewPager>(R.id.setting_view_pager)
                // Guards the whole page-0 branch: if the pager's redirect handles this call,
                // neither the list setup nor the page switch below runs.
                if (!PatchProxy.proxy(
                        arrayOf<Any>(Integer.valueOf(1)),
                        manageViewPager,
                        LiveProfileManageViewPager.changeQuickRedirect,
                        false,
                        42784
                    ).isSupported
                ) {
                    val pagerAdapter = manageViewPager.manageAdapter
                    // Without an adapter there is no admin list page to set up or show, so the
                    // branch does nothing.
                    if (pagerAdapter != null) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any>(Integer.valueOf(1)),
                                pagerAdapter,
                                LiveProfileManageViewPager.ManagePagerAdapter.changeQuickRedirect,
                                false,
                                42771
                            ).isSupported
                        ) {
                            val adminListPage = pagerAdapter.adminListPage
                            // The roomId and ownerId checks are what make the non-null assertions
                            // passed to AdminListAdapter below hold; if either is null the list is
                            // not configured, yet the pager still switches to it.
                            if (!PatchProxy.proxy(
                                    arrayOf<Any>(Integer.valueOf(1)),
                                    adminListPage,
                                    RoomManageView.changeQuickRedirect,
                                    false,
                                    84495
                                ).isSupported && adminListPage.roomId != null && adminListPage.ownerId != null
                            ) {
                                val listContent =
                                    adminListPage.findCachedView(R.id.room_manage_list_content) as RecyclerView
                                listContent.layoutManager = SSLinearLayoutManager(adminListPage.context, 1, false)
                                // The empty hint and empty title are assigned here because the
                                // status-view block further down reads them back through
                                // context.getString.
                                adminListPage.emptyHint = R.string.garvinia_live_empty_setting_hint
                                val listGroup: ViewGroup =
                                    adminListPage.findCachedView(R.id.room_manage_list_content) as RecyclerView
                                listGroup.visibility = View.VISIBLE
                                adminListPage.emptyTitle = R.string.garvinia_live_empty_manager_list_hint_new
                                adminListPage.title = adminListPage.context.getString(R.string.garvinia_admin_list)
                                // The presenter and the adapter are both assigned before
                                // loadAdmins runs.
                                adminListPage.adminPresenter = AdminRequest(adminListPage.adminListener)
                                adminListPage.adminAdapter = AdminListAdapter(
                                    adminListPage.context,
                                    adminListPage.ownerId!!,
                                    adminListPage.roomId!!
                                )
                                val listContent2 =
                                    adminListPage.findCachedView(R.id.room_manage_list_content) as RecyclerView
                                // The list RecyclerView is fetched again by the same id; it is the
                                // same cached view that received the layout manager.
                                listContent2.adapter = adminListPage.adminAdapter
                                adminListPage.loadAdmins()
                                val listTitle =
                                    adminListPage.findCachedView(R.id.room_manage_list_title) as TextView
                                listTitle.text = adminListPage.title
                                // A second, separate guard: the list can be configured while this
                                // status-view setup is handed to the patch instead.
                                if (!PatchProxy.proxy(
                                        arrayOf<Any>(Integer.valueOf(1)),
                                        adminListPage,
                                        RoomManageView.changeQuickRedirect,
                                        false,
                                        84496
                                    ).isSupported
                                ) {
                                    // Empty and error views for the list's loading status
                                    val errorView = LayoutInflater.from(adminListPage.context)
                                        .inflate(R.layout.liveuikit_layout_loading_error, null)
                                    // Tapping the error view passes the admin list page and the
                                    // value 1 to RoomManageClickListener.
                                    errorView.setOnClickListener(RoomManageClickListener(adminListPage, 1))
                                    var placeHolder = LoadingPlaceHolderView(adminListPage.context)
                                    val iconRes = R.drawable.garvinia_ic_admin_place_holder_empty
                                    // Each placeholder setter is proxied; when a patch handles it,
                                    // its returned view replaces placeHolder, so later setters and
                                    // the final builder act on that view.
                                    val iconResult = PatchProxy.proxy(
                                        arrayOf<Any>(Integer.valueOf(iconRes)),
                                        placeHolder,
                                        LoadingPlaceHolderView.changeQuickRedirect,
                                        false,
                                        42905
                                    )
                                    if (iconResult.isSupported) {
                                        placeHolder = iconResult.result as LoadingPlaceHolderView
                                    } else {
                                        // Image, title and label views are nullable, so a
                                        // placeholder lacking one of them leaves that part unset
                                        // rather than failing.
                                        placeHolder.placeHolderImage?.setImageResource(iconRes)
                                        placeHolder.placeHolderImage?.visibility = View.VISIBLE
                                    }
                                    // Reads the title id set earlier on the page, e.g. the new
                                    // empty-manager hint string, and resolves it to text for the
                                    // placeholder.
                                    val emptyTitle = adminListPage.context.getString(adminListPage.emptyTitle)
                                    val titleResult = PatchProxy.proxy(
                                        arrayOf<Any>(emptyTitle),
                                        placeHolder,
                                        LoadingPlaceHolderView.changeQuickRedirect,
                                        false,
                                        42903
                                    )
                                    if (titleResult.isSupported) {
                                        placeHolder = titleResult.result as LoadingPlaceHolderView
                                    } else {
                                        placeHolder.title?.text = emptyTitle
                                        placeHolder.title?.visibility = View.VISIBLE
                                    }
                                    val emptyHint = adminListPage.context.getString(adminListPage.emptyHint)
                                    val labelResult = PatchProxy.proxy(
                                        arrayOf<Any>(emptyHint),
                                        placeHolder,
                                        LoadingPlaceHolderView.changeQuickRedirect,
                                        false,
                                        42906
                                    )
                                    if (labelResult.isSupported) {
                                        placeHolder = labelResult.result as LoadingPlaceHolderView
                                    } else {
                                        placeHolder.label?.text = emptyHint
                                        placeHolder.label?.visibility = View.VISIBLE
                                    }
                                    // -1 is MATCH_PARENT, so the empty placeholder fills the
                                    // status view in both directions.
                                    placeHolder.layoutParams = FrameLayout.LayoutParams(-1, -1)
                                    val statusView =
                                        adminListPage.findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView
                                    // The builder carries the empty placeholder, the error view
                                    // and the progress bar size taken from a dimension resource,
                                    // and is applied to the cached status view in one setBuilder
                                    // call.
                                    val builder = LoadingStatusView.Builder.create(adminListPage.context)
                                    builder.emptyView = placeHolder
                                    builder.errorView = errorView
                                    statusView.setBuilder(
                                        builder.setProgressBarSize(
                                            adminListPage.context.resources
                                                .getDimensionPixelSize(R.dimen.garvinia_default_list_progressbar_size)
                                        )
                                    )
                                }
                            }
                        }
                        // Runs whenever an adapter exists, even when the list setup above was
                        // skipped or patched, so the pager always moves to item 2 and shows the
                        // admin list page.
                        manageViewPager.setCurrentItem(2, false)
                        manageViewPager.showPage(pagerAdapter.adminListPage)
                        // Logged only after the page has been shown, never when the adapter is
                        // missing or the outer guard is handled by a patch.
                        AdminTracker.trackAnchorAdminListShow()
                    }
                }
            }
            3 -> {
                val manageViewPager =
                    dialog.findViewById<LiveProfileManageViewPager>(R.id.setting_view_pager)
                // Position 3 goes back to the home page: the pager jumps to item 0 without
                // animation and shows the adapter's home page.
                if (!PatchProxy.proxy(
                        arrayOfNulls(0),
                        manageViewPager,
                        LiveProfileManageViewPager.changeQuickRedirect,
                        false,
                        42785
                    ).isSupported
                ) {
                    val pagerAdapter = manageViewPager.manageAdapter
                    if (pagerAdapter != null) {
                        manageViewPager.setCurrentItem(0, false)
                        manageViewPager.showPage(pagerAdapter.homePage)
                        // The reset-to-home flag is set only after the home page has been shown,
                        // and only when the adapter is present.
                        manageViewPager.resetToHome = true
                    }
                }
            }
            4 -> {
                LiveProfileDialog.openFansGroupChat(dialog)
            }
            5 -> {
                dialog.findViewById<LiveProfileManageViewPager>(R.id.setting_view_pager).showMutedListPage()
            }
            6 -> {
                dialog.findViewById<LiveProfileManageViewPager>(R.id.setting_view_pager).showBlockedListPage()
            }
            // Position 7 moves the pager to item 3 and then dismisses whichever page the adapter
            // added last.
            7 -> {
                val manageViewPager =
                    dialog.findViewById<LiveProfileManageViewPager>(R.id.setting_view_pager)
                if (!PatchProxy.proxy(
                        arrayOfNulls(0),
                        manageViewPager,
                        LiveProfileManageViewPager.changeQuickRedirect,
                        false,
                        42777
                    ).isSupported
                ) {
                    val pagerAdapter = manageViewPager.manageAdapter
                    if (pagerAdapter != null) {
                        manageViewPager.setCurrentItem(3, false)
                        // A patch may supply the last page itself; otherwise it is read from the
                        // adapter's page providers.
                        val proxyResult = PatchProxy.proxy(
                            arrayOfNulls(0),
                            pagerAdapter,
                            LiveProfileManageViewPager.ManagePagerAdapter.changeQuickRedirect,
                            false,
                            42773
                        )
                        // The most recently added page
                        val lastPage: View? =
                            if (proxyResult.isSupported) {
                                proxyResult.result as View?
                            } else {
                                val pages = pagerAdapter.pageProviders
                                // Takes the value of the last provider; this needs pageProviders
                                // to be non-empty, since lastIndex is -1 on an empty list.
                                pages[pages.lastIndex].get() as View?
                            }
                        // The safe cast skips the dismissal when the last page is null or does not
                        // implement Dismissible, and tracking still runs.
                        val dismissible = lastPage as? Dismissible
                        dismissible?.dismiss()
                        AdminTracker.trackPrivilegeSetShow()
                    }
                }
            }
            8 -> {
                // Position 8 reuses onClose, so its proxy check and the dialog dismissal apply
                // here too.
                onClose()
            }
        }
    }
}
