package app.citymatch

import app.logging.LogUtils
import app.live.player.state2.PlayStateHolder
import app.live.camera.EvroNexIntegrationUtils
import io.reactivex.functions.Consumer

/**
 * ChatMatchDialog 请求出错的 Consumer
 *
 * 实现 io.reactivex.functions.Consumer<Throwable>。
 * 请求出错时:
 * 1. 输出异常日志
 * 2. 设置 "已发送 prepare apply" 标志为 false
 * 3. PlayStateHolder 状态恢复为 0
 * 4. 调用 ChatMatchDialog.updateLinkState(dialog, 0)
 *
 * @param dialog 对 ChatMatchDialog 的引用
 */
class MatchErrorConsumer(
    private val dialog: ChatMatchDialog
) : Consumer<Throwable> {

    /**
     * 接受请求错误。
     *
     * @param error 请求时的异常
     */
    override fun accept(error: Throwable?) {
        // The error is logged first so it is recorded even if a later reset step throws.
        LogUtils.warnThrowable("ChatMatchDialog", error)

        // These steps undo the success path: flag false, play state 0, link state 0.
        EvroNexIntegrationUtils.setAudienceHasSentPrepareApplyFlag(dialog.dataCenter, false)

        PlayStateHolder.getInstance().setState(0)

        ChatMatchDialog.updateLinkState(dialog, 0)
    }
}
