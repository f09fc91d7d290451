/*
 * Loads pages of PK battle records for a panel view and sends quick PK invites to rivals from
 * those records, passing results back to the view. Construction registers the invite listener on
 * the shared pk context, and clear removes it again, so clear must run to stop callbacks. Each
 * successful fetch moves the paging fields forward. The loading flag blocks a second invite until
 * the listener reports acceptance or failure. Most methods first ask PatchProxy and return early
 * when it reports the call as handled.
 */
package app.live.interact.pk.presenter

import g.a.a.b.a.r.callback.PkControlService
import app.sytato.queue.LinkInviteAdapter
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.pk.base.PkPanelFragment
import app.pk.base.PkPanelPresenter
import app.pk.model.dto.ChannelInfo
import app.pk.model.dto.WinStreakRecords
import app.live.model3.BattleResult2
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PkInvitePresenter(view: PkPanelFragment) : PkPanelPresenter(view) {

    companion object Companion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun handleError(presenter: PkInvitePresenter, e: Throwable?) {
            if (PatchProxy.proxy(arrayOf<Any?>(presenter, e), null, changeQuickRedirect, true, 14869).isSupported) return
            presenter.logError(e)
        }
    }

    @JvmField
    var offset = 0
    @JvmField
    var loading = false
    @JvmField
    var pageSize = 20
    @JvmField
    var hasMore = true

    /**
     * Forwards PK invite results to the view.
     */
    @JvmField
    val battleListener = object : LinkInviteAdapter() {
        // Clears loading so quickInvitePk can send again after a failed invite. The error is also
        // logged and shown by the view.
        override fun onInviteFailed(requestCode: Int, throwable: Throwable, timeout: Long) {
            if (PatchProxy.proxy(arrayOf(requestCode, throwable, timeout), this, changeQuickRedirect, false, 14863).isSupported) return
            handleError(this@PkInvitePresenter, throwable)
            this@PkInvitePresenter.view?.onInviteFailed(throwable)
            loading = false
        }

        override fun onInviteAccepted(requestCode: Int, targetRoom: Room, inviteResult: ChannelInfo, reqId: Int, time: Long, invitePkType: Int) {
            if (PatchProxy.proxy(arrayOf(requestCode, targetRoom, inviteResult, reqId, time, invitePkType), this, changeQuickRedirect, false, 14862).isSupported) return
            this@PkInvitePresenter.view?.onInviteAccepted()
            loading = false
        }
    }


    init {
        // Registration happens once per presenter. Without the matching removal in clear, the
        // context keeps calling this presenter's view.
        PkControlService.provider.getInstance()?.pkContext?.addListener(battleListener)
    }

    override fun clear() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 14870).isSupported) return
        value = null
        PkControlService.provider.getInstance()?.pkContext?.removeListener(battleListener)
    }

    override fun showMessage(activityName: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(activityName), this, changeQuickRedirect, false, 14866).isSupported) return
        // Asks for the next page from the current offset with the stored page size. The paging
        // state is not reset.
        updateLinkState(offset, pageSize, false, activityName)
    }

    override fun updateLinkState(requestCode: Int, pageSize: Int, movePage: Boolean, activityName: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(requestCode, pageSize, (if (movePage) 1 else 0).toByte(), activityName), this, changeQuickRedirect, false, 14868).isSupported) return
        // A reset restarts paging at zero with the given page size and re-enables fetching after
        // the last page.
        if (movePage) {
            offset = 0
            this.pageSize = pageSize
            hasMore = true
        }
        // After the last page, calls do nothing until a reset with movePage set to true.
        if (hasMore) {
            NetworkManager.getInstance().getService(LinkApi::class.java)
                .getBattleRecords(requestCode, pageSize, activityName)
                .`as`(bindUntilDestroy())
                .subscribe(accept@{ response: ApiResponse3<*>? ->
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 14864).isSupported) return@accept
                    val records = response?.data as WinStreakRecords?
                    hasMore = records?.noRecordTip.isNullOrEmpty()
                    // The offset grows by the pageSize argument, not the field. With the default
                    // 20, it goes 0, then 20, then 40.
                    offset += pageSize
                    view?.showRecords(records)
                }, accept@{ throwable: Throwable ->
                    if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 14865).isSupported) return@accept
                    // A failed fetch leaves offset and hasMore unchanged, so the next call
                    // requests the same page again.
                    handleError(this, throwable)
                    view?.onFetchFailed(throwable)
                })
        }
    }

    fun quickInvitePk(roomId: Long, status: Int, record: BattleResult2, activityName: String) {
        // Only one invite can be in flight. The flag is cleared by the listener's accept and fail
        // callbacks.
        if (loading) return
        val targetRoom = record.rivalLivingRoom ?: return
        val user = record.userInfo?.user ?: return
        // A missing room, user or context returns before loading is set, so no invite is blocked.
        val pkContext = PkControlService.provider.getInstance()?.pkContext ?: return
        loading = true
        // A missing rival sec user id or sign extra is sent as an empty string.
        pkContext.sendInviteWithDefaults(
            roomId, user.userId, 8, status, record.rivalSecUserId ?: "", targetRoom, null, 0, 0, activityName, record.signExtra ?: "")
    }
}
