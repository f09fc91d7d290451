package app.citymatch

import app.logging.LogUtils
import io.reactivex.functions.Consumer

/**
 * CityMatchViewModel 的 cityFastMatch 错误处理器
 *
 * 实现 io.reactivex.functions.Consumer<Throwable>，对应 accept() 方法。
 *
 * @param viewModel CityMatchViewModel 实例
 */
class MatchErrorHandler(
    private val viewModel: CityMatchViewModel
) : Consumer<Throwable> {

    /**
     * 接受错误
     *
     * 1. loadingLiveData.value 设为 true
     * 2. 记录日志：tag, "cityMatch " + throwable.getStackTrace()
     *
     * @param throwable 请求过程中抛出的异常
     */
    override fun accept(throwable: Throwable?) {
        // On error the loading flag becomes true, which is the opposite of the value the success
        // path sets.
        viewModel.loadingLiveData.value = true
        LogUtils.error(viewModel.tag, "cityMatch ${throwable?.stackTrace}")
    }
}
