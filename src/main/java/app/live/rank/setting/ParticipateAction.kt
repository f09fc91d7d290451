/*
 * Changes a rank item's participation status as a zero-argument action that returns the request's
 * Disposable. It sets the status on the item and re-posts the shared rank list so observers
 * redraw, then sends updateStatus to the server. On success it logs the participation result; on
 * failure it shows a toast, calls onError and logs the error.
 */
package app.live.rank.setting

import android.util.Log
import app.common.util.ToastUtils
import app.common.util.rx.RxUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Lambda

class ParticipateAction constructor(val viewModel: ParticipateSettingDialog, val item: RankItem, val status: RankStatus, val involve: Boolean, val onError: () -> Unit) : Lambda<Disposable>(0), () -> Disposable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    // Applies the new status locally first, then sends it to the server.
    override fun invoke(): io.reactivex.disposables.Disposable {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 84073)
        if (result.isSupported) {
            return result.result as io.reactivex.disposables.Disposable
        }
        item.status = status
        // Assigning the same list again makes LiveData notify its observers, which is needed
        // because the item was changed in place and not replaced.
        viewModel.viewModel.rankList.value = viewModel.viewModel.rankList.value
        return RxUtils.addTo(RxUtils.applySchedulers(viewModel.participateSettingApi.updateStatus(viewModel.roomId, viewModel.ownerUserId, item.rankId, status.value)).subscribe(object : Consumer<Unit> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun accept(t: Unit) {
                if(PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 84071).isSupported)
                    return
                // When involve is true, isQuit is false and the success_involve event is logged;
                // when involve is false, success_quit is logged.
                viewModel.analytics.trackParticipateResult(item, !involve)
            }
        }, object : Consumer<Throwable> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun accept(e: Throwable) {
                if(PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 84072).isSupported)
                    return
                ToastUtils.showToast("网络错误")
                // The status set locally above is not rolled back here, so any undoing is left to
                // onError.
                onError()
                Log.e("ParticipateSetting", e.toString())
            }
        }), viewModel.compositeDisposable)
    }
}
