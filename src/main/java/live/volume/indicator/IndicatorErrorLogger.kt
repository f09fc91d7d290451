/*
 * Serves as an RxJava error consumer that logs only the throwable's message; callers share the
 * single static instance.
 */
package live.volume.indicator

import com.bytedance.common.utility.Logger
import io.reactivex.functions.Consumer

/**
 * 异步错误日志记录器
 */
class IndicatorErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.e(throwable.message)
    }

    companion object {
        @JvmStatic
        val instance = IndicatorErrorLogger()
    }
}
