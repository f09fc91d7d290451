package app.ktv.challenge3

import io.reactivex.functions.Consumer
import app.ktv.config.KtvApiReporter
import app.ktv.conflict.KtvComponent
import app.ktv.model.KtvSingingChallengeOptionParamsResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

class OptionParamsSuccessConsumer(
    private val viewModel: KtvChallengeViewModel,
    private val requestTime: Long
) : Consumer<ApiResponse3> {
    override fun accept(response: ApiResponse3) {
        // The cast throws if data is not this response type, which routes to the Rx error path
        // instead of this consumer.
        val result = response.data as KtvSingingChallengeOptionParamsResponse

        // Caches the response so later loadChallengeOptions calls skip the request.
        KtvComponent.getInstance()?.optionParamsState()?.value = result

        viewModel.playTimes = result.playTimes
        viewModel.optionIds = result.optionIds
        viewModel.minCoinAmount = result.minCoinAmount
        viewModel.defaultCoinAmount = result.defaultCoinAmount

        viewModel.playTimeTexts = viewModel.formatPlayTimes(result.playTimes)
        viewModel.optionNames = viewModel.toOptionNames(result.optionIds)
        // Needs optionNames assigned on the line above.
        viewModel.buildOptionGroups()

        // postValue is used so the update is delivered on the main thread whatever thread this
        // runs on.
        viewModel.challengeLiveData.postValue(result)

        KtvApiReporter.reportApiCall(
            false,
            "get_singing_challenge_option_params",
            requestTime,
            true,
            response.statusCode,
            logId = response.logId
        )
    }
}
