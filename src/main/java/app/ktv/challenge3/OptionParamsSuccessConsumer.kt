/*
 * Handles a successful option request. It caches the response in KtvComponent and fills the view
 * model's fields the same way the cached branch of loadChallengeOptions does. Finally it posts the
 * response to challengeLiveData and reports the call with its code and log id.
 */
package app.ktv.challenge3

import io.reactivex.functions.Consumer
import app.ktv.config.KtvApiReporter
import app.ktv.conflict.KtvComponent
import app.ktv.model.KtvSingingChallengeOptionParamsResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

class OptionParamsSuccessConsumer(
    private val viewModel: KtvChallengeViewModel,
    private val requestTime: Long
) : Consumer<ApiResponse3<KtvSingingChallengeOptionParamsResponse>> {
    override fun accept(response: ApiResponse3<KtvSingingChallengeOptionParamsResponse>) {
        val result = response.data as KtvSingingChallengeOptionParamsResponse

        // Writing the cache makes later loadChallengeOptions calls skip the request.
        KtvComponent.getInstance()?.ktvChallengeSettingPanelData2?.value = result

        viewModel.playTimes = result.durationSecondList
        viewModel.optionIds = result.scoreList
        viewModel.defaultCoinAmount = result.defaultScore

        viewModel.playTimeTexts = viewModel.formatPlayTimes(result.durationSecondList)
        viewModel.optionNames = viewModel.toOptionNames(result.scoreList)
        // Appends another group to optionGroups instead of replacing the existing ones.
        viewModel.buildOptionGroups()

        // postValue delivers to observers on the main thread, and only this path posts to
        // challengeLiveData.
        viewModel.challengeLiveData.postValue(result)

        KtvApiReporter.reportApiCall(
            false,
            "get_singing_challenge_option_params",
            requestTime,
            true,
            response.code,
            logId = response.logId
        )
    }
}
