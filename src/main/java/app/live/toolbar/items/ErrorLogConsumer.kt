/*
 * Error handler for the temp-area load. It clears the shared presenter's requesting flag, which
 * SquadEntranceConsumer also clears on success, and logs the error text under the presenter's tag.
 */
package app.live.toolbar.items

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.logging.LogUtils

class ErrorLogConsumer<T>(presenter: TempAreaLoader) : Consumer<T?> {
    @JvmField
    val presenter: TempAreaLoader

    init {
        this.presenter = presenter
    }

    override fun accept(throwable: T?) {
        // The element is cast to Throwable, and a null value reaches the log as the string null.
        val e = throwable as Throwable?
        if (PatchProxy.proxy(arrayOf<Any?>(e),
                this,
                changeQuickRedirect,
                false,
                46630
            ).isSupported
        ) {
            return
        }
        presenter.requesting = false
        LogUtils.error(presenter.tag, e.toString())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
