/*
 * Handles the outcome of a link-permission check for the video talk widget. A permission failure
 * is only reported. On success, the listener either reopens the match panel, if a prepare-apply
 * was already sent, or starts a prepare-apply request. The widget's preparing flag keeps a second
 * request from starting while one is pending, and the success consumer clears it. The permission
 * success is reported whichever branch runs.
 */
package app.evronex.prepareapply

import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.live.liveinteract.videotalk.prepareapply.VideoTalkLinkIntegrationWidget
import com.bytedance.android.live.liveinteract.voicechat.match.ChatMatchWidget
import app.live.camera.EvroNexIntegrationUtils
import app.link.event.SytaToReporter
import app.network.api.NetworkManager
import app.common.util.rx.RxTransformers
import live.link.request.LinkCallback
import live.sytato.request.SytaToRequest
import live.sytato.request.RequestParams
import live.sytato.request.PermissionException

class PrepareApplyListener(private val widget: VideoTalkLinkIntegrationWidget) :
    LinkCallback<RequestParams> {
    //上报异常
    override fun onError(exception: PermissionException) {
        SytaToReporter.reportPermissionError(exception)
    }
    //不在预申请中时：已发送过预申请则直接展示匹配面板，否则发起预申请
    override fun onSuccess(params: SytaToRequest, data: RequestParams?) {
        if (!widget.preparing) {
            if (EvroNexIntegrationUtils.hasSentPrepareApplyFlag(widget.dataCenter)) {
                val listener = widget.chatMatchWidget
                listener?.showMatchPanel(null, widget.richText, fromPrepareApply = true)
            } else {
                // Set before subscribing, so a repeated onSuccess during the request skips both
                // branches.
                widget.preparing = true
                // Adding the subscription to the widget's disposables lets it be disposed along
                // with the widget's other subscriptions.
                widget.disposables.add(
                    NetworkManager.getInstance().getService(LinkAudienceApi::class.java)
                        .prepareApply(widget.room.getId(), 4, 2, if (ChatMatchWidget.isMatchEnabled()) 1 else 0)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(
                            PrepareApplySuccessConsumer(widget),
                            PrepareApplyErrorConsumer(widget)
                        )
                )
            }
        }
        // Runs on every success, including when preparing is true and nothing else happens.
        SytaToReporter.reportCheckLinkPermissionSuccess()
    }
}
