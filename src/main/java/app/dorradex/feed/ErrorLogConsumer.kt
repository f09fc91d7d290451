/*
 * Acts as an RxJava error consumer: it toasts the throwable, then still reports the builder's
 * current items to the callback.
 */
package app.dorradex.feed

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import io.reactivex.functions.Consumer

class ErrorLogConsumer<T>(
    private val source: TrendListBuilder,
    private val callback: TrendListBuilder.TrendCallback
) : Consumer<T> {
    override fun accept(e: T) {
        val error = e as Throwable?
        ErrorToaster.showError(ScreenUtils2.getContext(), error);
        // hasMore falls back to false when the builder has no data.
        callback.onResultAt(source.items, 1, source.data?.hasMore ?: false)
    }
}
