/*
 * For each response, whose payload is ignored, raises presenter.totalCount by one and refreshes
 * the count text only while the total stays within pageCount, then runs the callback and clears
 * unbanning. With pageCount 20, going from 19 to 20 shows a highlighted (20/20); going from 20 to
 * 21 stores 21 but keeps the old text.
 */
package live.roommanage.ban

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PageIncrementConsumer(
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
                41388
            ).isSupported
        ) {
            return
        }
        val totalCount = presenter.totalCount + 1
        presenter.totalCount = totalCount
        val pageCount = presenter.pageCount
        if (totalCount <= pageCount) {
            presenter.view.onItemRangeChanged(totalCount, pageCount)
        }
        callback()
        presenter.unbanning = false
    }
}
