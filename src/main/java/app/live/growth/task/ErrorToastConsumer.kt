/*
 * Rx consumer for failed growth task calls: it shows the task-failed toast, then logs the error
 * through GrowthViewModel.logError. accept casts its value to Throwable, so T must be a Throwable
 * at runtime.
 */
package app.live.growth.task

import com.bytedance.android.live.gift.R
import app.common.util.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorToastConsumer<T>(@JvmField val viewModel: GrowthViewModel) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(throwable: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 66348)
                .isSupported
        ) return
        ToastUtils.showResToast(R.string.garvinia_gift_growth_task_fail)
        GrowthViewModel.logError(viewModel, (throwable as Throwable))
    }
}
