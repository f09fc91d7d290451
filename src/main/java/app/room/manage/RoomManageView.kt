package app.room.manage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.events.EventBus
import app.kickout.KickOutPresenter
import app.kickout.KickOutView
import app.kickout.adapter.UserListAdapter
import app.kickout.response.KickedOutPage
import app.kickout.response.KickedOutResponse
import app.common.util.ErrorToaster
import live.admin.listener.AdminListener
import app.live.admin.model.AdminListInfo
import live.admin.request.AdminRequest
import app.live.admin.ui.AdminListAdapter
import app.live.interaction.LiveProfileDialog
import base.ui.adapter.BaseAdapter2
import app.ui.toast.ToastUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.android.livesdk.R
import app.live.admin.event.AdminChangeEvent
import com.bytedance.android.livesdk.kickout.event.BanTalkEvent
import com.bytedance.android.livesdk.kickout.event.UserKickOutEvent
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import io.reactivex.disposables.CompositeDisposable

/**
 * Panel that lists a room's administrators and its kicked-out or muted users, fed by two listener
 * objects and by event-bus events; ownerId and roomId may be null, and a null roomId stops
 * loadAdmins from sending any request.
 */
class RoomManageView(context: Context, val ownerId: Long?, val roomId: Long?) :
    FrameLayout(context) {

    /**
     * Sends the kicked-out list request in loadKickOut; while it is null, loadKickOut does nothing
     * once the network check passes.
     */
    var userLoader: KickOutPresenter? = null
    /**
     * Passed to loadKickOutList together with offset.
     */
    var cursor: String? = null
    /**
     * Set back to 0 when a kicked-out request fails while the adapter still has no items.
     */
    var offset = 0
    var pageSize = 0
    var loadCount = 0
    /**
     * Taken from the page extra of each successful kicked-out response; a null extra counts as
     * false.
     */
    var hasMore = false
    /**
     * Set on attach and cleared on detach; every listener and event handler returns at once while
     * it is false, so late results never touch a detached view.
     */
    var attached = false
    /**
     * Created lazily by findCachedView and maps view ids to views found under this layout.
     */
    var viewCache: HashMap<Int, View?>? = null
    var adminPresenter: AdminRequest? = null

    var adminAdapter: AdminListAdapter? = null
    var kickOutAdapter: UserListAdapter? = null
    /**
     * Holds maxAdminCount from the last non-empty admin result.
     */
    var totalCount = 0
    var lastUserId: Long = 0

    /**
     * Collects the event-bus subscriptions; onDetachedFromWindow clears it.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Every method here first asks PatchProxy about the call and returns early when isSupported is
     * true; the retry helpers below do the same before reloading.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Static entry point that reruns loadAdmins on the given view.
        @JvmStatic
        fun retryLoadAdmins(view: RoomManageView) {
            if (PatchProxy.proxy(arrayOf(view), null, changeQuickRedirect, true, 84493).isSupported) return
            view.loadAdmins()
        }

        // Static entry point that reruns loadKickOut on the given view.
        @JvmStatic
        fun retryLoadKickOut(view: RoomManageView) {
            if (PatchProxy.proxy(arrayOf(view), null, changeQuickRedirect, true, 84494).isSupported) return
            view.loadKickOut()
        }
    }

    /**
     * Inflating with attachToRoot true adds the layout's children to this FrameLayout, so
     * findCachedView can find the back button right away.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.garvinia_dialog_room_manage_list_layout_new,
            this, true
        )
        (findCachedView(R.id.room_manage_title_back) as LinearLayout).setOnClickListener(object :
            View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 84478).isSupported) return
                // Forwards page index 3 to clickCallback; nothing happens while no callback is
                // set.
                clickCallback?.onPageSelected(3)
            }
        })
        // Subscribing happens at construction, and again on attach after a detach has cleared the
        // subscriptions.
        subscribeEvents()
    }

    var title: String? = null

    var emptyTitle = 0

    var emptyHint = 0

    var clickCallback: LiveProfileDialog.Callback2? = null

    /**
     * Checks the network first and returns with a toast when it is down; otherwise it shows the
     * loading state and asks adminPresenter for the room's admins, and the answer arrives in
     * adminListener.
     */
    fun loadAdmins() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84490).isSupported) return
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, R.string.garvinia_core_network_unavailable)
            return
        }
        (findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView).showLoading()

        // If roomId or adminPresenter is null, no request is made and the loading state stays on
        // screen.
        roomId?.toLong()?.let {
            adminPresenter?.loadAdministrators(it)
        }
    }

    val listCallback = object : BaseAdapter2.ListAdapterCallback {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Receives admin-list results; only onFetchAdminListResult changes the view.
     */
    val adminListener = object : AdminListener {
        private var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onFetchAdminListResult(info: AdminListInfo?, exception: Exception?) {
            if (PatchProxy.proxy(
                    arrayOf(
                        info,
                        exception
                    ), this, changeQuickRedirect, false, 84480
                ).isSupported
            ) return
            // Ignores results that arrive while detached or before an admin adapter exists.
            if (!attached) return
            if (adminAdapter == null) return
            // A null info counts as failure; the error status replaces the list only when it is
            // empty, so rows already shown stay visible, and the toast is shown in both cases.
            if (exception != null || info == null) {
                if (adminAdapter!!.itemCount == 0) {
                    (findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView).showError()
                }
                ErrorToaster.showError(context, exception)
            } else {
                // An empty user list shows the empty state; otherwise the status view is reset and
                // the users are appended to the adapter.
                if (CollectionUtils.isEmpty(info.users)) {
                    (findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView).showEmpty()
                } else {
                    (findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView).reset()
                    totalCount = info.maxAdminCount
                    adminAdapter!!.addDataList(info.users)
                }
            }
        }

        override fun onUpdateAdminSuccess(isAdmin: Boolean, user: User) {
            if (PatchProxy.proxy(
                    arrayOf(
                        isAdmin,
                        user
                    ), this, changeQuickRedirect, false, 84481
                ).isSupported
            ) return
        }

        override fun onUpdateAdminFailed(isAdmin: Boolean, exception: Exception) {
        }
    }

    /**
     * Receives load progress and results for the kicked-out list.
     */
    val kickOutListener: KickOutView = object : KickOutView {
        private var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onLoadStart() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84483).isSupported) return
            if (!attached) return
            if (kickOutAdapter == null) return
            // With no items yet, the full-screen loading state is used; later pages use the
            // adapter's load-more footer instead.
            if (kickOutAdapter!!.basicItemCount == 0) {
                (findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView).showLoading()
            } else {
                kickOutAdapter!!.onLoadMoreStart()
            }
        }

        override fun onLoadFinished() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84482).isSupported) return
            if (!attached) return
            if (kickOutAdapter == null) return
            // Mirrors onLoadStart: resets the status view for a first page, or ends the footer
            // loading for later pages.
            if (kickOutAdapter!!.basicItemCount == 0) {
                (findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView).reset()
            } else {
                kickOutAdapter!!.onLoadMoreFinished()
            }
        }

        override fun onListLoaded(res: KickedOutResponse?, exception: Exception?) {
            if (PatchProxy.proxy(arrayOf(res, exception), this,
                    changeQuickRedirect, false, 84484
                ).isSupported
            ) return
            if (!attached) return
            if (kickOutAdapter == null) return
            // A missing response or null data is treated the same as an exception.
            if (exception != null || res == null || res.data == null) {
                if (kickOutAdapter!!.itemCount == 0) {
                    (findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView).showError()
                    offset = 0
                }
                ErrorToaster.showError(context, exception)
            } else {
                // For example, a page whose extra is null gives hasMore false, which then hides
                // the adapter footer.
                hasMore = (res.extra as KickedOutPage?)?.hasMore ?: false
                // The adapter flags are only ever turned off here; a true hasMore leaves them
                // unchanged.
                if (!hasMore) {
                    kickOutAdapter!!.hasMore = false
                    kickOutAdapter!!.showFooter = false
                }
                // New rows are appended and the whole adapter is notified.
                if (res.data!!.isNotEmpty()) {
                    kickOutAdapter!!.addDataList(res.data)
                    kickOutAdapter!!.notifyDataSetChanged()
                } else {
                    // An empty page shows the empty state only when nothing was loaded before.
                    if (kickOutAdapter?.itemCount == 0) {
                        (findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView).showEmpty()
                    }
                }
            }
        }

        override fun onActionSuccess(isUnMute: Boolean) {
        }

        override fun onActionError(isUnMute: Boolean, exception: Exception?) {
        }
    }

    /**
     * Subscribes again only when the disposables are empty. For example: construction adds 3
     * subscriptions; the first attach sees size 3 and skips; detach clears to 0; the next attach
     * adds 3 again, so the handlers are never doubled.
     */
    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84487).isSupported) return
        super.onAttachedToWindow()
        attached = true
        if (disposables.size() == 0) {
            subscribeEvents()
        }
    }

    /**
     * One subscription per event type, three in total.
     */
    private fun subscribeEvents() {
        subscribeEvent(AdminChangeEvent::class.java)
        subscribeEvent(BanTalkEvent::class.java)
        subscribeEvent(UserKickOutEvent::class.java)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84501).isSupported) return
        super.onDetachedFromWindow()
        attached = false
        // clear() keeps the CompositeDisposable reusable, so onAttachedToWindow can subscribe again.
        disposables.clear()
    }

    /**
     * Subscribes to the bus stream for clazz and routes each event to the matching onEvent
     * overload; the disposable goes into disposables so detach can cancel it.
     */
    fun <T> subscribeEvent(clazz: Class<T>) {
        if (PatchProxy.proxy(arrayOf(clazz), this, changeQuickRedirect, false, 84492).isSupported) return
        val observableConsumer = EventBus.getInstance()
            .observeMain(clazz)
            .subscribe {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 84486).isSupported) return@subscribe
                // Dispatches on the runtime type; events of any other type are ignored.
                when (it) {
                    is AdminChangeEvent -> onEvent(it)
                    is BanTalkEvent -> onEvent(it)
                    is UserKickOutEvent -> onEvent(it)
                }
            }
        disposables.add(observableConsumer)
    }

    /**
     * Only removals are handled: an event with isAdmin true returns early, and a removed admin is
     * dropped from the list without a reload.
     */
    fun onEvent(event: AdminChangeEvent?) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 84500).isSupported) return
        if (!attached) return
        if (event == null || event.isAdmin) return
        // Removing the last admin switches the status view to the empty state.
        if (adminAdapter != null) {
            adminAdapter!!.removeUserById(event.userId)
            if (adminAdapter != null) {
                if (adminAdapter!!.itemCount == 0) {
                    (findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView).showEmpty()
                }
            }
        }
    }

    /**
     * Only an unban (isBanned false) is handled, and it removes that user from the kicked-out
     * list, showing the empty state when the list becomes empty.
     */
    fun onEvent(state: BanTalkEvent?) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 84491).isSupported) return
        if (!attached) return
        if (state == null || state.isBanned) return
        if (kickOutAdapter != null) {
            kickOutAdapter!!.removeUserById(state.mUserId)
            if (kickOutAdapter != null) {
                if (kickOutAdapter!!.itemCount == 0) {
                    (findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView).showEmpty()
                }
            }
        }
    }

    /**
     * Handled like BanTalkEvent: when isBanned is false, the user is removed and an emptied list
     * shows the empty state.
     */
    fun onEvent(state: UserKickOutEvent?) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 84497).isSupported) return
        if (!attached) return
        if (state == null || state.isBanned) return
        if (kickOutAdapter != null) {
            kickOutAdapter!!.removeUserById(state.mUserId)
            if (kickOutAdapter != null) {
                if (kickOutAdapter!!.itemCount == 0) {
                    (findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView).showEmpty()
                }
            }
        }
    }

    /**
     * Unlike loadAdmins, this also shows the error status when the network is down; otherwise it
     * asks for a page of 20 users starting at lastUserId, cursor and offset.
     */
    fun loadKickOut() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84498).isSupported) return
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, R.string.garvinia_core_network_unavailable)
            (findCachedView(R.id.room_manage_list_status_view) as LoadingStatusView).showError()
            return
        }
        userLoader?.loadKickOutList(lastUserId, cursor, offset, 20)
    }

    /**
     * Looks up a view once and reuses it; if findViewById returns null, null is stored, but the
     * next call finds null again and repeats the lookup.
     */
    fun findCachedView(viewId: Int): View? {
        val patchRedirect = PatchProxy
            .proxy(arrayOf(viewId), this, changeQuickRedirect, false, 84499)
        // When PatchProxy handles the call, its result is returned without using the cache.
        if (patchRedirect.isSupported) return patchRedirect.result as View?
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById<View?>(viewId)
            viewCache!!.put(viewId, view)
        }
        return view
    }

}
