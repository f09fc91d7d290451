/*
 * Error path of SearchPresenter.searchInvite. It casts the presenter's view to
 * InviteSearchFragment, prints the stack trace, shows the R.string.garvinia_network_timeout_error
 * toast and switches the screen to its error state. The second PatchProxy call uses the fragment's
 * own patch slot, so a patch on the fragment can take over this display step. Nothing happens when
 * the presenter has no view.
 */
package app.live.interact.invite

import android.view.View
import app.common.util.ToastUtils
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class SearchErrorConsumer<T>(private val presenter: SearchPresenter) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(throwable: T) {
        val p = PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 15705)
        if (p.isSupported) {
            return
        }

        if (presenter.view != null) {
            val v = presenter.view as InviteSearchFragment
            val p1 = PatchProxy.proxy(arrayOf<Any?>(throwable), v, InviteSearchFragment.changeQuickRedirect, false, 15696)
            if (p1.isSupported) {
                return
            }

            (throwable as Throwable?)?.printStackTrace()

            ToastUtils.showResToast(R.string.garvinia_network_timeout_error)

            // Only errorLayout is left visible; emptyLayout and recyclerView are hidden so stale
            // results do not show beside the error.
            if (v.errorLayout != null) v.errorLayout!!.visibility = View.VISIBLE
            if (v.emptyLayout != null) v.emptyLayout!!.visibility = View.GONE
            if (v.recyclerView != null) v.recyclerView!!.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
