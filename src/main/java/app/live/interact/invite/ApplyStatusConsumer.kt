/*
 * An RxJava Consumer that casts its value to an ApiResponse of Int and passes the data to the
 * presenter's view through showCount. A null response or a missing view is skipped, and a Robust
 * patch that supports the call skips the body entirely.
 */
package app.live.interact.invite

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ApplyStatusConsumer<T>(private val presenter: ApplyListPresenter) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(integerApiResponse: T) {
        val p = PatchProxy.proxy(arrayOf<Any?>(integerApiResponse), this, changeQuickRedirect, false, 15577)
        if (p.isSupported) {
            return
        }

        var response: ApiResponse3<Int>? = null

        if (integerApiResponse != null) {
            response = integerApiResponse as ApiResponse3<Int>?

            if (presenter.view != null) {
                presenter.view.showCount(response!!.data)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
