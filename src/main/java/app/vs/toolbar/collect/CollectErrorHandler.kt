/*
 * Shows a failure toast for a collect or uncollect request; the error value itself is ignored.
 */
package app.vs.toolbar.collect

import app.common.util.ToastUtils
import io.reactivex.functions.Consumer

internal class CollectErrorHandler<T>(private val collected: Boolean) : Consumer<T> {
    override fun accept(t: T) {
        ToastUtils.showToast(if (!collected) "收藏失败" else "取消收藏失败")
    }

}
