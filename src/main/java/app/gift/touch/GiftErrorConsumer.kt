/*
 * Error handler for the touch-position request started by TaskTouchViewModel. It hides the touch
 * view through updateTouchState(false, 0), which also leaves the top detail view shown. It then
 * logs the throwable's stack trace under the view model's tag unless either nested PatchProxy call
 * is supported.
 */
package app.gift.touch

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class GiftErrorConsumer<T>(@JvmField val viewModel: TaskTouchViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    throwable
                ), this, changeQuickRedirect, false, 66509
            ).isSupported
        ) {
            return
        }
        // This runs before the logging checks, so the view is hidden even when logging is skipped.
        viewModel.updateTouchState(false, 0)
        if (!PatchProxy.proxy(
                arrayOf<Any>(viewModel, throwable),
                null as Any?,
                TaskTouchViewModel.changeQuickRedirect,
                true,
                66515
            ).isSupported
        ) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(throwable),
                    viewModel,
                    TaskTouchViewModel.changeQuickRedirect,
                    false,
                    66514
                ).isSupported
            ) {
                // 6 为错误级别
                LogUtils.printStackTrace(6, viewModel.tag, throwable.stackTrace)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
            null
    }
}
