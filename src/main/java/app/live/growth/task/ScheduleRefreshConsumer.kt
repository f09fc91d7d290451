/*
 * Rx consumer that ignores the value it receives and, unless PatchProxy handles the call, starts
 * the one-second recharge inquiry and then clears the growth task flag.
 */
package app.live.growth.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ScheduleRefreshConsumer<T>(@JvmField val viewModel: GrowthViewModel) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 66347)
                .isSupported
        ) return
        viewModel.inquiryForRecharge()
        viewModel.setHasGrowthTask(false)
    }
}
