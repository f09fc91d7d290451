/*
 * Success handler for the silence request. It clears presenter.requesting, logs the success with
 * requestTime and a log string of the linked users, hands the data to onLinkedUsersSilenced for
 * the seat update, and then reports onSilenceSuccess to the view.
 */
package app.renberex.videotalk.panel

import app.interact.model.LinkedUsersInfo
import com.bytedance.android.live.network.response.ApiResponse
import app.live.ktv.linkutil.KtvLinkHelper
import app.link.event.SytaToReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class SelfPanelSuccessConsumer<T>(@JvmField val presenter: BaseTalkPresenter, @JvmField val requestTime: Long) : Consumer<T> {
    override fun accept(t: T & Any) {
        val response = t as ApiResponse<*>
        if (!PatchProxy.proxy(arrayOf<Any>(response),
                this,
                changeQuickRedirect,
                false, 22112).isSupported) {
            presenter.requesting = false
            val data = response.data as LinkedUsersInfo?
            SytaToReporter.logSilenceSuccess(requestTime,
                "self_panel",
                data?.linkedUsers?.let { KtvLinkHelper.toLogString(it) })
            // The presenter update runs before the view callback. If data was null, this non-null
            // cast throws after the log, so neither later step happens.
            presenter.onLinkedUsersSilenced(response.data as LinkedUsersInfo)
            val view: BaseTalkPresenter.BaseTalkView? = presenter.attachedView
            if (view != null) {
                view.onSilenceSuccess(requestTime)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
