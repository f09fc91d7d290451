/*
 * Bridge handler for game-invite actions from a web page. A status of 1 sends an invite for
 * user_id through the GameInviteViewModel, status 3 shows a not-finished toast, and any other
 * status is ignored. Invite results are observed on the main thread, where InviteSentConsumer and
 * InviteErrorConsumer turn them into toasts. Each subscription is kept in disposables, which
 * onDestroy clears so pending results stop being delivered once the handler is torn down.
 */
package app.live.jsbridge.hooks

import app.ui.toast.ToastHelper
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.gameinvite.state.GameInviteViewModel
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class WgameInviteHandler(dataCenter: DataCenter, val anchorInviteViewModel: GameInviteViewModel) : BaseHybridHandler<JSONObject, Unit>() {
    /**
     * Holds each invite subscription made by handle; clear disposes the held subscriptions but
     * leaves the container usable for later adds.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    fun onStart() {
        //do nothing
    }

    override fun handle(params: JSONObject, ctx: BridgeContext) {
        if (PatchProxy.proxy(arrayOf<Any>(params, ctx), this, changeQuickRedirect, false, 72555).isSupported) {
            return
        }
        val status: Int = params.optInt("status", 0)
        val userId: Long = params.optLong("user_id")
        // A missing or zero user_id stops here, since optLong yields 0 for an absent key, so no
        // toast or request follows.
        if (userId == 0L) {
            return
        }
        when (status) {
            3 -> ToastUtils.showResToast(R.string.garvinia_wgame_invite_not_finish)
            // When offline, only the network toast is shown and no invite request is made.
            1 -> if (!NetworkUtils.isNetworkAvailable(ScreenUtils2.getContext())) {
                ToastHelper.showToast(ScreenUtils2.getContext(), R.string.garvinia_core_network_unavailable)
            } else {
                addDisposables(anchorInviteViewModel.invite(userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(InviteSentConsumer, InviteErrorConsumer))
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 72554).isSupported) {
            return
        }
        super.onDestroy()
        // Clearing after super.onDestroy drops every pending invite result so no toast fires after
        // teardown.
        disposables.clear()
    }

    private fun addDisposables(disposable: Disposable) {
        if (PatchProxy.proxy(arrayOf<Any>(disposable), this, changeQuickRedirect, false, 72553).isSupported) {
            return
        }
        disposables.add(disposable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
