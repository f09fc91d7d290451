/*
 * Handles a failed prepare-apply request subscribed in PrepareApplyListener. It logs the error,
 * clears the sent-prepare-apply flag in the widget's data center, resets the play state to 0,
 * shows a toast and releases the widget's preparing guard.
 */
package app.evronex.prepareapply

import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.videotalk.prepareapply.VideoTalkLinkIntegrationWidget
import app.live.camera.EvroNexIntegrationUtils
import app.live.player.state2.PlayStateHolder
import app.loading.ApiException as ApiException2
import app.common.util.ToastUtils
import app.logging.LogUtils
import io.reactivex.functions.Consumer

class PrepareApplyErrorConsumer(
    private val widget: VideoTalkLinkIntegrationWidget
) : Consumer<Throwable> {
    //预申请失败：重置状态并提示
    override fun accept(throwable: Throwable?) {
        LogUtils.warnThrowable("VideoTalkLinkIntegrationWidget", throwable)
        EvroNexIntegrationUtils.setAudienceHasSentPrepareApplyFlag(widget.dataCenter, false)
        PlayStateHolder.getInstance().setState(0)
        // API errors show their own prompt, and any other throwable shows a generic failure
        // message.
        if (throwable is ApiException2) {
            ToastUtils.showToast(throwable.prompt)
            // For error code 31101 the match panel still opens, with no rich text, after the
            // prompt.
            if (throwable.errorCode == 31101) {
                widget.chatMatchWidget?.showMatchPanel(null, null, fromPrepareApply = true)
            }
        } else {
            ToastUtils.showResToast(R.string.garvinia_live_interact_apply_failed)
        }
        widget.preparing = false
    }
}
