/*
 * Success handler for the unsilence request. It clears presenter.loadingEmojis, logs the success
 * with requestTime and a log string of the linked users, lets the presenter update seats through
 * onLinkedUsersUnsilenced, and then calls onLinkSuccess on the view with requestTime.
 */
package app.renberex.videotalk.panel

import app.interact.model.LinkedUserList
import com.bytedance.android.live.network.response.ApiResponse
import app.live.ktv.linkutil.KtvLinkHelper
import app.link.event.SytaToReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LinkSuccessConsumer<T>(@JvmField val presenter: BaseTalkPresenter, @JvmField val requestTime: Long) : Consumer<T> {
    override fun accept(t: T & Any) {
        val response = t as ApiResponse<*>
        if (!PatchProxy.proxy(arrayOf<Any>(response),
                this,
                changeQuickRedirect,
                false, 22115).isSupported) {
            presenter.loadingEmojis = false
            // The nullable read only serves the log. When data is null, the log gets a null user
            // string, and the non-null cast in the presenter call then throws, so the view is not
            // notified.
            val data = response.data as LinkedUserList?
            SytaToReporter.logUnsilenceSuccess(requestTime,
                "self_panel",
                data?.linkedUsers?.let { KtvLinkHelper.toLogString(it) })
            presenter.onLinkedUsersUnsilenced(response.data as LinkedUserList)
            val view: BaseTalkPresenter.BaseTalkView? = presenter.attachedView
            if (view != null) {
                view.onLinkSuccess(requestTime)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
