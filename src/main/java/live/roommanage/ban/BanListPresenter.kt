/*
 * Presenter for a room's banned-user list. It pages through BannedApiV2 and sends silence and
 * unsilence through BanTalkApi. List requests share one loadDisposable, so a new request cancels
 * the previous one. Ban actions go into a CompositeDisposable and are guarded by the unbanning
 * flag. Results reach the BanListContract view either inline or through the separate consumer
 * classes, which use the companion helpers to clear the loading state and advance the page. unbind
 * cancels everything.
 */
package live.roommanage.ban

import app.network.api.NetworkManager
import com.bytedance.android.live.base.model.Extra
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.api.BanTalkApi
import com.bytedance.android.livesdk.kickout.api.BannedApiV2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.live.listeners.HostService
import app.live.roommanage.ui.NoMoreItem
import app.live.ui2.LoadStateHost
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import live.util2.LiveUtils

class BanListPresenter(val view: BanListContract, val room: Room?) : LoadStateHost {

  companion object {

    /**
     * Lets the consumer classes change the private loading state from outside.
     */
    fun setLoadingState(pc: BanListPresenter, isLoading: Boolean) {
      pc.updateLoadingMore(isLoading)
    }

    fun handleLoadResult(pc: BanListPresenter, data: Extra?) {
      // A missing extra counts as having no more pages.
      if (data == null || !data.hasMore) {
        pc.view.onRefresh()
      } else {
        pc.view.onLoadFinish()
      }
    }
  }

  internal val banTalkApi: BanTalkApi = NetworkManager.getInstance().getService(BanTalkApi::class.java)

  private val bannedApi: BannedApiV2 = NetworkManager.getInstance().getService(BannedApiV2::class.java)

  /**
   * Every list request asks for 20 items from the current page index.
   */
  private var pageSize = 20

  /**
   * Advanced only after a successful load, so it is the next page to request.
   */
  internal var page = 0

  private var loading = false

  internal val disposables: CompositeDisposable = CompositeDisposable()

  /**
   * Holds the one list request in flight; refresh and loadPage dispose it before starting another.
   */
  private var loadDisposable: Disposable? = null

  override fun isLoading(): Boolean {
    return loading
  }

  override fun getRetryCount(): Int {
    return 1
  }

  override fun refresh() {
    room?.run {
      // Uses the current page value, which is not reset here.
      val roomId = this.id
      loadDisposable?.dispose()
      loadDisposable = bannedApi.getBannedTalkList(
          roomId, pageSize, page,
          (GarviNiaSDKContext.getHostService() as HostService).user().currentUser.secUid)
          .compose(RxTransformers.applySchedulers())
          .subscribe(
              LoadSuccessConsumer(this@BanListPresenter),
              LoadErrorConsumer2(this@BanListPresenter))
    }
    // Set after the request is subscribed; LoadSuccessConsumer or LoadErrorConsumer2 clear it.
    updateLoadingMore(true)
  }

  // Set while a silence/unsilence request is running, blocks further requests
  internal var unbanning = false

  fun unsilence(user: User,
                success: () -> Unit) {
    // Only one silence or unsilence may run at a time; while one runs, further calls are dropped.
    if (unbanning) {
      return
    }
    room?.run {
      val roomId = this.id
      // Set only when a room exists, so a call with no room leaves the flag clear.
      unbanning = true
      val d = banTalkApi.unsilence(roomId, user.id, user.secUid)
          .compose(RxTransformers.applySchedulers())
          .subscribe(
              PageDecrementConsumer(this@BanListPresenter,
                  success),
              ReloadErrorConsumer(
                  this@BanListPresenter
              )
          )
      // Kept in disposables so that unbind and the adapter can cancel it.
      disposables.add(d)
    }
  }

  fun silence(user: User,
              success: () -> Unit) {
    if (unbanning) {
      return
    }
    room?.run {
      val roomId = this.id
      unbanning = true
      val d = banTalkApi.silence(roomId, user.id, user.secUid)
          .compose(RxTransformers.applySchedulers())
          .subscribe(
              PageIncrementConsumer(this@BanListPresenter,
                  success),
              LoadErrorConsumer(
                  this@BanListPresenter
              )
          )
      disposables.add(d)
    }
  }

  internal var totalCount = 0
  internal var pageCount = 0
  /**
   * On success it updates the counts, then shows the empty view if the total is zero. Otherwise it
   * shows the items and moves to the next page. On failure it toasts a network error and shows the
   * error view.
   */
  fun loadPage() {
    room?.run {
      val roomId = this.id
      loadDisposable?.dispose()
      view.setLoadingViewShow(true)
      loadDisposable = bannedApi.getBannedTalkList(
          roomId, pageSize, page,
          (GarviNiaSDKContext.getHostService() as HostService).user().currentUser.secUid)
          .compose(RxTransformers.applySchedulers())
          .subscribe(
              {
                setLoadingState(this@BanListPresenter, false)
                val kickedOutList = it.extra?.items ?: emptyList()
                // If extra is absent, total and maxCount fall back to 0, which leads to the
                // empty-view branch.
                totalCount = it.extra?.total ?: 0
                pageCount = it.extra?.maxCount ?: 0
                view.setLoadingViewShow(false)
                view.onItemRangeChanged(totalCount, pageCount)
                if (totalCount == 0) {
                  view.setEmptyViewShow(true)
                } else {
                  val kickedOutItems = u.a.a.d()
                  kickedOutItems.addAll(kickedOutList)
                  // The page advances only when the total is non-zero.
                  page++

                  if (it.extra?.hasMore != true) {
                    // NoMoreItem marks the end of the list when the server reports no further
                    // pages.
                    kickedOutItems.add(NoMoreItem())
                  }
                  view.setEmptyViewShow(false)
                  view.setList(kickedOutItems)
                  handleLoadResult(this@BanListPresenter, it.extra)
                }

              },
              {
                ToastUtils.showResToast(R.string.garvinia_network_error)
                view.setErrorViewShow(true)
              })

    }
  }

  private fun updateLoadingMore(loading: Boolean) {
    // Keeps the flag that isLoading returns and the view's loading-more indicator in step.
    this.loading = loading
    view.setLoadingMore(loading)
  }

  /**
   * Cancels the running requests when the view goes away; the unbanning flag is reset here since
   * their consumers will not run to reset it.
   */
  fun unbind() {
    loadDisposable?.dispose()
    disposables.clear()
    unbanning = false
  }

  fun isRoomOwner(): Boolean {
    return room?.run {
      val roomOwnerId = this.ownerUserId
      // A missing host service or user makes currentId null, which matches only a null owner id.
      val currentId = (GarviNiaSDKContext.getHostService() as HostService?)?.user()?.currentUser?.id
      // This return leaves isRoomOwner directly; the elvis false applies only when room is null.
      return roomOwnerId == currentId
    } ?: false
  }
}
