package app.citymatch

import app.live.player.state2.PlayStateHolder
import app.live.camera.EvroNexIntegrationUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

/**
 * ChatMatchDialog 请求成功后恢复初始状态的 Consumer
 *
 * 实现 io.reactivex.functions.Consumer<ApiResponse3>。
 * 请求成功后:
 * 1. 设置 "已发送 prepare apply" 标志为 false
 * 2. PlayStateHolder 状态恢复为 0
 * 3. 调用 ChatMatchDialog.updateLinkState(dialog, 0)
 *
 * @param dialog 对 ChatMatchDialog 的引用
 */
class MatchRejectConsumer(
    private val dialog: ChatMatchDialog
) : Consumer<ApiResponse3<*>> {

    /**
     * 接受请求成功响应。
     *
     * @param response 请求成功的 API 响应
     */
    override fun accept(response: ApiResponse3<*>) {
        // This puts the state back to idle after a successful request: flag false, play state 0,
        // link state 0, the same values the error consumers set.
        EvroNexIntegrationUtils.setAudienceHasSentPrepareApplyFlag(dialog.dataCenter, false)

        PlayStateHolder.getInstance().setState(0)

        ChatMatchDialog.updateLinkState(dialog, 0)
    }
}
