/*
 * Loads a room's kicked-out users from BannedApiV2 page by page into a ManageListView, and sends
 * kick and unkick requests for single users. refreshList starts from page 0 and replaces the list.
 * refresh asks for the page in pageIndex and hands the response to KickedOutSuccessConsumer, which
 * appends it. Both success paths raise pageIndex by one. Kick and unkick subscriptions collect in
 * disposables behind the shared unbanInProgress flag, while the list request is held apart in
 * listDisposable.
 */
package app.live.roomadmin.banlist

import app.common.util.rx.RxTransformers
import app.common.util.ToastUtils
import app.kickout.response.KickedOutPage
import app.kickout.response.KickedOutResponse
import app.live.roommanage.ui.NoMoreItem
import app.live.ui2.LoadStateHost
import app.live.listeners.HostService
import app.live.roomadmin.banlist.KickedOutErrorConsumer
import app.live.roomadmin.banlist.KickedOutSuccessConsumer
import com.bytedance.android.live.base.model.Extra
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.kickout.api.BannedApiV2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

class BanListPresenter(val view: ManageListView, val room: Room?) : LoadStateHost {

    val bannedApi = LiveUtils.createApi(BannedApiV2::class.java)
    /**
     * Holds only the kick and unkick subscriptions; unbindView clears it, and list requests are
     * kept apart in listDisposable.
     */
    val disposables = CompositeDisposable()

    // Set while a kick or unkick request is running
    @JvmField
    var unbanInProgress = false

    /**
     * Zero-based page number sent with each list request: after the first load it is 1, so refresh
     * asks for page 1 of size 20.
     */
    var pageIndex = 0
    private var pageSize = 20

    /**
     * Set from the page's total and maxCount, or 0 when the response has no page, and passed on
     * through view.onItemRangeChanged.
     */
    var bannedTotal = 0
    var bannedUserCount = 0

    override fun getRetryCount(): Int {
        return 3
    }

    // Loads the next page of banned users
    override fun refresh() {
        if (room != null) {
            val roomId = room.id
            // Disposing the previous list request first keeps an older page from reaching the view
            // after a newer request has started.
            if (listDisposable != null) {
                listDisposable!!.dispose()
            }
            listDisposable = bannedApi.getKickedOutList(roomId, pageSize, pageIndex, (GarviNiaSDKContext.getHostService() as HostService).user().currentUser.secUid)
                .compose(RxTransformers.applySchedulers<KickedOutResponse>())
                .subscribe(KickedOutSuccessConsumer<Any?>(this), KickedOutErrorConsumer<Any?>(this))
        }
        // Runs whether or not room is null; isLoading then reports true until a success response
        // sets it back to false.
        setLoadingMore(true)
    }

    private var listDisposable: Disposable? = null

    /**
     * First load. It shows the loading view and replaces the list rather than appending. Because
     * pageIndex is reset here, a repeat call fetches the first page again.
     */
    fun refreshList() {
        if (room != null) {
            val roomId = room.id
            if (listDisposable != null) {
                listDisposable!!.dispose()
            }
            view.setLoadingViewShow(true)
            pageIndex = 0
            listDisposable = bannedApi.getKickedOutList(roomId, pageSize, pageIndex, (GarviNiaSDKContext.getHostService() as HostService).user().currentUser.secUid)
                .compose(RxTransformers.applySchedulers<KickedOutResponse>())
                .subscribe(Consumer { response: KickedOutResponse? ->
                    setLoadingMore(false)
                    // A null extra gives an empty list and a total and maxCount of 0.
                    val list = (response!!.extra as KickedOutPage?)?.items ?: listOf()
                    bannedTotal = (response.extra as KickedOutPage?)?.total ?: 0
                    bannedUserCount = (response.extra as KickedOutPage?)?.maxCount ?: 0
                    view.setLoadingViewShow(false)
                    view.onItemRangeChanged(bannedTotal, bannedUserCount)
                    // The empty view depends on total, not on the item count; with total 0 no list
                    // is set and pageIndex stays 0.
                    if (bannedTotal == 0) {
                        view.setEmptyViewShow(true)
                    } else {
                        val newItems = u.a.a.d()
                        newItems.addAll(list)
                        // A NoMoreItem row closes the list when there is no page or hasMore is
                        // false: total 5 with hasMore false shows five rows plus the footer.
                        if (response.extra == null || !(response.extra as KickedOutPage).hasMore) {
                            newItems.add(NoMoreItem())
                        }
                        view.setEmptyViewShow(false)
                        view.setList(newItems)
                        ++pageIndex
                        updateLoadMoreState(response.extra as KickedOutPage?)
                    }
                }, Consumer { t: Throwable? ->
                    ToastUtils.showResToast(R.string.garvinia_network_error)
                    view.setLoadingViewShow(false)
                    view.setErrorViewShow(true)
                })
        }
    }

    /**
     * True only if room, host service, user service and current user are all non-null and the
     * current user's id equals room.ownerUserId; any null gives false.
     */
    fun isCurrentUserOwner(): Boolean {
        if (room != null) {
            val ownerUserId: Long = room.ownerUserId
            val hostService = GarviNiaSDKContext.getHostService()
            if (hostService != null) {
                val userService = (hostService as HostService).user()
                if (userService != null) {
                    val currentUser = userService.currentUser
                    if (currentUser != null && ownerUserId == currentUser.id) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private var loadingMore = false

    fun setLoadingMore(loading: Boolean) {
        loadingMore = loading
        view.setLoadingMore(loading)
    }

    override fun isLoading(): Boolean {
        return loadingMore
    }

    fun updateLoadMoreState(extra: Extra?) {
        if (extra != null && extra.hasMore) {
            view.onLoadFinish()
        } else {
            view.onRefresh()
        }
    }

    /**
     * Ignored while a kick or unkick is running or when room is null; the flag is set before
     * subscribing, and success goes to the result consumer.
     */
    fun unban(user: User, success: () -> Unit) {
        if (!unbanInProgress) {
            if (room != null) {
                val roomId = room.id
                unbanInProgress = true
                val disposable = bannedApi.unKickOut(roomId, user.id, user.secUid)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(PageRemovedConsumer<Any?>(this, success), LoadErrorConsumer<Any?>(this))
                disposables.add(disposable)
            }
        }
    }

    /**
     * Uses the same guard as unban through the shared flag, so a kick is refused while an unkick
     * is pending and the other way round.
     */
    fun block(user: User, success: () -> Unit) {
        if (!unbanInProgress) {
            if (room != null) {
                val roomId = room.id
                unbanInProgress = true
                val disposable = bannedApi.kickOut(roomId, user.id, user.secUid)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(PageLoadedConsumer<Any?>(this, success), ActionErrorConsumer<Any?>(this))
                disposables.add(disposable)
            }
        }
    }

    /**
     * clear disposes every kick and unkick subscription but keeps disposables usable, and
     * resetting the flag lets later requests through.
     */
    fun unbindView() {
        disposables.clear()
        unbanInProgress = false
    }
}
