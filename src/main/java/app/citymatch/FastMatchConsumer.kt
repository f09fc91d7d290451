package app.citymatch

import app.common.util.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.live.chatroom.proto.LinkMatchResponse
import io.reactivex.functions.Consumer

/**
 * CityMatchViewModel 的 cityFastMatch 响应处理器
 *
 * 实现 io.reactivex.functions.Consumer<Object>，对应 accept() 方法。
 * 处理单次 fastMatch API 响应，根据匹配结果决策下一步。
 *
 * @param viewModel      CityMatchViewModel 实例
 * @param matchType      城市匹配类型
 * @param autoMatch      是否自动匹配
 */
class FastMatchConsumer(
    private val viewModel: CityMatchViewModel,
    private val matchType: Int,
    private val autoMatch: Boolean
) : Consumer<Any> {

    /**
     * 接受 fastMatch API 响应
     *
     * 1. 首次请求时上报 applyMatch
     * 2. 若 stopMatch 为 true → 显示 toast 并停止匹配
     * 3. 若 countDownSeconds > 0 且 matchedUser != null → 停止匹配、上报 matchSuccess 并发布匹配数据
     * 最终：loadingLiveData = false
     *
     * @param obj ApiResponse3 类型响应对象
     */
    override fun accept(obj: Any?) {
        val response = obj as ApiResponse3<*>?
        if (viewModel.firstRequest) {
            // Apply is reported once per match cycle. startMatch sets firstRequest back to true,
            // and it is cleared here after the first response.
            MatchReporter.applyMatch(null, MatchReporter.matchTypeOf(matchType, autoMatch).value, true)
            viewModel.firstRequest = false
        }
        val data = response?.data as LinkMatchResponse?
        data?.let { linkData ->
            when {
                // stopMatch takes precedence, so a response that also carries a matched user is
                // still treated as a stop.
                linkData.stopMatch -> {
                    ToastUtils.showToast(linkData.toast)
                    viewModel.stopMatch()
                }
                // A match counts only when there is both a positive countdown and a user.
                // Otherwise polling continues and the next timer tick requests again.
                linkData.countDownSeconds > 0 && linkData.matchedAnchor != null -> {
                    viewModel.stopMatch()
                    // The elapsed time is measured from startMatch. For example, a start at 10000
                    // ms and a response at 16500 ms report 6500.
                    val elapsed = System.currentTimeMillis() - viewModel.matchStartTime
                    MatchReporter.matchSuccess(null, MatchReporter.matchTypeOf(matchType, autoMatch).value, elapsed, true)
                    // Matching is stopped before the data is published, so observers of the match
                    // never see polling still active.
                    viewModel.matchDataLiveData.value = linkData
                }
            }
        }
        // This runs for every response, including a null or empty one.
        viewModel.loadingLiveData.value = false
    }
}
