package app.citymatch

import app.live.player.state2.PlayStateHolder
import app.live.camera.EvroNexIntegrationUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

/**
 * ChatMatchDialog 请求成功的 Consumer
 *
 * 实现 io.reactivex.functions.Consumer<ApiResponse3>。
 * 请求成功后:
 * 1. 设置 "已发送 prepare apply" 标志为 true
 * 2. PlayStateHolder 状态设为 1
 * 3. 调用 ChatMatchDialog.updateLinkState(dialog, 1)
 *
 * @param dialog 对 ChatMatchDialog 的引用
 */
class MatchResponseConsumer(
    private val dialog: ChatMatchDialog
) : Consumer<ApiResponse3<*>> {

    /**
     * 接受请求成功响应。
     *
     * @param response 请求成功的 API 响应
     */
    override fun accept(response: ApiResponse3<*>) {
        // The flag, the play state and the link state are all set to the same "applied" value 1,
        // keeping the three views of the link in step.
        EvroNexIntegrationUtils.setAudienceHasSentPrepareApplyFlag(dialog.dataCenter, true)

        PlayStateHolder.getInstance().setState(1)

        ChatMatchDialog.updateLinkState(dialog, 1)
    }
}
