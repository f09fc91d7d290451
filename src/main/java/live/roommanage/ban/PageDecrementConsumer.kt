/*
 * For each response, whose payload is ignored and may be null, lowers presenter.totalCount by one,
 * refreshes the count text only when the result is not negative, then runs the callback and clears
 * unbanning. With totalCount 3 and pageCount 20 the text becomes (2/20); starting from 0, it
 * stores -1 and leaves the text unchanged.
 */
package live.roommanage.ban

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PageDecrementConsumer(
    val presenter: BanListPresenter,
    val callback: () -> Unit
) : Consumer<ApiResponse3<Any>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(data: ApiResponse3<Any>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                changeQuickRedirect,
                false,
                41390
            ).isSupported
        ) {
            return
        }
        val totalCount = presenter.totalCount - 1
        presenter.totalCount = totalCount
        if (totalCount >= 0) {
            presenter.view.onItemRangeChanged(totalCount, presenter.pageCount)
        }
        callback()
        presenter.unbanning = false
    }
}
