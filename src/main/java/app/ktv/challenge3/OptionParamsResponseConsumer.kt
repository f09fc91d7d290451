/*
 * Handles a successful option-params response. It publishes the response data to the shared
 * KtvComponent holder and then reports the call as succeeded, using the same API name that
 * OptionParamsErrorConsumer2 reports on failure.
 */
package app.ktv.challenge3

import app.ktv.config.KtvApiReporter
import app.ktv.conflict.KtvComponent
import app.ktv.model.KtvSingingChallengeOptionParamsResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class OptionParamsResponseConsumer(
    @Suppress("UNUSED_PARAMETER") owner: KtvChallengeViewModel,
    @JvmField val startTime: Long
) : Consumer<ApiResponse3<KtvSingingChallengeOptionParamsResponse>> {
    override fun accept(response: ApiResponse3<KtvSingingChallengeOptionParamsResponse>) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 79551).isSupported) {
            return
        }
        // Both safe calls make this write a no-op when there is no KtvComponent instance or its
        // panel data holder is null; the report below still runs.
        KtvComponent.getInstance()?.ktvChallengeSettingPanelData2?.value =
            response.data
        // Passes true and response.code, where the error consumers pass false and the throwable,
        // and adds the response log id.
        KtvApiReporter.reportApiCall(
            false,
            "get_singing_challenge_option_params",
            startTime,
            true,
            response.code,
            logId = response.logId
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
